package app.graphql.adapter

import app.graphql.MimeroDrawsQuery
import i6.Adapter
import i6.CustomScalarAdapters
import i6.NullableIntAdapter
import i6.Optional
import i6.StringAdapter
import i6.present
import m6.JsonReader
import m6.JsonWriter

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
        // startDate and endDate are always written; only payCalendarId may be omitted.
        writer.name("startDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("endDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
        // Absent leaves payCalendarId out; Present(null) writes an explicit null through the
        // nullable int adapter.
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
