/*
 * Converts text to Double or null, so bad input never throws.
 */
package app.customform

internal object DoubleParserC : Function1<String, Double?> {
    override fun invoke(p1: String): Double? = p1.toDoubleOrNull()
}
