/*
 * Caches LinksResponse objects in a local SQLite table, one per pair of contact guid and merged
 * flag, and stores each response as JSON text. The public methods wrap the helper's blocking
 * database calls in Rx sources built by RxSchedulers. findLinks either emits the stored response
 * or completes empty. saveLinks inserts or updates a row, then emits the response it was given.
 * clear deletes every row. The database is opened by SQLiteOpenHelper the first time
 * readableDatabase or writableDatabase is accessed.
 */
package app.contact

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.converter.toJsonString
import app.loan2.RxSchedulers
import com.ralmetia.GlobalApplication
import contacts.LinkQuery
import contacts.LinksResponse
import logging.Logger
import io.reactivex.Completable
import io.reactivex.Maybe
import org.json.JSONObject

class LinksRepository2 constructor(app: GlobalApplication) {
    private class LinksDbHelper constructor(app: GlobalApplication) : SQLiteOpenHelper(app, LINKS_DB, null, DATABASE_VERSION) {


        /**
         * The table has no unique constraint on contact and flag; only upsert keeps one row per
         * key. MERGED_FLAG defaults to 0.
         */
        override fun onCreate(db: SQLiteDatabase?) {
            db?.execSQL(
                "CREATE TABLE $LINKS_TABLE ($ID INTEGER PRIMARY KEY AUTOINCREMENT, $COL_CONTACT_ID TEXT, $COL_IS_MERGED BOOLEAN NOT NULL DEFAULT 0, $LINKS BLOB)")
        }

        /**
         *@param cols array of columns to query for links request
         * @return cursor containing query results
         *
         * */
        private fun queryLinks(itemModel: LinkQuery, cols: Array<String> = arrayOf(LINKS)): Cursor {
            // A null contactId is queried as an empty guid, the same value buildValues writes, so
            // such saves and lookups match each other. The merged flag is compared as "1" or "0",
            // the values SQLite holds for the Boolean put in buildValues.
            return readableDatabase.query(
                LINKS_TABLE, cols, "$COL_CONTACT_ID=? AND $COL_IS_MERGED=?",
                arrayOf(itemModel.contactId?.guid ?: "", if (itemModel.isMerged) "1" else "0"), null, null, null
            )
        }

        private fun Cursor.parseResponse(): LinksResponse {
            // LINKS_TABLE and LINKS hold the same string, "LINKS", so this reads the JSON payload
            // column.
            val v = getString(getColumnIndex(LINKS_TABLE))
            return LinksResponse.parser(JSONObject(v))
        }

        private fun buildValues(
            itemModel: LinkQuery,
            linksResponse: LinksResponse,
            id: Int? = null
        ): ContentValues =
            ContentValues().apply {
                id?.let { put(ID, id) }
                put(COL_CONTACT_ID, itemModel.contactId?.guid ?: "")
                put(COL_IS_MERGED, itemModel.isMerged)
                // parseResponse turns this back into an object with LinksResponse.parser, so toMap
                // and the parser must agree on the JSON shape.
                put(LINKS, linksResponse.toMap().toJsonString())
            }

        /**
         * Only the first matching row is read; no match returns null. use closes the cursor even
         * if parsing throws.
         */
        fun findByRequest(itemModel: LinkQuery): LinksResponse? =
            queryLinks(itemModel).use { cursor ->
                if (cursor.moveToFirst()) cursor.parseResponse() else null
            }

        /**
         * Looks up the row id for this key first. With no row it inserts a new one; otherwise it
         * overwrites that row by _ID, so repeated saves for one key keep a single row.
         */
        fun upsert(itemModel: LinkQuery, linksResponse: LinksResponse) {
            val id: Int? = queryLinks(itemModel, arrayOf(ID)).use { cursor ->
                if (cursor.moveToFirst())
                    cursor.getInt(cursor.getColumnIndex(ID))
                else null
            }

            if (id == null)
                writableDatabase.insert(
                    LINKS_TABLE,
                    null,
                    buildValues(itemModel, linksResponse)
                )
            else writableDatabase.update(
                LINKS_TABLE,
                buildValues(itemModel, linksResponse),
                "$ID = ?",
                arrayOf(id.toString())
            )
        }


        /**
         * Any version change drops the table and rebuilds it empty, so all cached links are lost.
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            Logger.log("Upgrading database from version $oldVersion to $newVersion, which will destroy all old data")
            db?.execSQL("DROP TABLE IF EXISTS $LINKS_TABLE")
            onCreate(db)
        }

        fun deleteAll() {
            writableDatabase.delete(
                LINKS_TABLE,
                null,
                null
            )
        }

    }

    private val dbHelper: LinksDbHelper = LinksDbHelper(app)

    /**Finds saved links matching given [LinkQuery]*/
    fun findLinks(request: LinkQuery): Maybe<LinksResponse> = RxSchedulers.maybeFromEmitter {
        val result: LinksResponse? = dbHelper.findByRequest(request)
        if (result != null) it.onSuccess(result) else it.onComplete()
    }

    /**
     * Emits the response passed in, not a value read back from the database.
     */
    fun saveLinks(request: LinkQuery, response: LinksResponse): Maybe<LinksResponse> = RxSchedulers.maybeFromEmitter {
        dbHelper.upsert(request, response)
        it.onSuccess(response)
    }

    fun clear(): Completable = RxSchedulers.completableFromAction { dbHelper.deleteAll() }

    companion object {
        private const val LINKS_DB = "LINKS_DB"
        private const val DATABASE_VERSION = 1
        private const val LINKS_TABLE = "LINKS"
        private const val ID = "_ID"
        private const val COL_CONTACT_ID = "CONTACT_ID"
        private const val COL_IS_MERGED = "MERGED_FLAG"
        private const val LINKS = "LINKS"
    }
}
