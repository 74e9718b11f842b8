/*
 * Maps "true" to true, "false" to false, everything else to null.
 */
package app.customform

internal object StrictBooleanParserD : Function1<String, Boolean?> {
    override fun invoke(p1: String): Boolean? = p1.toBooleanStrictOrNull()
}
