/*
 * Converts the result object of the lock-rate mutation: a required success flag, plus an optional
 * lock period, lock status, lock expiration date and error object. fromJson collects the five
 * fields in any order into local variables and insists only on success. toJson writes all five
 * names in list order, using the same adapter for each field as fromJson. The date adapter is not
 * fixed here but looked up on each call from customScalarAdapters.
 */
package app.graphql.adapter

import app.adapter.RegionScalarAdapter
import app.graphql.ObLockRateMutation
import app.hermes.Iso8601DateTimeTypes
import app.hermes.LockedStatus
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanLockAdapter : Adapter<ObLockRateMutation.ObLockRate> {
    /**
     * Indices 0 to 4 here are the branch numbers in fromJson. lock_period, lock_status and
     * lock_expiration_date are snake case in JSON and camel case in the model.
     */
    private val RESPONSE_NAMES = listOf("success", "lock_period", "lock_status", "lock_expiration_date", "error")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ObLockRateMutation.ObLockRate {
        var _success: Boolean? = null
        var _lockPeriod: Int? = null
        var _lockStatus: LockedStatus? = null
        // Holds a java.util.Date produced by the adapter registered for the date-time scalar type;
        // no date parsing happens in this class.
        var _lockExpirationDate: Date? = null
        var _error: ObLockRateMutation.ObLockRateError? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> _lockPeriod = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // lock_status is decoded by RegionScalarAdapter wrapped in nullable(), so a JSON
                // null gives a null status.
                2 -> _lockStatus = RegionScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                // The adapter is fetched from customScalarAdapters on every read of this field, so
                // the accepted date format depends on what the caller registered for
                // Iso8601DateTimeTypes.dateTimeType.
                3 ->
                    _lockExpirationDate =
                        customScalarAdapters
                            .responseAdapterFor<Date>(
                                Iso8601DateTimeTypes.dateTimeType,
                            )
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                // obj(true) buffers the error object before ObLockRateErrorAdapter reads it, which
                // lets that adapter rewind within the object. The outer nullable() accepts a JSON
                // null error.
                4 ->
                    _error =
                        ObLockRateErrorAdapter
                            .obj(true)
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only success is checked with `!!`, so a response missing it throws. Every other field
        // may be absent and then stays null.
        return ObLockRateMutation.ObLockRate(
            success = _success!!,
            lockPeriod = _lockPeriod,
            lockStatus = _lockStatus,
            lockExpirationDate = _lockExpirationDate,
            error = _error,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObLockRateMutation.ObLockRate,
    ) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("lock_period")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.lockPeriod)
        writer.name("lock_status")
        RegionScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.lockStatus)
        writer.name("lock_expiration_date")
        // Uses the same lookup as fromJson, so for a given customScalarAdapters the date is
        // written and read by one adapter.
        customScalarAdapters
            .responseAdapterFor<Date>(
                Iso8601DateTimeTypes.dateTimeType,
            )
            .nullable()
            .toJson(writer, customScalarAdapters, value.lockExpirationDate)
        writer.name("error")
        ObLockRateErrorAdapter
            .obj(true)
            .nullable()
            .toJson(writer, customScalarAdapters, value.error)
    }
}
