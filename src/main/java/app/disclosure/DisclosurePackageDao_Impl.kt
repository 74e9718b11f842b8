/*
 * Stores the disclosure packages of loans in a Room table and reads them back. save writes a whole
 * batch in one transaction with INSERT OR REPLACE, observePackages rebuilds each package of one
 * loan from its stored JSON, and clear empties the table. The insert adapter and the delete
 * statement are built once per DAO and reused. The read query is bound when observePackages is
 * called but only runs when the returned Maybe is subscribed.
 */
package app.disclosure

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.converter.toJsonString
import app.loan.DisclosurePackage
import io.reactivex.Maybe
import org.json.JSONObject

/**
 * DisclosurePackageDao over the `disclosure_packages` table of SNDatabase (Room's DAO implementation,
 * written out): package_data holds the package as the JSON its parser reads back; guid is the key.
 */
class DisclosurePackageDao_Impl(private val database: RoomDatabase) : DisclosurePackageDao {
    /**
     * A row whose guid already exists is replaced rather than rejected, so saving the same package
     * twice leaves one row holding the newer data.
     */
    private val insertAdapter = object : EntityInsertionAdapter<DisclosurePackageEntity>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `disclosure_packages` (`package_data`,`guid`,`loan_guid`) VALUES (?,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: DisclosurePackageEntity) {
            // The package goes to a map and then to a JSON string; observePackages parses this
            // column back with JSONObject, so the two must stay in step.
            statement.bindString(1, entity.disclosurePackage.toSerializedMap().toJsonString())
            statement.bindString(2, entity.guid)
            // A null loanGuid is stored as SQL NULL, and such rows never match the `loan_guid = ?`
            // lookup in observePackages.
            entity.loanGuid?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
        }
    }

    private val clearStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM disclosure_packages"
    }

    override fun observePackages(loanId: String): Maybe<List<DisclosurePackageEntity>> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM disclosure_packages WHERE loan_guid = ?", 1)
        statement.bindString(1, loanId)
        // fromCallable emits the list even when no row matches, so a loan with no packages gives
        // an empty list rather than an empty Maybe.
        return Maybe.fromCallable {
            val cursor = query(database, statement, false, null)
            try {
                val data = getColumnIndexOrThrow(cursor, "package_data")
                val guid = getColumnIndexOrThrow(cursor, "guid")
                val loanGuid = getColumnIndexOrThrow(cursor, "loan_guid")
                val result = ArrayList<DisclosurePackageEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    // Text in package_data that is not valid JSON makes JSONObject throw, which
                    // the Maybe reports as an error; the cursor is still closed by the finally.
                    result.add(DisclosurePackageEntity(
                        DisclosurePackage.Parsers.DisclosurePackageParser(JSONObject(cursor.getString(data))),
                        cursor.getString(guid), if (cursor.isNull(loanGuid)) null else cursor.getString(loanGuid)
                    ))
                }
                result
            } finally {
                cursor.close()
            }
        }
    }

    override fun save(packages: List<DisclosurePackageEntity>) {
        database.assertNotSuspendingTransaction()
        // The whole list is written in one transaction, so an exception on any row leaves none of
        // the batch saved.
        database.beginTransaction()
        try {
            insertAdapter.insert(packages)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun clear() {
        database.assertNotSuspendingTransaction()
        val statement = clearStatement.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // The shared statement is handed back only after the transaction ends, and it is
            // handed back even when the delete throws.
            clearStatement.release(statement)
        }
    }
}
