/*
 * Serializes the variables of MimeroHeldQuery as fields of a JSON object the caller has already
 * opened; this adapter writes names and values only, never beginObject or endObject.
 */
package app.graphql.adapter

import app.graphql.MimeroHeldQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of MimeroHeldQuery; reading throws because variables are only ever
 * sent.
 */
object DateRangeInputAdapter2: Adapter<MimeroHeldQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MimeroHeldQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MimeroHeldQuery,
  ) {
    // startDate and endDate are always written as non-null strings, while whether payCalendarId is
    // written depends on its Optional wrapper.
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    // Optional.Absent omits payCalendarId entirely. Optional.Present(null) still writes the key
    // with a JSON null, and Present(7) writes 7.
    if (value.payCalendarId is Optional.Present) {
      writer.name("payCalendarId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.payCalendarId)
    }
  }
}
