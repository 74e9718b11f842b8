/*
 * Converts the response of CreateOrUpdateChatChannelReadMutation to and from Data, which wraps the
 * nullable createOrUpdateChannelRead object that ChannelReadAdapter2 reads and writes.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead
import app.graphql.CreateOrUpdateChatChannelReadMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateOrUpdateChannelReadAdapter: Adapter<Data> {
  private val RESPONSE_KEYS: List<String> = listOf("createOrUpdateChannelRead")

  /**
   * The loop keeps consuming keys until selectName stops reporting index 0. Data is then returned
   * with whatever was parsed last, or null if the field never came back.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var createOrUpdateChannelRead: CreateOrUpdateChannelRead? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> createOrUpdateChannelRead =
            ChannelReadAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> return Data(createOrUpdateChannelRead)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    // toJson writes the same key name that fromJson matches, which keeps the two directions
    // symmetric.
    writer.name("createOrUpdateChannelRead")
    ChannelReadAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.createOrUpdateChannelRead)
  }
}
