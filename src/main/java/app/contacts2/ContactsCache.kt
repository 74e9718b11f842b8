/*
 * Uses a contact DAO as a local cache. Contacts are stored as ContactEntity rows, with one divider
 * row ahead of each contact type's group. Stored rows are mapped back to contacts for paged lists,
 * single lookups and wildcard searches. saveContacts, saveContactList, replaceContacts and
 * createContact return a Completable or Maybe that runs on the io scheduler only once the caller
 * subscribes. The clear methods and updateTypes subscribe themselves and swallow errors. Rows
 * built outside a paged response carry page -1.
 */
package app.contacts2

import androidx.paging.DataSource
import contacts.Contact as AbstractContact
import contacts.ContactEntity
import contacts.ContactId
import contacts.ContactType
import contacts.PagedContactsResponse
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class ContactsCache(private val contactsDAO: ContactDataSource) {
  /**
   * The divider for the response's type goes first, and every row, divider included, gets the
   * response's meta.page.
   */
  private fun PagedContactsResponse.toEntities(): List<ContactEntity> =
    listOf(contactType.dividerContact()).plus(contacts)
      .map {
        ContactEntity(
          page = meta.page,
          contact = it
        )
      }

  /**
   * Groups by contact type and puts that type's divider before its members. For example, [a1, b1,
   * a2], where a and b are types, becomes [divA, a1, a2, divB, b1], all with page -1.
   */
  private fun List<AbstractContact>.groupToEntities(): List<ContactEntity> = groupBy { it.contactId.contactType }
    .entries.map { listOf(it.key.dividerContact()) + it.value }.flatten()
    .map { ContactEntity(page = -1, contact = it) }

  private fun AbstractContact.dividerContactFor(): AbstractContact = contactId.contactType.dividerContact()

  private fun ContactType.dividerContact(): AbstractContact = AbstractContact.DividerContact(this)

  private fun DataSource.Factory<Int, ContactEntity>.mapPagedContacts(): DataSource.Factory<Int, AbstractContact> =
    map(ContactEntity::contact)

  private fun Maybe<ContactEntity>.mapContactEntities(): Maybe<AbstractContact> = map(ContactEntity::contact)

  /**
   * Blocks the calling thread until the Maybe finishes. An empty Maybe gives null, not an empty
   * list.
   */
  private fun Maybe<List<ContactEntity>>.extractContacts() = map { it.map { it.contact } }.blockingGet()

  private fun ContactDataSource.loadContactsById(
    contactID: ContactId,
  ) = getContactByGuid(contactID.contactType.key, contactID.guid).mapContactEntities()

  fun getContactsById(contactID: ContactId) = contactsDAO.loadContactsById(contactID)

  /**
   * The wildcard pattern only narrows the candidates. The first row whose matchesPhoneNumber
   * accepts the raw number wins, and null means none matched.
   */
  fun findByPhoneNumber(phoneNumber: String): AbstractContact? {
    val possibleSources = contactsDAO.findByPhone(phoneNumber.toSearchPattern()).extractContacts()
    return possibleSources.firstOrNull { it.matchesPhoneNumber(phoneNumber) }
  }

  fun getAllContacts() = contactsDAO.allContacts.mapPagedContacts()

  fun getContactsByType(type: ContactType) = contactsDAO.getContactsByType(type.key).mapPagedContacts()

  /**
   * An empty type list means no filter at all, so every contact is returned. A single type uses
   * the dedicated per-type query.
   */
  fun getContactsByTypes(types: List<ContactType>) = types.let {
    when (it.size) {
      0 -> getAllContacts()
      1 -> getContactsByType(it[0])
      else -> contactsDAO.getContactsByTypes(it.map(ContactType::key)).mapPagedContacts()
    }
  }

  fun saveContacts(contacts: PagedContactsResponse): Completable = Single.just(contacts)
    .subscribeOn(Schedulers.io())
    .map {
      contactsDAO.saveContacts(it.toEntities())
    }
    .ignoreElement()

  fun saveContactList(contacts: List<AbstractContact>): Completable = Single.just(contacts)
    .subscribeOn(Schedulers.io())
    .map {
      contactsDAO.saveContacts(it.groupToEntities())
    }
    .ignoreElement()

  /**
   * Saves the type's divider first and then writes the contact itself through updateContact. The
   * same instance is emitted once both writes finish on io.
   */
  fun <T : AbstractContact> createContact(contact: T): Maybe<T> = Maybe.fromCallable {
    contactsDAO.saveContact(
      ContactEntity(page = -1, contact = contact.dividerContactFor())
    )
    contactsDAO.updateContact(ContactEntity(page = -1, contact = contact))
    contact
  }.subscribeOn(Schedulers.io())

  fun replaceContacts(type: ContactType, contacts: List<AbstractContact>): Completable = Single.just(contacts)
    .subscribeOn(Schedulers.io())
    .map {
      replaceContactsOfType(type, it)
    }
    .ignoreElement()

  /**
   * Synchronous. It deletes every row of the type key before saving, so the list fully replaces
   * that type's rows. The list is still regrouped by each contact's own type.
   */
  fun replaceContactsOfType(type: ContactType, contacts: List<AbstractContact>) {
    contactsDAO.deleteContact(type.key)
    contactsDAO.saveContacts(contacts.groupToEntities())
  }

  fun searchContactsByType(query: String, type: ContactType) = contactsDAO.searchContactsByEmail(
    query.toSearchPattern(),
    query.toSearchPattern(),
    type.key,
  ).mapPagedContacts()

  fun searchContactsInType(query: String, type: ContactType) = when {
    query.isBlank() -> getContactsByType(type)
    else -> contactsDAO.searchContacts(query.toSearchPattern(), type = type.key).mapPagedContacts()
  }

  fun searchContacts(
    query: String,
    types: List<ContactType>,
    getCobrandOnly: Boolean = false,
  ) = when {
    // The cobrand branch uses only the first type. It is checked before the blank query check, so
    // even a blank query is searched, and an empty types list would throw here.
    getCobrandOnly -> searchContactsByType(query, types[0])
    query.isBlank() -> getContactsByTypes(types)
    types.size == 1 -> searchContactsInType(query, types[0])
    else -> contactsDAO
      .searchContacts(
        query.toSearchPattern(),
        types = types.map(ContactType::key)
      )
      .mapPagedContacts()
  }

  /**
   * Passes the type key and guid to updateSyncState on io. Errors are swallowed, so the
   * Completable always completes.
   */
  fun deleteContact(contactID: ContactId): Completable = Completable.fromAction {
    contactsDAO.updateSyncState(contactID.contactType.key, contactID.guid)
  }
    .subscribeOn(Schedulers.io())
    .onErrorComplete()

  /**
   * Fire and forget. A null type clears every contact, and errors are dropped.
   */
  fun clearContactsOfType(type: ContactType?) {
    Completable.fromAction {
      if (type == null) contactsDAO.clearContacts() else contactsDAO.deleteContact(type.key)
    }
      .subscribeOn(Schedulers.io())
      .onErrorComplete()
      .subscribe()
  }

  fun clearAllContacts() = clearContactsOfType(null)

  fun updateTypes(types: List<ContactType>) {
    Completable.fromAction {
      contactsDAO.deleteContacts(types.map(ContactType::key))
    }
      .subscribeOn(Schedulers.io())
      .onErrorComplete()
      .subscribe()
  }

  /**
   * Wraps the text in % and turns each space into %, then lowercases it. For example, "John Smith"
   * becomes "%john%smith%".
   */
  private fun String.toSearchPattern() = "%$this%".replace(' ', '%').lowercase(Locale.getDefault())
}
