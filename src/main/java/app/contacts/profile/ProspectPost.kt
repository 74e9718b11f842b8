/*
 * Builds the request body that attaches one prospect to a contact. toMap sends the contact's type
 * key and guid, both empty strings when contactID is null, plus a prospects list holding the
 * single prospect's map.
 */
package app.contacts.profile

import app.converter.jsonMapRequestConverter
import contacts.ContactId

class ProspectPost(
    private val contactID: ContactId?,
    private val prospect: Prospect
) {

    fun toMap() = mapOf(
        "contact_type" to contactID?.contactType?.key.orEmpty(),
        "contact_guid" to contactID?.guid.orEmpty(),
        "prospects" to listOf(prospect).map { it.toMap() }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProspectPost) return false

        if (contactID != other.contactID) return false
        if (prospect != other.prospect) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contactID?.hashCode() ?: 0
        result = 31 * result + prospect.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProspectPost(contactID=$contactID, prospect=$prospect)"
    }

    companion object {

        val REQUEST_CONVERTER = jsonMapRequestConverter<ProspectPost> {
            it.toMap()
        }
    }
}
