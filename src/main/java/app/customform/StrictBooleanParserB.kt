/*
 * Case-sensitive Boolean parse: "false" gives false, "FALSE" gives null.
 */
package app.customform

internal object StrictBooleanParserB : Function1<String, Boolean?> {
    override fun invoke(p1: String): Boolean? = p1.toBooleanStrictOrNull()
}
