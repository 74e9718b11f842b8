/*
 * Returns null unless the string is exactly "true" or "false".
 */
package app.customform

internal object StrictBooleanParserF : Function1<String, Boolean?> {
    override fun invoke(p1: String): Boolean? = p1.toBooleanStrictOrNull()
}
