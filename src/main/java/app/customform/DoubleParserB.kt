/*
 * String-to-Double converter; "2.5" gives 2.5, unparsable text gives null.
 */
package app.customform

internal object DoubleParserB : Function1<String, Double?> {
    override fun invoke(p1: String): Double? = p1.toDoubleOrNull()
}
