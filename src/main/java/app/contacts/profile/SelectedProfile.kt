/*
 * Pairs the chosen servicer with an optional partner contact. effectiveServicer resolves to the
 * partner when one is set and otherwise falls back to the servicer. equals and hashCode cover both
 * fields, and a null partner hashes as 0.
 */
package app.contacts.profile

import contacts.ContactInfo
import contacts.Contact.PartnerContact

class SelectedProfile(
    val servicer: ContactInfo,
    val partner: PartnerContact? = null
) {

    val effectiveServicer get() = partner ?: servicer

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedProfile) return false

        if (servicer != other.servicer) return false
        if (partner != other.partner) return false

        return true
    }

    override fun hashCode(): Int {
        var result = servicer.hashCode()
        result = 31 * result + (partner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SelectedProfile(servicer=$servicer, partner=$partner)"
    }
}
