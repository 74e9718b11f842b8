/*
 * Exposes PartnerContact.toMap as a function object through a shared INSTANCE. The private
 * constructor prevents other instances.
 */
package contacts

class PartnerToMapFunction private constructor() : (Contact.PartnerContact) -> Map<String, Any> {
    override fun invoke(contact: Contact.PartnerContact): Map<String, Any> = contact.toMap()

    companion object {
        @JvmField
        val INSTANCE = PartnerToMapFunction()
    }
}
