/*
 * Serialises the variables of a net pay query. It only writes; fromJson throws
 * IllegalStateException because this type is never decoded.
 */
package app.graphql.adapter

import app.graphql.MimeroNetPayQuery as NetPayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object PayCalendarInputAdapter : Adapter<NetPayQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetPayQuery = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetPayQuery) {
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    // startDate and endDate are always written as required strings. An Absent payCalendarId omits
    // the key entirely, while Present(null) writes payCalendarId: null.
    if (value.payCalendarId is Optional.Present) {
      writer.name("payCalendarId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.payCalendarId)
    }
  }
}
