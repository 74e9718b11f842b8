/*
 * Stores scan pages in a local SQLite table and returns Completable or Single values for most
 * operations. ScanRepository forwards each call to the private ScanDatabase helper. That helper
 * builds the table on first open and adds missing columns on upgrade. It also hands cursors to
 * ScanPage and writes toContentValues.
 */
package app.di.scanner

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.docs.ScanPage
import app.loan2.RxSchedulers
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Single
import app.docs.rowId

class ScanRepository(app : GlobalApplication) {
    private val db = ScanDatabase(app)

    fun saveScan(scanData: ScanPage): Completable =
        RxSchedulers.completableFromAction {
            db.deleteScan(scanData)
        }

    /**
     * This runs at once on the calling thread, unlike the wrapped operations.
     */
    fun clearAll() =
        db.deleteAll()

    fun close() = db.close()

    fun deleteByDocId(docId: Long): Completable =
        RxSchedulers.completableFromAction { db.deleteByDocumentId(docId) }

    fun loadScan(id: Long): Single<ScanPage> =
        RxSchedulers.singleFromEmitter { it.onSuccess(db.findScan(id)) }

    fun loadScansByDoc(docId: Long): Single<List<ScanPage>> =
        RxSchedulers.singleFromEmitter { it.onSuccess(db.findScansByDocId(docId)) }

    /**
     * Emits the same ScanPage instance, with rowId filled in if insertScan ran.
     */
    fun upsertScan(scanData: ScanPage): Single<ScanPage> =
        RxSchedulers.singleFromEmitter { it.onSuccess(db.save(scanData)) }


    private class ScanDatabase(ctx: GlobalApplication) :
        SQLiteOpenHelper(ctx, DATABASE_NAME, null, TABLE_VERSION) {

        companion object {
            private val DATABASE_NAME = "saved_scans.db"
            private val TABLE_VERSION = 5
            private val TABLE_NAME = "savedscans"
        }

        /**
         * A page is inserted as a new row when hasRowId is false or when exists finds no row with
         * that id.
         */
        fun save(scanData: ScanPage): ScanPage =
            if (scanData.hasRowId() && exists(scanData.rowId)) updateScan(scanData)
            else insertScan(scanData)

        /**
         * Because _id is the primary key, the count is 0 or 1. Any cursor error is reported as
         * false, which makes save insert.
         */
        fun exists(id: Long): Boolean {
            val qs = "SELECT COUNT(*) FROM $TABLE_NAME WHERE _id = ?"
            return this.readableDatabase.rawQuery(qs, arrayOf(id.toString())).use { c ->
                try {
                    c.moveToFirst()
                    c.getInt(0) == 1
                }
                catch (e: Exception) {
                    false
                }
            }
        }

        fun deleteScan(scanData: ScanPage): Int =
            this.writableDatabase
                .delete(
                    TABLE_NAME,
                    "_id=?",
                    arrayOf(scanData.rowId.toString())
                )

        fun deleteAll() {
            this.writableDatabase.delete(TABLE_NAME, "", arrayOf())
            this.readableDatabase.delete(TABLE_NAME, "", arrayOf())
        }

        fun deleteByDocumentId(docId: Long): Int =
            this.writableDatabase
                .delete(TABLE_NAME, "doc_id=?", arrayOf(docId.toString()))


        /**
         * Builds the current schema in one statement, so a fresh install does not go through
         * onUpgrade. filter_factor defaults to 50 when an insert omits it.
         */
        override fun onCreate(db: SQLiteDatabase?) {
            db?.let {
                it.execSQL("create table $TABLE_NAME (" +
                        "_id"               + " integer primary key autoincrement, "  +
                        "page_num"          + " text, "                               +
                        "file_dir"          + " text, "                               +
                        "doc_id"            + " text, "                               +
                        "filter_type"       + " integer, "                            +
                        "filter_clean_crop" + " integer, "                            +
                        "filter_factor"     + " integer default 50, "                 +
                        "timestamp"         + " text" +
                        ");")
            }
        }

        /**
         * Only adds columns. It reads the existing table's header and issues ALTER TABLE for each
         * of the four listed columns the cursor does not report, keeping existing rows. Here
         * filter_clean_crop gets a default of 1, while onCreate gives it none.
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            if (db != null) {
                val exists = db.rawQuery("SELECT * FROM $TABLE_NAME", null).use { cursor ->
                    listOf(
                        "file_dir",
                        "filter_type",
                        "filter_clean_crop",
                        "filter_factor"
                    ).map { cursor.getColumnIndex(it) > 0 }
                }

                if (!exists[0])
                    db.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN file_dir TEXT")
                if (!exists[1])
                    db.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN filter_type INTEGER")
                if (!exists[2])
                    db.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN filter_clean_crop INTEGER DEFAULT 1")
                if (!exists[3])
                    db.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN filter_factor INTEGER DEFAULT 50")
            }
        }

        /**
         * Reads the row with this id; use closes the cursor after ScanPage has been built.
         */
        fun findScan(id: Long): ScanPage =
            this.readableDatabase
                .rawQuery(
                    "SELECT * FROM $TABLE_NAME WHERE _id=?",
                    arrayOf(id.toString())
                )
                .use { readScan(it) }

        fun readScan(c: Cursor) = c.moveToFirst().run { ScanPage(c) }

        fun findScansByDocId(docId: Long): List<ScanPage> =
            this.readableDatabase
                .rawQuery("SELECT * FROM $TABLE_NAME WHERE doc_id = ?", arrayOf(docId.toString()))
                .use { readScans(it) }

        /**
         * Writes the page and stores the new row id back into the same object. If
         * SQLiteDatabase.insert fails, it returns -1, and that becomes the rowId.
         */
        fun insertScan(scanData: ScanPage): ScanPage =
            scanData.also {
                it.rowId = writableDatabase.insert(TABLE_NAME, null, it.toContentValues())
            }

        /**
         * Walks forward from the cursor's current position, so a freshly opened cursor yields
         * every row in order, and an empty result gives an empty list.
         */
        fun readScans(c: Cursor): List<ScanPage> =
            mutableListOf<ScanPage>().also { l ->
                while (c.moveToNext()) {
                    l.add(ScanPage(c))
                }
            }

        /**
         * Overwrites every column given by toContentValues on the row with this id and returns the
         * same instance. The count of affected rows is discarded.
         */
        fun updateScan(scanData: ScanPage) =
            scanData.also {
                writableDatabase.update(
                    TABLE_NAME,
                    it.toContentValues(),
                    "_id=?",
                    arrayOf(it.rowId.toString())
                )
            }

    }
}
