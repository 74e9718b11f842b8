/*
 * Serializable pair of a link title and URL, both defaulting to empty strings.
 */
package contacts

import java.io.Serializable

data class ContactWeblink(val title: String = "", val url: String = "") : Serializable
