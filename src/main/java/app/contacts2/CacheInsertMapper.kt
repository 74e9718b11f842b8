/*
 * Writes each contact it receives into the repository's cache and continues with the Maybe that
 * the cache's createContact returns.
 */
package app.contacts2

import contacts.Contact
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

class CacheInsertMapper(private val repository: ContactRepository) : Function<Contact, MaybeSource<out Contact>> {
    override fun apply(t: Contact): MaybeSource<out Contact> = repository.getContactsRepositoryCache().createContact(t)
}
