package contacts.label

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data

/** What a search of the device's address book matches on. */
sealed class ContactPredicate {
    /** Contacts whose name, phone number or other text matches. */
    data class ByText(val text: String) : ContactPredicate()

    /** Contacts with an email address that matches. */
    data class ByEmail(val email: String) : ContactPredicate()
}

/** The parts of a contact that a search reads. */
enum class ContactField { Name, Phone, Email }

/** A phone number as stored. */
class DataValue(val text: String)

/** An email address as stored. */
class DataText(val text: String)

/** One phone or email entry of a contact, with its label; value is a DataValue or a DataText. */
class LabeledField(val label: ContactLabel, val value: Any)

/** A contact of the address book with the fields a search read. */
class RawContact(
    val contactId: Long,
    private val firstName: String,
    private val lastName: String,
    private val phones: List<LabeledField>,
    private val emails: List<LabeledField>,
) {
    fun firstName(): String = firstName
    fun lastName(): String = lastName
    fun phones(): List<LabeledField> = phones
    fun emails(): List<LabeledField> = emails
}

/** A search that runs when it is read; see contacts.flow.asFlow. */
class ContactSearch internal constructor(
    private val resolver: ContentResolver,
    private val predicate: ContactPredicate,
    private val fields: List<ContactField>,
) {
    /** Runs the search on the calling thread. */
    fun run(): List<RawContact> {
        val ids = matchingContactIds()
        if (ids.isEmpty()) return emptyList()
        val names = mutableMapOf<Long, Pair<String, String>>()
        val phones = mutableMapOf<Long, MutableList<LabeledField>>()
        val emails = mutableMapOf<Long, MutableList<LabeledField>>()
        val mimeTypes = fields.map {
            when (it) {
                ContactField.Name -> StructuredName.CONTENT_ITEM_TYPE
                ContactField.Phone -> Phone.CONTENT_ITEM_TYPE
                ContactField.Email -> Email.CONTENT_ITEM_TYPE
            }
        }
        val idArgs = ids.map { it.toString() }
        val selection = "${Data.CONTACT_ID} IN (${idArgs.joinToString(",") { "?" }}) AND " +
            "${Data.MIMETYPE} IN (${mimeTypes.joinToString(",") { "?" }})"
        resolver.query(
            Data.CONTENT_URI,
            arrayOf(Data.CONTACT_ID, Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA3),
            selection,
            (idArgs + mimeTypes).toTypedArray(),
            Data.CONTACT_ID
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val data1 = cursor.getString(2).orEmpty()
                when (cursor.getString(1)) {
                    // DATA2 and DATA3 are the given and family name of a name row, and the type
                    // and custom label of a phone or email row.
                    StructuredName.CONTENT_ITEM_TYPE ->
                        names[id] = cursor.getString(3).orEmpty() to cursor.getString(4).orEmpty()
                    Phone.CONTENT_ITEM_TYPE -> phones.getOrPut(id) { mutableListOf() }
                        .add(LabeledField(phoneLabel(cursor.getInt(3), cursor.getString(4)), DataValue(data1)))
                    Email.CONTENT_ITEM_TYPE -> emails.getOrPut(id) { mutableListOf() }
                        .add(LabeledField(emailLabel(cursor.getInt(3), cursor.getString(4)), DataText(data1)))
                }
            }
        }
        return ids.map { id ->
            val (first, last) = names[id] ?: ("" to "")
            RawContact(id, first, last, phones[id].orEmpty(), emails[id].orEmpty())
        }
    }

    private fun matchingContactIds(): List<Long> {
        val (uri, idColumn) = when (predicate) {
            is ContactPredicate.ByText -> Uri.withAppendedPath(
                ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(predicate.text)
            ) to ContactsContract.Contacts._ID
            is ContactPredicate.ByEmail -> Uri.withAppendedPath(
                Email.CONTENT_FILTER_URI, Uri.encode(predicate.email)
            ) to Email.CONTACT_ID
        }
        val ids = linkedSetOf<Long>()
        resolver.query(uri, arrayOf(idColumn), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) ids.add(cursor.getLong(0))
        }
        return ids.toList()
    }

    private fun phoneLabel(type: Int, custom: String?): ContactLabel = when (type) {
        Phone.TYPE_HOME -> ContactLabel.HomeAddress
        Phone.TYPE_WORK -> ContactLabel.WorkAddress
        Phone.TYPE_MOBILE -> ContactLabel.MobilePhone
        Phone.TYPE_MAIN -> ContactLabel.MainPhone
        Phone.TYPE_PAGER -> ContactLabel.PagerPhone
        Phone.TYPE_CAR -> ContactLabel.CarPhone
        Phone.TYPE_FAX_WORK -> ContactLabel.FaxWorkPhone
        Phone.TYPE_FAX_HOME -> ContactLabel.FaxHomePhone
        Phone.TYPE_CALLBACK -> ContactLabel.CallbackPhone
        Phone.TYPE_COMPANY_MAIN -> ContactLabel.CompanyMainPhone
        Phone.TYPE_ISDN -> ContactLabel.IsdnPhone
        Phone.TYPE_OTHER_FAX -> ContactLabel.OtherFaxPhone
        Phone.TYPE_RADIO -> ContactLabel.RadioPhone
        Phone.TYPE_TELEX -> ContactLabel.TelexPhone
        Phone.TYPE_TTY_TDD -> ContactLabel.TtyTddPhone
        Phone.TYPE_WORK_MOBILE -> ContactLabel.WorkMobilePhone
        Phone.TYPE_WORK_PAGER -> ContactLabel.WorkPagerPhone
        Phone.TYPE_ASSISTANT -> ContactLabel.AssistantPhone
        Phone.TYPE_MMS -> ContactLabel.MmsPhone
        Phone.TYPE_CUSTOM -> ContactLabel.Custom(custom.orEmpty())
        else -> ContactLabel.OtherPhone
    }

    private fun emailLabel(type: Int, custom: String?): ContactLabel = when (type) {
        Email.TYPE_HOME -> ContactLabel.HomeAddress
        Email.TYPE_WORK -> ContactLabel.WorkAddress
        Email.TYPE_MOBILE -> ContactLabel.MobilePhone
        Email.TYPE_CUSTOM -> ContactLabel.Custom(custom.orEmpty())
        else -> ContactLabel.OtherPhone
    }
}

/** Searches the device's address book (READ_CONTACTS must be granted). */
class ContactQuery private constructor(private val resolver: ContentResolver) {

    fun search(predicate: ContactPredicate, fields: List<ContactField>): ContactSearch =
        ContactSearch(resolver, predicate, fields)

    companion object {
        fun create(context: Context): ContactQuery = ContactQuery(context.contentResolver)
    }
}
