/*
 * Keeps a local SQLite copy of the document recommendation list and refreshes it from the network
 * service. getAll decides whether to try the cached rows before the network call. Each successful
 * fetch replaces every stored row and records the fetch time in preferences, and that time decides
 * later whether the cache counts as fresh. Work is subscribed on the io scheduler and results are
 * delivered on the main thread, while database errors are logged and swallowed rather than
 * propagated.
 */
package app.di.scanner

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.api.ApiServices
import com.ralmetia.GlobalApplication
import app.docs.ImageFilter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.logging.AnalyticsTracker
import app.prefs.AppPrefs
import app.prefs.LongPref
import rx.RxUtils
import app.session.SessionStorage

class RecommendationRepository(
    private val application: GlobalApplication,
    private val prefs: AppPrefs,
    private val sessionStorage: SessionStorage,
    private val snServiceProvider: ApiServices,
    private val logUtils: AnalyticsTracker,
) {

    /**
     * True only when the network is available and the user is logged in; when either is missing,
     * getAll serves cached rows first.
     */
    private val hasSession: Boolean
        get() = application.isNetworkAvailable && sessionStorage.isLoggedIn

    private val dbHelper: RecommendationDbHelper by lazy {
        RecommendationDbHelper(application)
    }

    private fun fetchRecommendations(
        dbHelper: RecommendationDbHelper
    ): Maybe<List<ImageFilter>> {
        // Offline emits an empty list instead of completing empty, so a caller of getAll still
        // receives a value when nothing is cached.
        if (!application.isNetworkAvailable) {
            return Maybe.just(
                emptyList()
            )
        }

        // Only the first item of the service stream is used; doOnSuccess stores it and stamps the
        // update time before the hop to the main thread.
        return snServiceProvider.service.getDocRecommendations().firstElement()
            .map { it.recommendations }
            .doOnSuccess { list ->
                dbHelper.replaceAll(list)
                prefs.setLong(
                    LongPref.LAST_RECOMMENDATIONS_UPDATE,
                    System.currentTimeMillis()
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    companion object {
        private const val DATABASE_NAME = "doc_recommendations.db"
        private const val TABLE_NAME = "doc_recommendations"
        private const val COLUMN_VALUE = "value"
        private const val COLUMN_FILTER_MODE = "filter"
        private const val COLUMN_TAGS = "tags"
        /**
         * Columns match the constants above: value as text, filter mode as integer and tags as
         * text, keyed by an autoincrement _id.
         */
        private const val CREATE_DOCUMENT_TABLE =
            "create table doc_recommendations (_id integer primary key autoincrement, value text, filter integer, tags text );"
    }

    fun getAll(forceRefresh: Boolean): Maybe<List<ImageFilter>> {
        // The network Maybe is built here, so the offline check in fetchRecommendations runs when
        // getAll is called, not when it is subscribed.
        var observable = fetchRecommendations(
            dbHelper
        )
        val now = System.currentTimeMillis()
        // Cache counts as fresh if updated within the last 24 hours; an update at 10:00 yesterday
        // is still fresh at 09:00 today.
        val lastUpdatedThresholdMs = now - TimeUnit.DAYS.toMillis(1)

        // The filter turns an empty table into a completed Maybe, which lets the concat below fall
        // through to the network.
        val dbRecs = RxUtils.maybeFromEmitter<List<ImageFilter>> {
            val recs = dbHelper.loadAll()
            it.onSuccess(recs)
        }
            .filter { it.isNotEmpty() }

        // Serve cached recommendations first when they are fresh or there is no session
        if (!forceRefresh && prefs.getLong(LongPref.LAST_RECOMMENDATIONS_UPDATE) >= lastUpdatedThresholdMs || !hasSession) {
            // Because && binds tighter than ||, having no session forces cache-first even when
            // forceRefresh is set; firstElement stops after the cache emits, so the network is
            // subscribed only when no cached row exists.
            observable = Maybe.concat(
                dbRecs,
                observable
            ).firstElement()
        }

        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Schema version is 1, so onUpgrade is never invoked with a different version.
     */
    private inner class RecommendationDbHelper(application: GlobalApplication) : SQLiteOpenHelper(
        application,
        DATABASE_NAME,
        null,
        1
    ) {

        /**
         * Returns only rows that parse and have a value; if an exception is thrown partway, the
         * rows collected so far are returned.
         */
        fun loadAll(): List<ImageFilter> {
            val res: MutableList<ImageFilter> = ArrayList()
            try {
                readableDatabase.use { db ->
                    db.rawQuery("SELECT * FROM doc_recommendations", null).use { cursor ->
                        if (cursor.moveToFirst()) {
                            while (!cursor.isAfterLast) {
                                val recommendation: ImageFilter? = readRecommendation(
                                        cursor
                                    )
                                if (recommendation != null && recommendation.hasValue()) {
                                    res.add(recommendation)
                                }
                                cursor.moveToNext()
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                logUtils.recordError(ex)
            }
            return res
        }

        private fun readRecommendation(cursor: Cursor): ImageFilter? {
            return try {
                // A null tags column becomes an empty string, which split turns into a list
                // holding one empty string.
                val tags =
                    (cursor.getString(
                        cursor.getColumnIndex(
                            COLUMN_TAGS
                        )
                    ) ?: "").split(",")
                val value =
                    cursor.getString(
                        cursor.getColumnIndex(
                            COLUMN_VALUE
                        )
                    ) ?: ""
                val filter =
                    cursor.getInt(
                        cursor.getColumnIndex(
                            COLUMN_FILTER_MODE
                        )
                    )
                // The integer filter mode is stored as a string in the model.
                ImageFilter(tags, value, filter.toString())
            } catch (ex: Exception) {
                ex.printStackTrace()
                logUtils.recordError(ex)
                null
            }

        }

        /**
         * A null list still clears the table; an exception stops the inserts, leaving the rows
         * written so far.
         */
        fun replaceAll(list: List<ImageFilter>?) {
            val items = list ?: emptyList()
            try {
                writableDatabase.delete(TABLE_NAME, null, null)
                for (filter: ImageFilter in items.filter(
                    ImageFilter::hasValue
                )) {
                    val cv: ContentValues =
                        toContentValues(
                            filter
                        )
                    writableDatabase.insert(TABLE_NAME, null, cv)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                logUtils.recordError(ex)
            }

        }

        /**
         * Produces the three columns that readRecommendation reads back, with tags later split on
         * commas.
         */
        fun toContentValues(recommendation: ImageFilter): ContentValues {
            val cv = ContentValues()
            cv.put(
                COLUMN_VALUE,
                recommendation.value
            )
            cv.put(
                COLUMN_FILTER_MODE,
                recommendation.getFilterMode()
            )
            cv.put(
                COLUMN_TAGS,
                recommendation.tagsText
            )
            return cv
        }

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                CREATE_DOCUMENT_TABLE
            )
        }

        /**
         * Left empty, so a version change would keep the existing table unchanged.
         */
        override fun onUpgrade(
            db: SQLiteDatabase, oldVersion: Int, newVersion: Int
        ) {
        }
    }
}
