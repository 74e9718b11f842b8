/*
 * Converts a string to Double; non-numeric text such as "n/a" gives null.
 */
package app.customform

internal object DoubleParserF : Function1<String, Double?> {
    override fun invoke(p1: String): Double? = p1.toDoubleOrNull()
}
