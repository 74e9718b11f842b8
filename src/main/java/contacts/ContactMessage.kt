/*
 * A contact message request whose SERIALIZER sends the text together with the contact's guid and,
 * under "to", the key of the contact's type.
 */
package contacts

import app.converter.jsonMapRequestConverter

data class ContactMessage(val contactID: ContactId, val message: String) {
    companion object {
        val SERIALIZER = jsonMapRequestConverter<ContactMessage> { contactMessage ->
            mapOf(
                "message" to contactMessage.message,
                "guid" to contactMessage.contactID.guid,
                "to" to contactMessage.contactID.contactType.key
            )
        }
    }
}
