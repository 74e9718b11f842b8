/*
 * Keeps scanned-document records in a local SQLite table named saveddocs and returns them as
 * RxJava Single and Completable results. Each public read or write wraps one DocDbHelper call in a
 * lambda passed to RxSchedulers.singleFromEmitter. Deleting a document also works through the
 * ScanRepository. First the table row goes, along with an encrypted file beside the document's
 * external path. Then the document's pages have their files released and their records removed. A
 * row counts as unsent while its sent_timestamp holds an empty string, and every unsent query
 * filters on that, optionally narrowed by loan application GUID, loan id or folder GUID.
 */
package app.di.scanner

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.docs.Document
import app.docs.externalPath
import app.docs.isSaved
import app.docs.ScanPage
import app.loan2.RxSchedulers
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import java.io.File

class DocumentStore(app: GlobalApplication, private val scansDatabase: ScanRepository) {
    private val dbHelper: DocDbHelper = DocDbHelper(app)

    /**
     * Opens saved_docs.db at schema version 10. onCreate builds the full table in one statement,
     * while onUpgrade adds missing columns to an existing table instead of dropping it, so rows
     * survive an upgrade.
     */
    private class DocDbHelper(app: GlobalApplication) : SQLiteOpenHelper(app, "saved_docs.db", null as SQLiteDatabase.CursorFactory?, 10) {
        override fun onCreate(database: SQLiteDatabase?) {
            database?.execSQL("create table saveddocs (_id integer primary key autoincrement, name text, loan_id text, loan_app_guid text, contact_id text, contact_type text, description text, external_path text, timestamp text, sent_timestamp text, assignment_id text, loan_doc_folder_guid text, loan_doc_guid text, is_rejected integer, folder_name text);")
        }

        // Adds every column that a table from an older schema version lacks.
        override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            // All flags start false, so a column is added whenever its check does not report it
            // present.
            var hasIsRejected = false
            var hasLoanDocGuid = false
            var hasLoanDocFolderGuid = false
            var hasSentTimestamp = false
            var hasLoanAppGuid = false
            var hasExternalPath = false
            var hasContactId = false
            var hasAssignmentId = false
            var hasContactType = false
            var hasLoanId = false
            var hasFolderName = false
            if (database != null) {
                // Only the column layout of this cursor is inspected; no row values are read.
                val cursor = database.rawQuery("SELECT * FROM saveddocs", null)
                if (cursor != null) {
                    cursor.use { cur ->
                        hasLoanId = cur.getColumnIndex("loan_id") > 0
                        hasLoanAppGuid = cur.getColumnIndex("loan_app_guid") > 0
                        hasExternalPath = cur.getColumnIndex("external_path") > 0
                        hasSentTimestamp = cur.getColumnIndex("sent_timestamp") > 0
                        hasContactId = cur.getColumnIndex("contact_id") > 0
                        hasContactType = cur.getColumnIndex("contact_type") > 0
                        hasAssignmentId = cur.getColumnIndex("assignment_id") > 0
                        hasLoanDocFolderGuid = cur.getColumnIndex("loan_doc_folder_guid") > 0
                        hasLoanDocGuid = cur.getColumnIndex("loan_doc_guid") > 0
                        hasIsRejected = cur.getColumnIndex("is_rejected") > 0
                        hasFolderName = cur.getColumnIndex("folder_name") > 0
                    }
                }
                if (!hasLoanId) {
                    database.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_id TEXT")
                }
                if (!hasLoanAppGuid) {
                    database.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_app_guid TEXT")
                }
                if (!hasExternalPath) {
                    database.execSQL("ALTER TABLE saveddocs ADD COLUMN external_path TEXT")
                }
                if (!hasSentTimestamp) {
                    database.execSQL("ALTER TABLE saveddocs ADD COLUMN sent_timestamp TEXT")
                    // Rows that predate the column get the upgrade time as sent_timestamp. The
                    // unsent queries match only an empty string, so these older rows are treated
                    // as already sent.
                    database.execSQL("UPDATE saveddocs SET sent_timestamp = " + System.currentTimeMillis())
                }
                if (!hasContactId) {
                    database.execSQL("ALTER TABLE saveddocs ADD COLUMN contact_id TEXT")
                }
                if (!hasContactType) {
                    database.execSQL("ALTER TABLE saveddocs ADD COLUMN contact_type TEXT")
                }
                if (!hasAssignmentId) {
                    database.execSQL("ALTER TABLE saveddocs ADD COLUMN assignment_id TEXT")
                }
                if (!hasLoanDocFolderGuid) {
                    database.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_doc_folder_guid TEXT")
                }
                if (!hasLoanDocGuid) {
                    database.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_doc_guid TEXT")
                }
                if (!hasIsRejected) {
                    database.execSQL("ALTER TABLE saveddocs ADD COLUMN is_rejected INTEGER")
                }
                if (!hasFolderName) {
                    database.execSQL("ALTER TABLE saveddocs ADD COLUMN folder_name TEXT")
                }
            }
        }

