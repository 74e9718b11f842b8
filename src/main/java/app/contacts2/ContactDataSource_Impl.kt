/*
 * Implements the contact DAO by hand over Room. Adapters write whole rows, readRows maps cursor
 * rows back to ContactEntity, and sql builds each statement, expanding list arguments into one
 * placeholder per element. Reads return either a paging factory backed by LimitOffsetDataSource or
 * a Maybe from a one-shot cursor. Writes run inside a transaction, and the listings share one
 * ORDER BY and one LIKE clause.
 */
package app.contacts2

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import contacts.ContactEntity
import io.reactivex.Maybe

/**
 * ContactDataSource over the `contacts` table of SNDatabase (Room's DAO implementation, written out):
 * one row per ContactEntity, keyed by id and contact_type; contact holds the contact in its cache
 * form (ContactJson). Lists are ordered by type_order, so each type's divider row leads its
 * contacts, then by last name, first name, email and phone joined, the key of the lists' letter bands
 * (ContactSectionCallbacks, ContactHeaderCallbacks). Every value is a bound parameter.
 */
class ContactDataSource_Impl(private val database: RoomDatabase) : ContactDataSource {
    /**
     * This column order fixes bindRow's indexes (page is 1, is_divider is 14), and the update
     * statement reuses the same list, so reordering one without the other binds values to the
     * wrong columns.
     */
    private val columns = "`page`,`contact`,`id`,`contact_type`,`name`,`first_name`,`last_name`,`email`,`unformatted_phone`,`last_activity`,`type_order`,`partner_can_cobrand`,`allow_text_option`,`is_divider`"

    private val insertAdapter = object : EntityInsertionAdapter<ContactEntity>(database) {
        // With OR REPLACE, a row with an existing primary key replaces the stored one instead of
        // raising a conflict.
        override fun createQuery() = "INSERT OR REPLACE INTO `contacts` ($columns) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: ContactEntity) = bindRow(statement, entity)
    }

