package contacts

import app.graphql.ExternalContactsQuery

/**
 * Stateless singleton shared through INSTANCE; callers pass it wherever a node-to-contact function
 * is expected.
 */
class ExternalPersonMapper private constructor() : (ExternalContactsQuery.Node?) -> Contact.ExternalContact {
    companion object {
        @JvmField
        val INSTANCE = ExternalPersonMapper()
    }

    /**
     * A null node still yields a contact: strings become empty and the id's second part stays
     * null. The one phone value fills all three phone fields.
     */
    override fun invoke(node: ExternalContactsQuery.Node?): Contact.ExternalContact =
        Contact.ExternalContact(
            contactId = ContactId(ContactType.EXTERNAL, node?.guid ?: "", node?.id),
            profileImgURL = "",
            firstName = node?.firstName ?: "",
            lastName = node?.lastName ?: "",
            phoneNumber = node?.contactInfo?.phone ?: "",
            email = node?.contactInfo?.email ?: "",
            relationship = node?.contactInfo?.relationship ?: "",
            preferredNotificationFormat = "",
            mobilePhone = node?.contactInfo?.phone ?: "",
            landlineNumber = node?.contactInfo?.phone ?: ""
        )
}
