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
     * null. The one mobile phone value fills all three phone fields, and role holds the external
     * source.
     */
    override fun invoke(node: ExternalContactsQuery.Node?): Contact.ExternalContact =
        Contact.ExternalContact(
            contactId = ContactId(ContactType.EXTERNAL, node?.guid ?: "", node?.id),
            pic = "",
            name = node?.name ?: "",
            title = node?.lastName ?: "",
            phone = node?.onContact?.mobilePhone ?: "",
            email = node?.onContact?.email ?: "",
            role = node?.onContact?.externalSource ?: "",
            lastActivityAt = "",
            locPhone = node?.onContact?.mobilePhone ?: "",
            personalMobile = node?.onContact?.mobilePhone ?: ""
        )
}
