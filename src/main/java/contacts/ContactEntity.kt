/*
 * Flattens a Contact into a row record for a given page. It keeps lowercased copies of the name,
 * email and phone fields and a numeric rank for the contact's type. The cobrand and texting flags
 * are set only for partner and team-member contacts and are null for every other kind.
 */
package contacts

data class ContactEntity(
        val page: Int,
        val contact: Contact,
        val id: String = contact.contactId.guid,
        val contactType: String = contact.contactId.contactType.key,
        val name: String = contact.fullName.lowercase(),
        val firstName: String = contact.firstName.lowercase(),
        val lastName: String = contact.lastName.lowercase(),
        val email: String = contact.email.lowercase(),
        val unformatted_phone: String = contact.unformattedPhone.lowercase(),
        val lastActivity: String = contact.lastActivity,
        val typeOrder: Int = typeRank(contact),
        val partnerCanCobrand: Boolean? = if (contact is Contact.PartnerContact) contact.partnerCanCobrand else null,
        val allowTextOption: Boolean? = if (contact is Contact.TeamMemberContact) contact.allowTextOption else null,
        val isDivider: Boolean = contact.isDivider
) {
    companion object {
        /**
         * Gives each type two adjacent ranks, with the divider first, so an ascending sort puts
         * each divider directly above its own members and orders the groups from servicers to team
         * members. For example, the partner divider is 3, partners are 4 and the borrower divider
         * is 5. The when has no else branch, so every ContactType needs a branch here.
         */
        private fun typeRank(contact: Contact): Int {
            return when (contact.contactId.contactType) {
                ContactType.SERVICER -> if (contact.isDivider) 1 else 2
                ContactType.PARTNER -> if (contact.isDivider) 3 else 4
                ContactType.BORROWER -> if (contact.isDivider) 5 else 6
                ContactType.APP_USER -> if (contact.isDivider) 7 else 8
                ContactType.PHONE_CONTACT -> if (contact.isDivider) 9 else 10
                ContactType.EXTERNAL -> if (contact.isDivider) 11 else 12
                ContactType.HERMES -> if (contact.isDivider) 13 else 14
                ContactType.PROSPECT -> if (contact.isDivider) 15 else 16
                ContactType.TEAM_MEMBER -> if (contact.isDivider) 17 else 18
            }
        }
    }
}
