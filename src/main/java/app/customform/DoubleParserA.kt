/*
 * Parses text to a Double, yielding null instead of throwing; "abc" gives null.
 */
package app.customform

internal object DoubleParserA : Function1<String, Double?> {
    override fun invoke(p1: String): Double? = p1.toDoubleOrNull()
}
