/*
 * Parses an Int or null; "1.5" and "3000000000" both give null.
 */
package app.customform

internal object IntParserA : Function1<String, Int?> {
    override fun invoke(p1: String): Int? = p1.toIntOrNull()
}
