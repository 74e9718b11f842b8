/*
 * Serializes the MimeroDrawsQuery variables. startDate and endDate are always written, and
 * payCalendarId only when the caller set it. Reading is unsupported and throws.
 */
package app.graphql.adapter

import app.graphql.MimeroDrawsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object DateRangeInputAdapter : Adapter<MimeroDrawsQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MimeroDrawsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MimeroDrawsQuery
    ) {
        // The two dates are written as plain strings in this order. StringAdapter takes non-null
        // values, so both must be set.
        writer.name("startDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("endDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
        // Optional.Absent leaves the key out entirely, while Optional.Present(null) writes
        // payCalendarId: null. For example, Present(7) writes 7. present() unwraps the Optional
        // before the int adapter runs.
        if (value.payCalendarId is Optional.Present) {
            writer.name("payCalendarId")
            NullableIntAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.payCalendarId
            )
        }
    }
}
