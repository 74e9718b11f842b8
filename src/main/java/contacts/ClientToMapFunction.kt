/*
 * Wraps AppUserContact.toMap as a function object, reachable only through the shared INSTANCE
 * because the constructor is private.
 */
package contacts

class ClientToMapFunction private constructor() : (Contact.AppUserContact) -> Map<String, Any> {
    override fun invoke(contact: Contact.AppUserContact): Map<String, Any> {
        return contact.toMap()
    }

    companion object {
        @JvmField
        val INSTANCE = ClientToMapFunction()
    }
}
