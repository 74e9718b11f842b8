/*
 * Carries a loan's rate-lock state and figures, built from JSON, from a LoanFragment or from a
 * Parcel. Dates cross the Parcel as server-formatted strings and are read back through
 * parseDateOrNull. displayFields gives pairs of a resource key and a formatted value for display.
 * toMap gives snake_case keys with the same names fromJson reads. RateLockStatus turns raw status
 * strings into entries and falls back to UNLOCKED.
 */
package mortgage.quote

import android.os.Parcel
import android.os.Parcelable
import app.drawing.DimensionUtils
import app.drawing.formatDisplayDate
import app.drawing.formatServerDate
import app.drawing.getDate
import app.drawing.getDouble
import app.drawing.getInt
import app.drawing.getStringValue
import app.drawing.parseDateOrNull
import loan.graphql.LoanFragment
import org.json.JSONObject
import java.util.Date

data class RateInfo(
        val status: RateLockStatus,
        val rate: Double,
        val rateLockExpirationDate: Date?,
        val rateLockRequestDate: Date?,
        val rateLockPeriod: Int,
        val rateLockPrice: Double,
        val rateLockApr: Double,
        val rateLockPAndIPmt: Double
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: status, rate, expiration date, request
     * date, period, price, APR, payment. Changing the order on either side shifts every later
     * field.
     */
    constructor(parcel: Parcel) : this(
            RateLockStatus.fromValue(parcel.readString()),
            parcel.readDouble(),
            parcel.readString().parseDateOrNull(),
            parcel.readString().parseDateOrNull(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble())

    /**
     * Drops pairs whose value is null or empty, so a missing date removes its row. The period row
     * is never dropped, and a period of 0 shows "0 days". The keys are resource-key strings, not
     * translated text.
     */
    val displayFields
        get() = listOf(
                "res:ob.status_label" to status.label,
                "res:ob.rate_label" to DimensionUtils.formatPercent(rate),
                "res:ob.rate_expiration_date_label" to rateLockExpirationDate?.formatDisplayDate(),
                "res:ob.rate_request_date_label" to rateLockRequestDate?.formatDisplayDate(),
                "res:ob.rate_lock_period_label" to "$rateLockPeriod days",
                "res:ob.rate_lock_price_label" to DimensionUtils.formatCurrency(rateLockPrice),
                "res:ob.rate_lock_apr_label" to DimensionUtils.formatPercent(rateLockApr),
                "res:ob.rate_lock_p_and_i_pmt_label" to DimensionUtils.formatCurrency(rateLockPAndIPmt)
        ).filter { (_, value) -> !value.isNullOrEmpty() }

    override fun toString() =
            "OBRateInfo(status=$status, rate=$rate, rateLockExpirationDate=$rateLockExpirationDate, " +
                    "rateLockRequestDate=$rateLockRequestDate, rateLockPeriod=$rateLockPeriod, " +
                    "rateLockPrice=$rateLockPrice, rateLockAPR=$rateLockApr, rateLockPandI=$rateLockPAndIPmt)"

    /**
     * A null date is written as a null string, which the Parcel constructor reads back through
     * parseDateOrNull.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.status)
        parcel.writeDouble(rate)
        parcel.writeString(rateLockExpirationDate?.formatServerDate())
        parcel.writeString(rateLockRequestDate?.formatServerDate())
        parcel.writeInt(rateLockPeriod)
        parcel.writeDouble(rateLockPrice)
        parcel.writeDouble(rateLockApr)
        parcel.writeDouble(rateLockPAndIPmt)
    }

    override fun describeContents() = 0

    /**
     * Keys match the JSON names fromJson reads, and dates use the server format. Null dates stay
     * as null values in the map.
     */
    fun toMap() = mapOf(
            "status" to status.status,
            "rate" to rate,
            "rate_lock_expiration_date" to rateLockExpirationDate?.formatServerDate(),
            "rate_lock_request_date" to rateLockRequestDate?.formatServerDate(),
            "rate_lock_period" to rateLockPeriod,
            "rate_lock_price" to rateLockPrice,
            "rate_lock_apr" to rateLockApr,
            "rate_lock_p_and_i_pmt" to rateLockPAndIPmt
    )

    /**
     * status is the raw string used in JSON, Parcel and toMap, while label is a resource key for
     * display.
     */
    enum class RateLockStatus(val status: String, val label: String) {
        LOCKED("locked", "res:ob.locked_label"),
        PENDING("lock_pending", "res:ob.lock_pending_label"),
        DENIED("denied", "res:ob.denied_label"),
        UNLOCKED("not_locked", "res:ob.not_locked_label");

        // The find compares exact strings, so a value that differs only in case, such as "Locked",
        // also falls back to UNLOCKED.
        companion object {
            // Unknown or missing values fall back to UNLOCKED
            fun fromValue(status: String?) = values().find { it.status == status } ?: UNLOCKED
        }
    }

    /**
     * Serves as the Parcelable creator that Android looks up by the name CREATOR. It also holds
     * the JSON and fragment parsers.
     */
    companion object CREATOR : Parcelable.Creator<RateInfo> {
        /**
         * Missing numeric keys default to 0 or 0.0. A status that matches no entry becomes
         * UNLOCKED.
         */
        val fromJson: (JSONObject) -> RateInfo = { json ->
            RateInfo(
                    RateLockStatus.fromValue(json.getStringValue("status")),
                    json.getDouble("rate", 0.0),
                    json.getDate("rate_lock_expiration_date"),
                    json.getDate("rate_lock_request_date"),
                    json.getInt("rate_lock_period", 0),
                    json.getDouble("rate_lock_price", 0.0),
                    json.getDouble("rate_lock_apr", 0.0),
                    json.getDouble("rate_lock_p_and_i_pmt", 0.0)
            )
        }

        /**
         * Null fragment numbers become 0 or 0.0. A null status is passed as "", which matches no
         * entry and so gives UNLOCKED. Dates are taken over unchanged, nulls included.
         */
        val fromFields: (LoanFragment) -> RateInfo = { fragment ->
            RateInfo(
                    RateLockStatus.fromValue(fragment.status ?: ""),
                    fragment.rate ?: 0.0,
                    fragment.rateLockExpirationDate,
                    fragment.rateLockRequestDate,
                    fragment.rateLockPeriod ?: 0,
                    fragment.rateLockPrice ?: 0.0,
                    fragment.rateLockApr ?: 0.0,
                    fragment.rateLockPAndIPmt ?: 0.0
            )
        }

        override fun createFromParcel(parcel: Parcel) = RateInfo(parcel)

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<RateInfo?> = arrayOfNulls(size)
    }
}
