/*
 * Converts between a rate-lock JSON object and LoanFragment. fromJson reads ten fields by their
 * index in FIELD_NAMES, requiring only guid and id, and toJson writes all ten in the same order.
 * The two date fields use the adapter registered in customScalarAdapters for
 * Iso8601DateTimeTypes.dateTimeType, wrapped in nullable(), so the scalar must be registered even
 * when both dates are null. Numbers use Apollo's nullable double and int adapters, so a JSON null
 * or an absent name leaves the property null.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object RateLockAdapter : Adapter<LoanFragment> {
    /**
     * JSON names are snake_case while properties are camelCase; the index links them, e.g.
     * "rate_lock_p_and_i_pmt" is index 5 and fills rateLockPAndIPmt. Renumber the branches if the
     * list changes.
     */
    private val FIELD_NAMES = listOf("guid", "id", "rate", "rate_lock_apr", "rate_lock_expiration_date", "rate_lock_p_and_i_pmt", "rate_lock_period"
            , "rate_lock_price", "rate_lock_request_date", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment {
        var guid: String? = null
        var id: String? = null
        var rate: Double? = null
        var rateLockApr: Double? = null
        var rateLockExpirationDate: Date? = null
        var rateLockPAndIPmt: Double? = null
        var rateLockPeriod: Int? = null
        var rateLockPrice: Double? = null
        var rateLockRequestDate: Date? = null
        var status: String? = null

        // Each pass reads one name; an index outside 0..9 ends the loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // guid and id use the non-null StringAdapter; status, at index 9, uses the
                // nullable one.
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // rate, APR, payment and price are read as Double; only rate_lock_period is read
                // as an Int.
                2 -> rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> rateLockApr = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // nullable wraps the date adapter so a JSON null yields null.
                4 -> rateLockExpirationDate = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
                5 -> rateLockPAndIPmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> rateLockPeriod = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> rateLockPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                8 -> rateLockRequestDate = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
                9 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Only guid and id are forced with !!; a missing one throws NullPointerException, while
        // the other eight stay null when absent.
        return LoanFragment(
                guid = guid!!,
                id = id!!,
                rate = rate,
                rateLockApr = rateLockApr,
                rateLockExpirationDate = rateLockExpirationDate,
                rateLockPAndIPmt = rateLockPAndIPmt,
                rateLockPeriod = rateLockPeriod,
                rateLockPrice = rateLockPrice,
                rateLockRequestDate = rateLockRequestDate,
                status = status
        )
    }

    /**
     * Writes name and value pairs only; the caller must have opened the surrounding object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("rate")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rate)
        writer.name("rate_lock_apr")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rateLockApr)
        writer.name("rate_lock_expiration_date")
        // A null date goes through the nullable() wrapper, which writes it as JSON null.
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.rateLockExpirationDate)
        writer.name("rate_lock_p_and_i_pmt")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rateLockPAndIPmt)
        writer.name("rate_lock_period")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.rateLockPeriod)
        writer.name("rate_lock_price")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rateLockPrice)
        writer.name("rate_lock_request_date")
        // Both dates are written with the same registered adapter used for reading, so the text
        // format round-trips.
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.rateLockRequestDate)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
