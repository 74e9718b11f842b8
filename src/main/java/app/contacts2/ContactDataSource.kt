/*
 * Declares the storage operations for contact entities: writes, deletes and sync-state updates by
 * id or type, lookups returned as Maybe, and lists returned as paging DataSource factories so
 * callers can page through them.
 */
package app.contacts2

import contacts.ContactEntity
import androidx.paging.DataSource
import io.reactivex.Maybe

interface ContactDataSource {
    fun saveContact(contact: ContactEntity)

    fun deleteContact(id: String)

    /**
     * queryEmail and queryPhone default to query, so one text is matched against all three fields;
     * a caller that leaves them out must pass type by name.
     */
    fun searchContacts(
        query: String,
        queryEmail: String = query,
        queryPhone: String = query,
        type: String
    ): DataSource.Factory<Int, ContactEntity>

    fun searchContactsByEmail(query: String, queryEmail: String, type: String): DataSource.Factory<Int, ContactEntity>

    fun searchContacts(
        query: String,
        queryEmail: String = query,
        queryPhone: String = query,
        types: List<String>
    ): DataSource.Factory<Int, ContactEntity>

    fun saveContacts(list: List<ContactEntity>)

    fun updateContact(contact: ContactEntity)

    fun deleteContacts(dels: List<String>)

    fun getContactsByType(type: String): DataSource.Factory<Int, ContactEntity>

    val allContacts: DataSource.Factory<Int, ContactEntity>

    fun getContactsByTypes(types: List<String>): DataSource.Factory<Int, ContactEntity>

    fun updateSyncState(type: String, state: String)

    fun getContactByGuid(type: String, guid: String): Maybe<ContactEntity>

    fun findByPhone(phoneNumber: String): Maybe<List<ContactEntity>>

    fun clearContacts()
}
