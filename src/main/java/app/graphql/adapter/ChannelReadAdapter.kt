/*
 * Maps the data payload of CreateOrUpdateChannelReadMutation to and from JSON. Its single field,
 * createOrUpdateChannelRead, is passed to ChannelReadWrapperAdapter and may be null.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChannelReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelReadAdapter : Adapter<CreateOrUpdateChannelReadMutation.Data> {
  private val RESPONSE_NAMES = listOf("createOrUpdateChannelRead")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateOrUpdateChannelReadMutation.Data {
    var _createOrUpdateChannelRead: CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead? =
        null
    while (true) {
      // Only index 0 is kept, so the result holds nothing but this one field.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _createOrUpdateChannelRead =
            ChannelReadWrapperAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // No field is required: if the key is absent or null, the Data is built with null.
    return CreateOrUpdateChannelReadMutation.Data(_createOrUpdateChannelRead)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateOrUpdateChannelReadMutation.Data
  ) {
    writer.name("createOrUpdateChannelRead")
    // The key is written every time, with a JSON null when the value is null.
    ChannelReadWrapperAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.createOrUpdateChannelRead)
  }
}
