package app.startup

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import backend.Store
import backend.str
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.robolectric.Robolectric

/**
 * The device's phone book (the contacts provider), filled from the seed's "phone_book": each person with a
 * given and family name and typed emails and phones, as the contacts app stores them (one data row each).
 * It answers the queries the app makes: a filter of contacts by text, of emails by address, and data rows.
 */
class PhoneBook : ContentProvider() {
    private var rows: List<Map<String, Any?>> = emptyList()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val path = uri.pathSegments
        val found = when {
            path.take(2) == listOf("contacts", "filter") -> uri.lastPathSegment.orEmpty().let { text ->
                rows.filter { r -> r[Data.DISPLAY_NAME].toString().contains(text, true) || (text.any(Char::isDigit) && r[Data.MIMETYPE] == Phone.CONTENT_ITEM_TYPE && r[Data.DATA1].toString().filter(Char::isDigit).contains(text.filter(Char::isDigit))) }
                    .distinctBy { it[Data.CONTACT_ID] }.map { mapOf(ContactsContract.Contacts._ID to it[Data.CONTACT_ID]) }
            }
            path.take(3) == listOf("data", "emails", "filter") -> rows.filter { it[Data.MIMETYPE] == Email.CONTENT_ITEM_TYPE && it[Data.DATA1].toString().contains(uri.lastPathSegment.orEmpty(), true) }
            // "contact_id IN (?, ...) AND mimetype IN (?, ...)": the ids are the numbers among the arguments, the types the rest.
            else -> rows.filter { r -> args == null || (r[Data.CONTACT_ID].toString() in args && r[Data.MIMETYPE].toString() in args) }
        }
        val columns = projection ?: arrayOf(Data.CONTACT_ID, Data.DISPLAY_NAME, Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA3)
        return MatrixCursor(columns).apply { found.forEach { r -> addRow(columns.map { r[it] }) } }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /** Installs the phone book of [store]'s seed on the device. */
        fun install(store: Store) {
            val book = Robolectric.buildContentProvider(PhoneBook::class.java).create(ContactsContract.AUTHORITY).get()
            book.rows = store.all("phone_book").flatMapIndexed { i, person ->
                val id = (i + 1).toLong()
                val name = "${person.str("given_name")} ${person.str("family_name")}"
                fun row(mime: String, data1: String, data2: Any?, data3: String?) =
                    mapOf(Data.CONTACT_ID to id, ContactsContract.Contacts._ID to id, Data.DISPLAY_NAME to name, Data.MIMETYPE to mime, Data.DATA1 to data1, Data.DATA2 to data2, Data.DATA3 to data3)
                fun typed(field: String) = (person[field] as JsonArray).map { it as JsonObject }
                listOf(row(StructuredName.CONTENT_ITEM_TYPE, name, person.str("given_name"), person.str("family_name"))) +
                    typed("emails").map { row(Email.CONTENT_ITEM_TYPE, it.str("address"), it.str("type").toInt(), null) } +
                    typed("phones").map { row(Phone.CONTENT_ITEM_TYPE, it.str("number"), it.str("type").toInt(), null) }
            }
        }
    }
}
