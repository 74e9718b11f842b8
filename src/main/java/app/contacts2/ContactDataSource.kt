package app.contacts2

import contacts.ContactEntity
import d4.n_2
import io.reactivex.Maybe

interface ContactDataSource {
    fun saveContact(contact: ContactEntity)

    fun deleteContact(id: String)

    /**
     * queryEmail and queryPhone default to query, so one string searches all three fields unless
     * the caller passes them separately.
     */
    fun searchContacts(
        query: String,
        queryEmail: String = query,
        queryPhone: String = query,
        type: String
    ): n_2.c_2<Int, ContactEntity>

    fun searchContactsByEmail(query: String, queryEmail: String, type: String): n_2.c_2<Int, ContactEntity>

    /**
     * Differs from the single-type overload only by taking a list, so calls that rely on the
     * defaults must name type or types.
     */
    fun searchContacts(
        query: String,
        queryEmail: String = query,
        queryPhone: String = query,
        types: List<String>
    ): n_2.c_2<Int, ContactEntity>

    fun saveContacts(list: List<ContactEntity>)

    fun updateContact(contact: ContactEntity)

    fun deleteContacts(dels: List<String>)

    fun getContactsByType(type: String): n_2.c_2<Int, ContactEntity>

    fun getAllContacts(): n_2.c_2<Int, ContactEntity>

    fun getContactsByTypes(types: List<String>): n_2.c_2<Int, ContactEntity>

    fun updateSyncState(type: String, state: String)

    /**
     * Emits nothing when no contact has this guid within the given type.
     */
    fun getContactByGuid(type: String, guid: String): Maybe<ContactEntity?>

    fun findByPhone(phoneNumber: String): Maybe<List<ContactEntity>>

    fun clearContacts()
}