    /** @Update: changes the stored row with the same id and contact_type; none is added. */
    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<ContactEntity>(database) {
        // Each column becomes "`col` = ?", which gives 14 SET parameters; the WHERE key then takes
        // parameters 15 and 16. OR ABORT fails the statement on a constraint conflict.
        override fun createQuery() = "UPDATE OR ABORT `contacts` SET " +
            columns.split(',').joinToString(",") { "$it = ?" } + " WHERE `id` = ? AND `contact_type` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: ContactEntity) {
            bindRow(statement, entity)
            // These indexes follow the 14 SET values that bindRow has already bound.
            statement.bindString(15, entity.id)
            statement.bindString(16, entity.contactType)
        }
    }

    private fun bindRow(statement: SupportSQLiteStatement, entity: ContactEntity) {
        statement.bindLong(1, entity.page.toLong())
        statement.bindString(2, ContactJson.serialize(entity.contact))
        statement.bindString(3, entity.id)
        statement.bindString(4, entity.contactType)
        statement.bindString(5, entity.name)
        statement.bindString(6, entity.firstName)
        statement.bindString(7, entity.lastName)
        statement.bindString(8, entity.email)
        statement.bindString(9, entity.unformatted_phone)
        statement.bindString(10, entity.lastActivity)
        statement.bindLong(11, entity.typeOrder.toLong())
        // Nullable flags are stored as 1, 0 or NULL, so readRows can tell unknown apart from
        // false.
        entity.partnerCanCobrand?.let { statement.bindLong(12, if (it) 1 else 0) } ?: statement.bindNull(12)
        entity.allowTextOption?.let { statement.bindLong(13, if (it) 1 else 0) } ?: statement.bindNull(13)
        statement.bindLong(14, if (entity.isDivider) 1 else 0)
    }

    private fun readRows(cursor: Cursor): List<ContactEntity> {
        // Column indexes are looked up by name for each row read; getColumnIndexOrThrow throws if
        // a column is absent.
        val c = { name: String -> getColumnIndexOrThrow(cursor, name) }
        // This reverses bindRow's encoding: NULL gives null, and any nonzero value gives true.
        val flag = { index: Int -> if (cursor.isNull(index)) null else cursor.getInt(index) != 0 }
        // cursor.count presizes the list; the cursor starts before the first row, so the loop
        // reads each row once.
        val result = ArrayList<ContactEntity>(cursor.count)
        while (cursor.moveToNext()) {
            result.add(ContactEntity(
                cursor.getInt(c("page")), ContactJson.deserialize(cursor.getString(c("contact"))),
                cursor.getString(c("id")), cursor.getString(c("contact_type")), cursor.getString(c("name")),
                cursor.getString(c("first_name")), cursor.getString(c("last_name")), cursor.getString(c("email")),
                cursor.getString(c("unformatted_phone")), cursor.getString(c("last_activity")),
                cursor.getInt(c("type_order")), flag(c("partner_can_cobrand")), flag(c("allow_text_option")),
                cursor.getInt(c("is_divider")) != 0
            ))
        }
        return result
    }

    /** Builds [text] with one placeholder per element of each list marked "(*)", binding [args] in order. */
    private fun sql(text: String, vararg args: Any): RoomSQLiteQuery {
        // Example: "id IN ((*))" with the list [a, b] splits into "id IN (" and ")", and
        // appendPlaceholders writes "?,?" between them. That gives "id IN (?,?)" with a bound to 1
        // and b to 2.
        val parts = text.split("(*)")
        val builder = newStringBuilder().append(parts[0])
        val values = ArrayList<String>()
        var listIndex = 1
        for (arg in args) {
            // A plain argument fills a "?" already in the text, and list elements fill their
            // expanded placeholders. Values are collected in argument order, so arguments must
            // follow the placeholders' order in the text. Any value that is not a String makes the
            // cast throw.
            if (arg is List<*>) {
                appendPlaceholders(builder, arg.size)
                builder.append(parts[listIndex++])
                arg.forEach { values.add(it as String) }
            } else values.add(arg as String)
        }
        // acquire is given the total placeholder count, and values are bound from index 1 in the
        // order they were collected.
        val statement = RoomSQLiteQuery.acquire(builder.toString(), values.size)
        values.forEachIndexed { i, v -> statement.bindString(i + 1, v) }
        return statement
    }

    /**
     * Each create() builds a new LimitOffsetDataSource over the same query. It observes the
     * contacts table, so a write invalidates the source and paging loads again.
     */
    private fun paged(statement: RoomSQLiteQuery) = object : DataSource.Factory<Int, ContactEntity>() {
        override fun create(): DataSource<Int, ContactEntity> =
            object : LimitOffsetDataSource<ContactEntity>(database, statement, false, true, "contacts") {
                override fun convertRows(cursor: Cursor) = readRows(cursor)
            }
    }

    /**
     * The query runs on subscription. The cursor is closed and the query released back to Room's
     * pool even if reading throws.
     */
    private fun maybeList(statement: RoomSQLiteQuery) = Maybe.fromCallable {
        val cursor = query(database, statement, false, null)
        try { readRows(cursor) } finally { cursor.close(); statement.release() }
    }

    private fun write(text: String, vararg args: Any) {
        // Room rejects blocking calls made inside a suspending transaction; this throws in that
        // case.
        database.assertNotSuspendingTransaction()
        val statement = sql(text, *args)
        // The SQL is compiled and its values are copied onto the compiled statement, so the pooled
        // query can be released before execution.
        val compiled = database.compileStatement(statement.sql)
        statement.bindTo(compiled)
        statement.release()
        database.beginTransaction()
        try {
            // The affected row count is dropped, so deleting nothing is not an error.
            compiled.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The block's result is discarded. An exception skips setTransactionSuccessful, so
     * endTransaction rolls the work back.
     */
    private fun <T> transaction(block: () -> T) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            block()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * In SQLite, || yields NULL if any operand is NULL, and NULL keys sort first in ascending
     * order.
     */
    private val order = " ORDER BY type_order ASC, last_name || first_name || email || unformatted_phone ASC"
    /**
     * Callers supply the LIKE patterns, and no wildcards are added here. A term without % matches
     * only whole values, ignoring ASCII case as SQLite's LIKE does.
     */
    private val matches = "(name LIKE ? OR email LIKE ? OR unformatted_phone LIKE ?)"

    /**
     * Each save runs in its own transaction, so a list is inserted all at once or not at all.
     */
    override fun saveContact(contact: ContactEntity) = transaction { insertAdapter.insert(contact) }

    override fun saveContacts(list: List<ContactEntity>) = transaction { insertAdapter.insert(list) }

    /**
     * An entity with no stored row for its id and contact_type changes nothing and adds no row.
     */
    override fun updateContact(contact: ContactEntity) = transaction { updateAdapter.handle(contact) }

    /** Called with a contact type's key (ContactsCache.replaceContactsOfType): removes that type's rows. */
    override fun deleteContact(id: String) = write("DELETE FROM contacts WHERE contact_type = ?", id)

    /** Called with a type's key and a contact's guid (ContactsCache.deleteContact): removes that contact. */
    override fun updateSyncState(type: String, state: String) =
        write("DELETE FROM contacts WHERE contact_type = ? AND id = ?", type, state)

    /**
     * An empty list yields "IN ()", which SQLite accepts as matching no row.
     */
    override fun deleteContacts(dels: List<String>) = write("DELETE FROM contacts WHERE id IN ((*))", dels)

    /**
     * This removes every row, divider rows included.
     */
    override fun clearContacts() = write("DELETE FROM contacts")

    /**
     * Divider rows are excluded. The values bind in text order: type first, then the name, email
     * and phone patterns.
     */
    override fun searchContacts(query: String, queryEmail: String, queryPhone: String, type: String) =
        paged(sql("SELECT * FROM contacts WHERE contact_type = ? AND is_divider = 0 AND $matches$order", type, query, queryEmail, queryPhone))

    /**
     * Phone is not searched here, so only two patterns follow the type.
     */
    override fun searchContactsByEmail(query: String, queryEmail: String, type: String) =
        paged(sql("SELECT * FROM contacts WHERE contact_type = ? AND is_divider = 0 AND (name LIKE ? OR email LIKE ?)$order", type, query, queryEmail))

    /**
     * The types list expands first, then the three patterns follow, matching their order in the
     * text.
     */
    override fun searchContacts(query: String, queryEmail: String, queryPhone: String, types: List<String>) =
        paged(sql("SELECT * FROM contacts WHERE contact_type IN ((*)) AND is_divider = 0 AND $matches$order", types, query, queryEmail, queryPhone))

    override fun getContactsByType(type: String) =
        paged(sql("SELECT * FROM contacts WHERE contact_type = ? AND is_divider = 0$order", type))

    /**
     * Divider rows are not filtered out here, just as in getContactsByTypes.
     */
    override val allContacts: DataSource.Factory<Int, ContactEntity>
        get() = paged(sql("SELECT * FROM contacts$order"))

    override fun getContactsByTypes(types: List<String>) =
        paged(sql("SELECT * FROM contacts WHERE contact_type IN ((*))$order", types))

    /**
     * LIMIT 1 returns at most one row, and an empty list becomes an empty Maybe, so subscribers
     * complete without a value.
     */
    override fun getContactByGuid(type: String, guid: String): Maybe<ContactEntity> =
        maybeList(sql("SELECT * FROM contacts WHERE contact_type = ? AND id = ? LIMIT 1", type, guid))
            .flatMap { if (it.isEmpty()) Maybe.empty() else Maybe.just(it[0]) }

    /**
     * Phone is matched only by LIKE, with no ORDER BY, so several matches come back in no set
     * order. An empty result still emits an empty list rather than completing empty.
     */
    override fun findByPhone(phoneNumber: String) =
        maybeList(sql("SELECT * FROM contacts WHERE is_divider = 0 AND unformatted_phone LIKE ?", phoneNumber))
}
