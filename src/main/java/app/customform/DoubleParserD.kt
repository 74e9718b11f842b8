/*
 * String-to-Double function; "1e3" gives 1000.0, "x" gives null.
 */
package app.customform

internal object DoubleParserD : Function1<String, Double?> {
    override fun invoke(p1: String): Double? = p1.toDoubleOrNull()
}
