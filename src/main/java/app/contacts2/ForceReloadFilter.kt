/*
 * Lets a contact id through to the cache read unless a reload is forced while the network is
 * available.
 */
package app.contacts2

import contacts.ContactId
import io.reactivex.functions.Predicate

class ForceReloadFilter(private val forceReload: Boolean, private val repository: ContactRepository) : Predicate<ContactId> {
    override fun test(t: ContactId): Boolean =
        !forceReload || !repository.getContactsRepositoryApp().isNetworkAvailable()
}
