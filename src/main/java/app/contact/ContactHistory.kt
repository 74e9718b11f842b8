/*
 * Keeps a short most-recent-first list of contact IDs in one preference string, with entries
 * joined by ";" and each entry written as guid, "|", then the numeric type code. recordRecent
 * reads the stored list, edits it, writes it back and reads it again, so the preference string is
 * the only state and every call goes through it.
 */
package app.contact

import app.drawing.findByCodeOrDefault
import app.prefs.AppPrefs
import app.prefs.StringPref
import contacts.Contact
import contacts.ContactId
import contacts.ContactType

class ContactHistory(private val prefs: AppPrefs) {
    /**
     * Moves contactID to the front and keeps at most CONTACT_CACHE_SIZE entries. For example,
     * stored [a,b,c] with new d gives [d,a,b,c], then drops c. Stored [a,b,c] with b gives
     * [b,a,c].
     */
    fun recordRecent(contactID: ContactId): List<ContactId> {
        val contactsUpdated = getContacts().toMutableList()
        contactsUpdated.removeAll { it == contactID }

        contactsUpdated.add(0, contactID)
        if (contactsUpdated.size > CONTACT_CACHE_SIZE) {
            contactsUpdated.removeAt(contactsUpdated.size - 1)
        }

        saveContacts(contactsUpdated)
        return getContacts()
    }

    fun recordRecentFromContact(contact: Contact): List<ContactId> {
        return recordRecent(contact.contactId)
    }

    fun getContacts(): List<ContactId> {
        val contactsCache = prefs.getString(StringPref.CONTACTS_CACHE).orEmpty()
        // Entries without "|", or that split into anything other than exactly two parts, are
        // silently dropped.
        return contactsCache.split(";")
            .filter {
                it.isNotBlank() && it.contains("|")
            }
            .map { it.split("|") }
            .filter { it.size == 2 }
            .map { ContactId(it[1].toInt().findByCodeOrDefault(ContactType.APP_USER), it[0]) }
    }

    private fun saveContacts(contacts: List<ContactId>) {
        val listToCache= contacts.joinToString(";"){
            "${it.guid}|${it.contactType.id}"
        }
        prefs.setString(StringPref.CONTACTS_CACHE, listToCache)
    }

    companion object {
        private const val CONTACT_CACHE_SIZE = 3
    }

}
