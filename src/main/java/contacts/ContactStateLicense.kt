/*
 * Holds a license's title and description, both defaulting to empty strings.
 */
package contacts

data class ContactStateLicense(
    val title: String = "",
    val description: String = ""
)
