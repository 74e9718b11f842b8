/*
 * Keeps a local SQLite table of per-county loan limits and serves it through Rx types.
 * refreshCounties fetches the county list when the network is up, stores default county and state
 * preferences the first time, and replaces the whole table in one transaction. Reads go through
 * the private helper, which is opened lazily on first use. observeLimit fills a missing state and
 * county from stored preferences, and the helper falls back from an exact state and county match
 * to the first county of that state.
 */
package app.loan2

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.api.ApiServices
import app.drawing.recordException
import app.loan.DeviceRegistration as CountyLimitsRequest
import app.loan.StateLoanLimits
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.session.SessionStorage
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import logging.Logger

class LoanLimitRepository constructor(
        private val application: GlobalApplication
        , private val prefs: AppPrefs
        , private val sessionStorage: SessionStorage
        , private val snServiceProvider: ApiServices) {

    companion object {
        /**
         * Passed to retry in refreshCounties, so one refresh makes up to 9 attempts: the first
         * plus 8 retries.
         */
        const val LIMIT_COUNT = 8
    }

    /**
     * Lazy, so the database is not opened until a repository method first touches db.
     */
    private val dbHelper: Lazy<LoanLimitDbHelper> = lazy { LoanLimitDbHelper(application) }
    private val db: LoanLimitDbHelper
        get() = dbHelper.value

    /**
     * When offline this completes at once and leaves the table untouched. Once retries run out,
     * the empty list from onErrorReturnItem is added after doOnNext, so a failed refresh never
     * clears cached rows, and the Completable completes instead of erroring.
     */
    fun refreshCounties(): Completable {
        if (!application.isNetworkAvailable()) {
            return Completable.complete()
        }

        Logger.log("UPDATING COUNTIES")
        val loanApi = snServiceProvider.service
        // A missing session token is sent as an empty string.
        return loanApi.retrieveCountyLimits(CountyLimitsRequest(prefs.deviceId, sessionStorage.getString("token") ?: ""))
                .map { config ->
                    // load in default state/county if we don't have one already
                    if (prefs.getString(StringPref.COUNTY) == null) {
                        // Seeded only while no county is stored, and the state is written along
                        // with it, replacing any state already saved.
                        prefs.setString(StringPref.COUNTY, config.getDefaultCounty())
                        prefs.setString(StringPref.STATE, config.getDefaultStateAbb())
                    }
                    // return back to the list of counties
                    config.getCounties()
                }
                .doOnNext { items ->
                    // serialize to db to persist
                    db.replaceAll(items)
                }
                // log each failure and retry up to LIMIT_COUNT times
                .retry(LIMIT_COUNT.toLong()) { it.printStackTrace(); true }
                .onErrorReturnItem(emptyList())
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadAllLimits(): Single<List<StateLoanLimits>> {
        return RxSchedulers.singleFromEmitter { emitter -> emitter.onSuccess(db.all) }
    }

    /**
     * If initialState is blank, both values come from preferences and initialCounty is ignored.
     * For example, ("Marin", null) with stored STATE "CA" and COUNTY "Napa" looks up CA/Napa. The
     * result succeeds with a row or completes empty when none is found.
     */
    fun observeLimit(initialCounty: String?, initialState: String?): Maybe<StateLoanLimits> {
        return RxSchedulers.maybeFromEmitter { emitter ->
            // default to the current state + county
            var state: String? = initialState
            var county: String? = initialCounty
            if (state.isNullOrBlank()) {
                if (prefs.getString(StringPref.STATE)
                                .also { state = it } == null || state.isNullOrBlank()) {
                    // Used only when STATE is missing or blank. The value is also saved as STATE,
                    // and if it is null or blank the lookup returns nothing.
                    prefs.getString(StringPref.DEFAULT_LO_STATE)
                            .also { state = it }
                            .also { prefs.setString(StringPref.STATE, it) }
                }
                county = prefs.getString(StringPref.COUNTY)
            }
            val entry = db.findByStateAndCounty(state, county)
            if (entry != null) {
                emitter.onSuccess(entry)
            } else {
                emitter.onComplete()
            }
        }
    }

    fun loadStateCodes(): Single<List<String>>? {
        return RxSchedulers.singleFromEmitter { emitter: SingleEmitter<List<String>> -> emitter.onSuccess(db.getStateCodes()) }
    }

    /**
     * Runs on the caller's thread. Failures are logged and recorded, not thrown.
     */
    fun clearLimits() {
        db.deleteAll()
    }

    private class LoanLimitDbHelper constructor(application: GlobalApplication) : SQLiteOpenHelper(application, "loanlimit.db", null, 1) {
        /**
         * Null text columns become empty strings.
         */
        private fun readLimit(cursor: Cursor): StateLoanLimits {
            val stateAbb = cursor.getString(cursor.getColumnIndex("state_abb_code"))
                    ?: ""
            val state = cursor.getString(cursor.getColumnIndex("state_name"))
                    ?: ""
            val county = cursor.getString(cursor.getColumnIndex("county"))
                    ?: ""
            val fhaLimit = cursor.getInt(cursor.getColumnIndex("fha_limit"))
            val convLimit = cursor.getInt(cursor.getColumnIndex("conv_limit"))
            val vaLimit = cursor.getInt(cursor.getColumnIndex("va_limit"))
            return StateLoanLimits(state, stateAbb, county, fhaLimit, convLimit, vaLimit)
        }

        /**
         * Keys must match the columns created in onCreate. The timestamp column is never set.
         */
        private fun toValues(limit: StateLoanLimits): ContentValues {
            val values = ContentValues()
            values.put("state_abb_code", limit.stateAbbreviation)
            values.put("state_name", limit.state)
            values.put("county", limit.county)
            values.put("fha_limit", limit.fhaLimit)
            values.put("conv_limit", limit.convLimit)
            values.put("va_limit", limit.vaLimit)
            return values
        }

        /**
         * The delete and all inserts share one transaction, so readers see either the old rows or
         * the new ones. An empty list clears the table. An insert that throws is skipped and not
         * counted. The count is ignored by refreshCounties.
         */
        fun replaceAll(values: List<StateLoanLimits>): Int {
            val db = writableDatabase
            var count = 0
            db.beginTransaction()
            try {
                // An empty where clause deletes every row.
                db.delete("loanlimit", "", null)
                for (value in values) {
                    try {
                        db.insert("loanlimit", null, toValues(value))
                        count++
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            return count
        }

        val all: List<StateLoanLimits>
            get() {
                val db = readableDatabase
                // Only state_name is ordered, so counties within a state come back in no set
                // order.
                val c = db.rawQuery("SELECT * FROM loanlimit ORDER BY state_name", null)
                c.use { c ->
                    val retVal: MutableList<StateLoanLimits> = ArrayList()
                    while (c.moveToNext()) {
                        retVal.add(readLimit(c))
                    }
                    return retVal
                }
            }

        /**
         * Both arguments are upper-cased before matching, so the stored values must already be
         * upper-case. For example, ("ca", "Marin") queries CA/MARIN. With no match, the first
         * county of the state by name is returned, which may differ from the county asked for.
         */
        fun findByStateAndCounty(state: String?, county: String?): StateLoanLimits? {
            if (state.isNullOrBlank()) {
                return null
            }
            if (county.isNullOrBlank()) {
                return null
            }
            val db = readableDatabase

            // if it's a county + state, let's give it a shot
            db.query("loanlimit", null, "state_abb_code=? AND county=?", arrayOf(state.uppercase(Locale.getDefault()), county.uppercase(Locale.getDefault())), null, null, "county", "1")
                    .use { cursor -> if (cursor.moveToFirst()) return readLimit(cursor) }

            // if not, let's search for the first state entry as the default
            return findByState(state)
        }

        /**
         * The query orders by county and is limited to 1 row, so the result is the alphabetically
         * first county of the state.
         */
        fun findByState(state: String): StateLoanLimits? {
            val db = readableDatabase

            db.query("loanlimit", null, "state_abb_code=?", arrayOf(state.uppercase(Locale.getDefault())), null, null, "county", "1")
                    .use { cursor -> if (cursor.moveToFirst()) return readLimit(cursor) }
            return null
        }

        fun getStateCodes(): List<String> {
            val db = readableDatabase
            // Null and empty codes are filtered out, so each returned code is non-empty and
            // appears once.
            val cursor = db.rawQuery("SELECT DISTINCT state_abb_code FROM loanlimit WHERE state_abb_code IS NOT NULL AND state_abb_code != '' ORDER BY state_abb_code ASC", null)
            cursor.use { c ->
                val results: MutableList<String> = ArrayList()
                while (c.moveToNext()) {
                    results.add(c.getString(c.getColumnIndex("state_abb_code")))
                }
                return results
            }
        }

        fun deleteAll() {
            try {
                val db = writableDatabase
                db.delete("loanlimit", "", null)
            } catch (ex: Exception) {
                ex.printStackTrace()
                ex.recordException()
            }
        }

        /**
         * Any version change drops the table. The data comes back only on the next successful
         * refresh.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            Logger.log("Upgrading county database from version "
                    + oldVersion + " to "
                    + newVersion + ", which will destroy all old data")
            val sql = "DROP TABLE IF EXISTS loanlimit"
            db.execSQL(sql)
            onCreate(db)
        }

        override fun onCreate(db: SQLiteDatabase) {
            // _id is generated by SQLite.
            val sql = "create table loanlimit (_id integer primary key autoincrement, state_abb_code text, state_name text, county text, fha_limit integer, conv_limit integer, va_limit integer, timestamp text)"
            db.execSQL(sql)
        }
    }
}
