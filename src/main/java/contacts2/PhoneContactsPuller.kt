package contacts2

import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import app.contacts.profile.Contact
import app.contacts2.ContactsCache as ContactsRepository
import app.loan2.RxSchedulers
import app.logging.AnalyticsTracker
import app.model3.Meta
import app.utils.parseUri
import com.ralmetia.GlobalApplication
import contacts.Contact.PhoneContact
import contacts.flow.asFlow
import contacts.label.ContactField
import contacts.label.ContactPredicate
import contacts.label.ContactQuery
import contacts.label.DataText
import contacts.label.DataValue
import contacts.label.RawContact
import contacts.label.toDisplayString
import io.reactivex.Maybe
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class PhoneContactsPuller(
  private val app: GlobalApplication,
  private val contactsCache: ContactsRepository,
  private val logUtils: AnalyticsTracker
) {

  private val lazyQuery = lazy { ContactQuery.create(app) }

  private val query get() = lazyQuery.value

  private fun queryContactData(): Cursor? {
    val uri = Data.CONTENT_URI.buildUpon()
      .appendQueryParameter(ContactsContract.REMOVE_DUPLICATE_ENTRIES, "1").build()
    val projection = PROJECTION
    val selection = null
    val selectionArgs = null
    val sortOrder = Data.CONTACT_ID
    return app.contentResolver.query(
      uri,
      projection,
      selection,
      selectionArgs,
      sortOrder
    )
  }

  private fun loadContactDetails(list: List<PhoneContact>): Maybe<Meta> {
    // Meta is emitted only after the cache save completes; a save error skips it.
    return contactsCache.saveContactList(list)
      .andThen(Maybe.just(Meta.ofCollection(list)))
  }

  @Suppress("CheckResult")
  fun reload(): Maybe<Meta> {
    // Each Data row is one field of one contact. Rows are merged by contact id into a single
    // PhoneContact.
    return RxSchedulers.maybeFromEmitter<List<PhoneContact>> { em ->
      val contactMap = mutableMapOf<Long, PhoneContact>()

      val cursor = queryContactData()
      if (cursor != null) {
        var loggedError = false
        // On an empty cursor, isAfterLast is already true, so the loop is skipped and an empty
        // list is emitted.
        cursor.moveToFirst()
        val idPosition = cursor.getColumnIndex(Data.CONTACT_ID)
        val displayPosition = cursor.getColumnIndex(Data.DISPLAY_NAME)
        val photoPosition = cursor.getColumnIndex(Data.PHOTO_THUMBNAIL_URI)
        val mimePosition = cursor.getColumnIndex(Data.MIMETYPE)
        val dataPosition = cursor.getColumnIndex(Data.DATA1)
        while (!cursor.isAfterLast) {
          try {
            val contactId = cursor.getLong(cursor.getColumnIndex(Data.CONTACT_ID))

            // Only the first row seen for a contact sets its name and thumbnail. Later rows only
            // add emails and phones.
            val contact = contactMap[contactId] ?: run {
              val contactId = cursor.getLong(idPosition)
              PhoneContact(
                phoneContactId = contactId,
                displayName = (cursor.getString(displayPosition) ?: ""),
                thumbnailUri = (parseUri(cursor.getString(photoPosition)))

              )
            }

            val mimeType = cursor.getString(mimePosition)
            val data = cursor.getString(dataPosition)
            // Blank values are skipped. Rows of any other MIME type add nothing but still register
            // the contact.
            if (data != null && !data.isBlank()) {
              if (mimeType == Email.CONTENT_ITEM_TYPE) {
                contact.emails.add(data)
              } else if (mimeType == Phone.CONTENT_ITEM_TYPE) {
                contact.phoneNumberSet.add(data)
              }
            }
            // This stores the contact after every row, so a contact with no email or phone is
            // still returned.
            contactMap[contact.phoneContactId] = contact
          } catch (th: Throwable) {
            th.printStackTrace()
            if (!loggedError) {
              loggedError = true
              logUtils.recordError(th)
            }
          }
          cursor.moveToNext()
        }
        cursor.close()
        em.onSuccess(contactMap.values.toList())
      } else {
        em.onSuccess(emptyList())
      }
    }
      .flatMap { loadContactDetails(it) }
      .onErrorComplete {
        logUtils.recordError(it)
        true
      }
  }

  suspend fun searchContactByName(name: String): List<Contact> {
    val matches = mutableListOf<Contact>()
    searchContacts(ContactPredicate.ByText(name)) {
      // The text search can match other fields too. Only contacts whose full name matches exactly,
      // ignoring case, are kept; "Ann Lee" matches "ann lee".
      if (it.fullName?.equals(name, ignoreCase = true) == true) {
        matches.add(it)
      }
    }
    return matches
  }

  suspend fun searchContactsByEmail(email: String): List<Contact> {
    return mutableListOf<Contact>().also { contacts ->
      searchContacts(ContactPredicate.ByEmail(email)) {
        contacts.add(it)
      }
    }.filter { it.emailAddresses.map { pair -> pair.second }.toString().contains(email) }
  }

  suspend fun searchContactsByPhone(phone: String): List<Contact> {
    return mutableListOf<Contact>().also { contacts ->
      searchContacts(ContactPredicate.ByText(phone)) {
        contacts.add(it)
      }
    }
  }

  private suspend fun searchContacts(
    predicate: ContactPredicate,
    addContact: (Contact) -> Unit
  ) {
    query
      .search(
        predicate,
        listOf(
          ContactField.Name,
          ContactField.Phone,
          ContactField.Email
        )
      )
      .asFlow()
      .map { results ->
        results.forEach {
          addContact(toContact(it))
        }
      }
      .collect()
  }

  private fun toContact(rawContact: RawContact): Contact {
    return Contact(
      lastName = rawContact.lastName(),
      fullName = "${rawContact.firstName()} ${rawContact.lastName()}",
      phoneNumbers = rawContact.phones().map { field ->
        field.label.toDisplayString(app.resources) to
            (field.value as DataValue).text.filter { it.isDigit() }
      }.toMutableList(),
      emailAddresses = rawContact.emails().map { field ->
        field.label.toDisplayString(app.resources) to (field.value as DataText).text
      }.toMutableList()
    )
  }

  companion object {
    /**
     * DATA1 holds the address for Email rows and the number for Phone rows; MIMETYPE tells them
     * apart.
     */
    private val PROJECTION = arrayOf(
      Data.CONTACT_ID,
      Data.DISPLAY_NAME,
      Data.PHOTO_THUMBNAIL_URI,
      Data.DATA1,
      Data.MIMETYPE,
      Data.IN_VISIBLE_GROUP,
      StructuredName.GIVEN_NAME,
      StructuredName.FAMILY_NAME,
      Data.DATA2,
      Data.DATA3
    )
  }
}
