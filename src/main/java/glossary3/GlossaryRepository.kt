/*
 * Returns the glossary as a Maybe from either a local SQLite table or the remote service, and
 * copies each service result into that table along with a timestamp. The force flag and that
 * timestamp decide whether the table is tried first, and results arrive on the main thread.
 */
package glossary3

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.format.DateUtils
import app.api.ApiServices
import app.drawing.toMaybe
import app.loan2.RxSchedulers
import app.prefs.AppPrefs
import app.prefs.LongPref
import com.ralmetia.GlobalApplication
import glossary2.GlossaryItem
import io.reactivex.Maybe
import io.reactivex.Observable

class GlossaryRepository constructor(private val application: GlobalApplication,
                                     private val prefs: AppPrefs, private val snServiceProvider: ApiServices) {

    companion object {}

    /**
     * Not constructed until a glossary request first reads or writes the table.
     */
    private val helperLazy = lazy {
        GlossaryDatabase(application)
    }

    private val databaseHelper by helperLazy

    fun getGlossary(force: Boolean): Maybe<List<GlossaryItem>> {
        val fromService: Observable<List<GlossaryItem>> = snServiceProvider.service.getGlossaryTerms()
                .map { it.terms }
                .doOnNext {
                    databaseHelper.replaceGlossary(it)
                    prefs.setLong(LongPref.LAST_GLOSSARY_UPDATE, System.currentTimeMillis())
                }

        // skipWhile drops the list from an empty table, so concat then falls through to
        // fromService.
        val fromEmitter: Observable<List<GlossaryItem>> = RxSchedulers.observableFromEmitter<List<GlossaryItem>> {
            val glossarySourse: List<GlossaryItem> = databaseHelper.loadGlossary()
            it.onNext(glossarySourse)
            it.onComplete()
        }.skipWhile { it.isEmpty() }

        // Within a day of the last update the local copy is tried before the service
        val requestObservable = when {
            // Example: with the last update 2 hours ago and force false, the local copy is tried
            // first; at 25 hours ago, or with force true, only the service is asked.
            !force && prefs.getLong(LongPref.LAST_GLOSSARY_UPDATE) >= System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS -> {
                // firstElement means the service is called only when no non-empty local list
                // arrived.
                Observable.concat(fromEmitter, fromService).firstElement()
            }
            else -> fromService.firstElement()
        }

        // A source that completes with no value yields an empty list.
        return requestObservable
                .defaultIfEmpty(emptyList())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    // SQLite helper holding the cached glossary
    private class GlossaryDatabase(application: GlobalApplication)
        : SQLiteOpenHelper(application, "glossary.db", null, 1) {

        companion object {
            const val TABLE_NAME = "glossary"
            const val TITLE_COL = "title"
            const val DESCRIPTION_COL = "description"
        }

        //Load Glossary table
        fun loadGlossary(): MutableList<GlossaryItem> {
            val result = mutableListOf<GlossaryItem>()
            val q = "SELECT * FROM $TABLE_NAME"
            readableDatabase.rawQuery(q, null).use {
                if (it.count > 0) {
                    with(it) {
                        // The cursor starts before the first row, so it is moved there before
                        // isAfterLast is checked; with zero rows the count check skips this.
                        moveToFirst()
                        while (!isAfterLast) {
                            result.add(GlossaryItem.cursorParser(this))
                            moveToNext()
                        }
                    }
                }
            }
            return result
        }

       //Replace Glossary table
        fun replaceGlossary(glossary: List<GlossaryItem>) {
            val db = this.writableDatabase
            db.delete(TABLE_NAME, "", null)
            glossary.forEach {
                db.insert(TABLE_NAME, "null", it.toContentValues())
            }
        }

        /**
         * Recreating the table loses the cached rows, so the next local read is empty and
         * getGlossary falls through to the service.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
            onCreate(db)
        }

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("create table $TABLE_NAME ($TITLE_COL text, $DESCRIPTION_COL text)")
        }
    }
}
