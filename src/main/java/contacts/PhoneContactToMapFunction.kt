/*
 * Exposes AppUserContact.toMap as a function object. Callers use the shared INSTANCE, since the
 * constructor is private.
 */
package contacts

class PhoneContactToMapFunction private constructor() : (Contact.AppUserContact) -> Map<String, Any> {
    override fun invoke(contact: Contact.AppUserContact): Map<String, Any> = contact.toMap()

    companion object {
        @JvmField
        val INSTANCE = PhoneContactToMapFunction()
    }
}
