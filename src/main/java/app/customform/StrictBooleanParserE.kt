/*
 * Boolean parser with no leniency: " true" with a leading space gives null.
 */
package app.customform

internal object StrictBooleanParserE : Function1<String, Boolean?> {
    override fun invoke(p1: String): Boolean? = p1.toBooleanStrictOrNull()
}
