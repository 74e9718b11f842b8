/*
 * Turns a team-member contact into a key-value map by calling its toMap().
 */
package contacts

internal object TeamMemberToMapConverter : (Contact.TeamMemberContact) -> Map<String, Any?> {
    override fun invoke(contact: Contact.TeamMemberContact): Map<String, Any?> {
        return contact.toMap()
    }
}