        fun deleteAll() {
            val writable = writableDatabase
            // An empty where-clause leaves the DELETE unconditioned, so every row of saveddocs is
            // removed.
            writable.delete("saveddocs", "", arrayOfNulls(0))
            val readable = readableDatabase
            readable.delete("saveddocs", "", arrayOfNulls(0))
        }

        fun insertDoc(docData: Document): Document {
            val db = writableDatabase
            // The row id returned by insert becomes the document's id; SQLiteDatabase.insert
            // returns -1 when the insert fails, and that value is stored as well.
            val id = db.insert("saveddocs", null, docData.toContentValues())
            docData.setId(id)
            return docData
        }

        fun updateDoc(docData: Document): Document {
            val db = writableDatabase
            db.update("saveddocs", docData.toContentValues(), "_id=?", arrayOf(java.lang.String.valueOf(docData.getId())))
            return docData
        }

        fun upsert(docData: Document): Document {
            // Updates only when the document reports being saved and its id still has a row. A
            // saved document whose row was deleted is inserted again and receives a new id.
            return if (docData.isSaved && existsById(docData.getId())) {
                updateDoc(docData)
            } else {
                insertDoc(docData)
            }
        }

        // Counts rows with the given id; _id is the primary key, so the count is 0 or 1. Any
        // exception while reading the count yields false, and the cursor is closed on every path.
        fun existsById(id: Long): Boolean {
            val db = readableDatabase
            val cursor = db.rawQuery("SELECT COUNT(*) FROM saveddocs WHERE _id = ?", arrayOf(id.toString()))
            return try {
                cursor.moveToFirst()
                cursor.getInt(0) == 1
            } catch (e: Exception) {
                false
            } finally {
                cursor.close()
            }
        }

        fun deleteDoc(docData: Document): Int {
            val writable = writableDatabase
            return writable.delete("saveddocs", "_id=?", arrayOf(java.lang.String.valueOf(docData.getId())))
        }

        fun readDoc(cursor: Cursor): Document {
            // Moves to the first row before building, since callers pass the cursor of an id
            // lookup that matches at most one row.
            cursor.moveToFirst()
            return Document(cursor)
        }

        fun cursorToList(cursor: Cursor): List<Document> {
            val list = ArrayList<Document>()
            // A fresh cursor sits before the first row, so moveToNext visits every row exactly
            // once, the first included; an empty result gives an empty list.
            while (cursor.moveToNext()) {
                list.add(Document(cursor))
            }
            return list
        }

        fun findAll(): List<Document> {
            val db = readableDatabase
            val cursor = db.rawQuery("SELECT * FROM saveddocs", null)
            return cursor.use {
                cursorToList(it)
            }
        }

        fun findById(id: Long): Document {
            val db = readableDatabase
            val cursor = db.rawQuery("SELECT * FROM saveddocs WHERE _id=?", arrayOf(java.lang.String.valueOf(id)))
            return cursor.use {
                readDoc(it)
            }
        }

        // The loan application GUID takes precedence: when it is non-null, loanGuid is ignored.
        // With both null, every unsent document is returned.
        fun findUnsent(loanAppGuid: String?, loanGuid: String?): List<Document> {
            if (loanAppGuid != null) {
                val db = readableDatabase
                val cursor = db.rawQuery("SELECT * FROM saveddocs WHERE sent_timestamp='' AND loan_app_guid=?", arrayOf(loanAppGuid))
                return cursor.use {
                    cursorToList(it)
                }
            } else if (loanGuid != null) {
                val db = readableDatabase
                val cursor = db.rawQuery("SELECT * FROM saveddocs WHERE sent_timestamp='' AND loan_id=?", arrayOf(loanGuid))
                return cursor.use {
                    cursorToList(it)
                }
            } else {
                val db = readableDatabase
                val cursor = db.rawQuery("SELECT * FROM saveddocs WHERE sent_timestamp=''", arrayOfNulls(0))
                return cursor.use {
                    cursorToList(it)
                }
            }
        }

