package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import runtime.api.Adapter
import runtime.api.Adapters
import runtime.api.CustomScalarAdapters
import runtime.json.JsonReader
import runtime.json.JsonWriter
import java.util.Date

/**
 * Reads and writes the rate lock fields of a loan. guid and id are required; the other eight may
 * be null or absent.
 */
object RateLockAdapter : Adapter<LoanFragment> {
    /**
     * Positions in this list drive the when branches in fromJson. The entries are the snake_case
     * wire names, while the Kotlin properties are camelCase.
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

        // Keys are accepted in any order. Any index outside FIELD_NAMES ends the loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> rate = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> rateLockApr = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // nullable wraps the date adapter so a JSON null yields null. The result is then
                // cast to Date?.
                4 -> rateLockExpirationDate = Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.dateTimeType)).fromJson(reader, customScalarAdapters) as Date?
                5 -> rateLockPAndIPmt = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // rate_lock_period is read as Int, unlike rate, APR, payment and price, which are
                // Double.
                6 -> rateLockPeriod = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> rateLockPrice = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                8 -> rateLockRequestDate = Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.dateTimeType)).fromJson(reader, customScalarAdapters) as Date?
                9 -> status = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing guid or id throws NullPointerException, while absent optional fields stay
        // null.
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
     * Every name is written in FIELD_NAMES order, whether or not its value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment) {
        writer.name("guid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("rate")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rate)
        writer.name("rate_lock_apr")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rateLockApr)
        writer.name("rate_lock_expiration_date")
        Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.dateTimeType)).toJson(writer, customScalarAdapters, value.rateLockExpirationDate)
        writer.name("rate_lock_p_and_i_pmt")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rateLockPAndIPmt)
        writer.name("rate_lock_period")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.rateLockPeriod)
        writer.name("rate_lock_price")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rateLockPrice)
        writer.name("rate_lock_request_date")
        Adapters.nullable(customScalarAdapters.adapterFor(Iso8601DateTimeTypes.dateTimeType)).toJson(writer, customScalarAdapters, value.rateLockRequestDate)
        writer.name("status")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
