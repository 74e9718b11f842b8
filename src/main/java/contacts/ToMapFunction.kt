/*
 * Wraps AppUserContact.toMap as a callable operator function, reachable only through the shared
 * INSTANCE.
 */
package contacts

class ToMapFunction private constructor() : (Contact.AppUserContact) -> Map<String, Any> {
    override operator fun invoke(contact: Contact.AppUserContact): Map<String, Any> {
        return contact.toMap()
    }

    companion object {
        @JvmField
        val INSTANCE = ToMapFunction()
    }
}