        // Uses the same precedence as findUnsent, and every branch also requires
        // loan_doc_folder_guid to equal guid.
        fun findUnsentByFolder(guid: String, loanAppGuid: String?, loanGuid: String?): List<Document> {
            if (loanAppGuid != null) {
                val db = readableDatabase
                val cursor = db.rawQuery("SELECT * FROM saveddocs WHERE loan_doc_folder_guid=? AND sent_timestamp='' AND loan_app_guid=?", arrayOf(guid, loanAppGuid))
                return cursor.use {
                    cursorToList(it)
                }
            } else if (loanGuid != null) {
                val db = readableDatabase
                val cursor = db.rawQuery("SELECT * FROM saveddocs WHERE loan_doc_folder_guid=? AND sent_timestamp='' AND loan_id=?", arrayOf(guid, loanGuid))
                return cursor.use {
                    cursorToList(it)
                }
            } else {
                val db = readableDatabase
                val cursor = db.rawQuery("SELECT * FROM saveddocs WHERE loan_doc_folder_guid=? AND sent_timestamp=''", arrayOf(guid))
                return cursor.use {
                    cursorToList(it)
                }
            }
        }

        fun findByLoanId(guid: String): List<Document> {
            val db = readableDatabase
            val cursor = db.rawQuery("SELECT * FROM saveddocs WHERE loan_id=?", arrayOf(guid))
            return cursor.use {
                cursorToList(it)
            }
        }

        fun findByLoanAppGuid(guid: String): List<Document> {
            val db = readableDatabase
            val cursor = db.rawQuery("SELECT * FROM saveddocs WHERE loan_app_guid=?", arrayOf(guid))
            return cursor.use {
                cursorToList(it)
            }
        }
    }

    val allDocs: Single<List<Document>>
        get() = RxSchedulers.singleFromEmitter { observer -> observer.onSuccess(dbHelper.findAll()) }

    fun getDocById(id: Long): Single<Document> {
        return RxSchedulers.singleFromEmitter { observer -> observer.onSuccess(dbHelper.findById(id)) }
    }

    fun getUnsentByLoan(loanAppGuid: String?, loanGuid: String?): Single<List<Document>> {
        return RxSchedulers.singleFromEmitter { observer -> observer.onSuccess(dbHelper.findUnsent(loanAppGuid, loanGuid)) }
    }

    fun getUnsentByFolder(guid: String, loanAppGuid: String?, loanGuid: String?): Single<List<Document>> {
        return RxSchedulers.singleFromEmitter { observer -> observer.onSuccess(dbHelper.findUnsentByFolder(guid, loanAppGuid, loanGuid)) }
    }

    fun getByLoanId(guid: String): Single<List<Document>> {
        return RxSchedulers.singleFromEmitter { observer -> observer.onSuccess(dbHelper.findByLoanId(guid)) }
    }

    fun getByLoanAppGuid(guid: String): Single<List<Document>> {
        return RxSchedulers.singleFromEmitter { observer -> observer.onSuccess(dbHelper.findByLoanAppGuid(guid)) }
    }

    /**
     * Unsaved documents complete at once with nothing removed. Otherwise the steps run in order:
     * delete the row and the encrypted file, load the document's pages, release each page's files,
     * then delete the page records by document id. subscribeOn places the chain on the io
     * scheduler, and an error in any step stops the steps after it.
     */
    fun deleteDocument(docData: Document): Completable {
        if (!docData.isSaved) {
            return Completable.complete()
        }
        return Completable.fromAction {
            saveAndCleanup(docData)
        }.andThen(scansDatabase.loadScansByDoc(docData.getId()).flatMap {
            discardScans(scans = it)
        }.ignoreElement()).andThen(this.scansDatabase.deleteByDocId(docData.getId())).andThen(scansDatabase.deleteByDocId(docData.getId())).subscribeOn(Schedulers.io())
    }

    /**
     * Clears document rows only; page records and files on disk are left as they are.
     */
    fun clearAll() {
        this.dbHelper.deleteAll()
    }

    fun close() = dbHelper.close()

    /**
     * Deletes the row, then the file at the external path with the _enc suffix. A failure while
     * deleting the file is printed and swallowed, so the rest of deleteDocument still runs.
     */
    private fun saveAndCleanup(docData: Document) {
        this.dbHelper.deleteDoc(docData)
        if (docData.hasExternalPath()) {
            try {
                val file = File(docData.externalPath!! + "_enc")
                if (file.exists()) {
                    file.delete()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun discardScans(scans: List<ScanPage>): SingleSource<Boolean> {
        // Releases files synchronously inside flatMap and always emits true; an exception from
        // releaseFiles surfaces as an error of the deletion chain.
        for (scanPage in scans) {
            scanPage.releaseFiles()
        }
        return Single.just(true)
    }

    fun save(docData: Document): Single<Document> {
        // Goes through upsert, so the emitted document is the same instance, carrying the new row
        // id after an insert.
        return RxSchedulers.singleFromEmitter { observer -> observer.onSuccess(dbHelper.upsert(docData)) }
    }

    companion object
}
