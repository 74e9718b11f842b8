/*
 * Writes the variables of GetChannelQuery: guid, messageFirst and userGuids, each only when it is
 * Optional.Present. Absent variables leave no trace in the output, while Present(null) sends an
 * explicit null. fromJson always throws, and toJson writes bare name/value pairs, so the caller
 * must have opened the object.
 */
package app.graphql.adapter

import app.graphql.GetChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

object MessageInputAdapter : Adapter<GetChannelQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChannelQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChannelQuery
  ) {
    if (value.guid is Optional.Present) {
      writer.name("guid")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.guid)
    }
    if (value.messageFirst is Optional.Present) {
      writer.name("messageFirst")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.messageFirst)
    }
    if (value.userGuids is Optional.Present) {
      writer.name("userGuids")
      // The list itself may be null, but its items may not. Present(listOf("a", "b")) writes
      // ["a","b"], and Present(null) writes null.
      StringAdapter.list().nullable().optional().toJson(writer,
          customScalarAdapters, value.userGuids)
    }
  }
}
