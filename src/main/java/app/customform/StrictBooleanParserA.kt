/*
 * Accepts only exactly "true" or "false"; "True" or "yes" gives null.
 */
package app.customform

internal object StrictBooleanParserA : Function1<String, Boolean?> {
    override fun invoke(p1: String): Boolean? = p1.toBooleanStrictOrNull()
}
