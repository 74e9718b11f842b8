/*
 * Serializes the two required integer variables of MimeroPayDateOffsetQuery and rejects any
 * attempt to read them from a response.
 */
package app.graphql.adapter

import app.graphql.MimeroPayDateOffsetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PayCalendarOffsetInputAdapter : Adapter<MimeroPayDateOffsetQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MimeroPayDateOffsetQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MimeroPayDateOffsetQuery,
  ) {
    // Both keys are always written, payCalendarId first and offset second, into an object the
    // caller has already opened.
    writer.name("payCalendarId")
    IntAdapter.toJson(writer, customScalarAdapters, value.payCalendarId)

    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)
  }
}
