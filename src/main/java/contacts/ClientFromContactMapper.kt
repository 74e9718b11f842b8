/*
 * Converts a GraphQL contact fragment into a Hermes contact. Callers go through the one shared
 * INSTANCE, because the constructor is private.
 */
package contacts

import loan.graphql.ContactFragment

class ClientFromContactMapper private constructor() : (ContactFragment) -> Contact.HermesContact {

    companion object {
        @JvmField
        val INSTANCE = ClientFromContactMapper()
    }

    /**
     * The guid fills both parts of the id. The cell phone fills the unformatted, plain and cell
     * phone fields, and any missing string becomes empty.
     */
    override fun invoke(contact: ContactFragment): Contact.HermesContact =
        Contact.HermesContact(
            contactId = ContactId(ContactType.HERMES, contact.guid, contact.guid),
            profileImageUrl = "",
            firstName = contact.firstName ?: "",
            lastName = contact.lastName ?: "",
            unformattedPhone = contact.cellPhone ?: "",
            email = contact.email ?: "",
            title = "",
            lastActivityAt = "",
            phone = contact.cellPhone ?: "",
            cellPhone = contact.cellPhone ?: ""
        )
}
