/*
 * Stores pending usage stats in a local SQLite table. Each public call wraps a helper method in an
 * Rx type built by RxSchedulers, and the work runs only when the caller subscribes. Entries are
 * written with their message as JSON and read back as GenericStatEntry with their stored row id,
 * so a later delete can target them.
 */
package app.logging

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.converter.toJsonString
import app.converter.toMap
import app.loan2.RxSchedulers
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Maybe
import logging.Logger
import org.json.JSONObject

class StatsDatabase(app: GlobalApplication) {

    private val helper = StatsDbHelper(app)

    /**
     * Removes the given row ids, e.g. loaded stats once they are no longer needed.
     */
    fun deleteStats(ids: List<Int>): Completable {
        return RxSchedulers.completableFromAction {
            helper.deleteByIds(ids)
        }
    }

    /**
     * Emits every stored row as one list.
     */
    fun loadStats(): Maybe<List<StatEntry>> {
        return RxSchedulers.maybeFromEmitter { e ->
            e.onSuccess(helper.queryAll())
        }
    }

    fun insertStat(statEntry: StatEntry): Completable {
        return RxSchedulers.completableFromAction { helper.insertEntry(statEntry) }
    }

    private class StatsDbHelper(app: GlobalApplication) : SQLiteOpenHelper(app, DATABASE_NAME, null, DATABASE_VERSION) {
        fun deleteByIds(ids: List<Int>) {
            // Ids are joined into the IN list, e.g. [3, 7] gives "IN (3,7)".
            writableDatabase.execSQL("DELETE FROM $STATS_TABLE_NAME WHERE $COLUMN_ID IN (${ids.joinToString(",")})")
        }

        fun queryAll(): List<StatEntry> {
            val c = readableDatabase.rawQuery("SELECT * FROM $STATS_TABLE_NAME", null)
            return c.use {
                // Yields entries until moveToNext fails. use then closes the cursor after toList
                // has read it all.
                generateSequence {
                    if (c.moveToNext()) {
                        readEntry(c)
                    } else null
                }.toList()
            }
        }

        fun insertEntry(statEntry: StatEntry) {
            writableDatabase.insert(STATS_TABLE_NAME, null, statEntry.toContentValues())
        }

        private fun StatEntry.toContentValues(): ContentValues {
            return ContentValues().apply {
                // Leaves the id out for new entries so AUTOINCREMENT assigns it.
                if (rowId != -1) put(COLUMN_ID, this@toContentValues.rowId)
                put(COLUMN_MESSAGE, msg.toJsonString())
                put(COLUMN_TIMESTAMP, timestamp)
                put(COLUMN_TYPE, type)
                put(COLUMN_APP_VERSION, appVersion)
                put(COLUMN_USER_GUID, userGuid)
            }
        }

        private fun parseMessage(c: Cursor, colIdx: Int): Map<String, Any> {
            // A blank message is read back as an empty map rather than parsed.
            return c.getString(colIdx).let { if (!it.isBlank()) JSONObject(it).toMap() else emptyMap() }
        }

        private fun readEntry(c: Cursor): GenericStatEntry {
            val messageParsed = parseMessage(c, c.getColumnIndex(COLUMN_MESSAGE))
            val type = c.getString(c.getColumnIndex(COLUMN_TYPE))
            // The constructor stamps the current time, which the stored timestamp below then
            // replaces.
            return GenericStatEntry(type, messageParsed).apply {
                rowId = c.getInt(c.getColumnIndex(COLUMN_ID))
                userGuid = c.getString(c.getColumnIndex(COLUMN_USER_GUID))
                timestamp = c.getString(c.getColumnIndex(COLUMN_TIMESTAMP))
                appVersion = c.getString(c.getColumnIndex(COLUMN_APP_VERSION))
            }
        }

        override fun onCreate(db: SQLiteDatabase?) {
            db?.execSQL(DATABASE_CREATE)
        }

        /**
         * Any upgrade drops the table, so stored stats are lost.
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            Logger.warn(
                "Upgrading database from version $oldVersion to "
                        + "$newVersion, which will destroy all old data"
            )
            db?.execSQL("DROP TABLE IF EXISTS $STATS_TABLE_NAME")
            onCreate(db)
        }
    }

    companion object {
        private const val DATABASE_NAME = "STATS_DB"
        private const val STATS_TABLE_NAME = "STATS"
        private const val DATABASE_VERSION = 1
        private const val COLUMN_ID = "_ID"
        private const val COLUMN_TYPE = "TYPE"
        private const val COLUMN_USER_GUID = "USER_GUID"
        private const val COLUMN_MESSAGE = "MESSAGE"
        private const val COLUMN_APP_VERSION = "APP_VERSION"
        private const val COLUMN_TIMESTAMP = "TIMESTAMP"
        private const val DATABASE_CREATE = "CREATE TABLE $STATS_TABLE_NAME ($COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COLUMN_TYPE TEXT, $COLUMN_USER_GUID TEXT, $COLUMN_MESSAGE BLOB, $COLUMN_APP_VERSION TEXT, $COLUMN_TIMESTAMP TEXT)"
    }
}
