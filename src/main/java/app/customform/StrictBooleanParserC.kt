/*
 * Strict Boolean conversion; any text but "true"/"false" returns null.
 */
package app.customform

internal object StrictBooleanParserC : Function1<String, Boolean?> {
    override fun invoke(p1: String): Boolean? = p1.toBooleanStrictOrNull()
}
