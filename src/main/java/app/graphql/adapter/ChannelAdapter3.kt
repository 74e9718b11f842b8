/*
 * Maps the top-level data of GetChatMessagesQuery, which holds one optional channel object that
 * ChannelMessagesAdapter reads and writes.
 */
package app.graphql.adapter

import app.graphql.GetChatMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ChannelAdapter3 : Adapter<GetChatMessagesQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatMessagesQuery.Data {
    var _channel: GetChatMessagesQuery.Channel? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or missing channel leaves _channel null; otherwise ChannelMessagesAdapter parses
        // the fields of the object that obj() has opened.
        0 -> _channel = ChannelMessagesAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetChatMessagesQuery.Data(
      channel = _channel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChatMessagesQuery.Data
  ) {
    // Written with the same obj().nullable() chain as the read, so a null channel is emitted as
    // JSON null under the channel key.
    writer.name("channel")
    ChannelMessagesAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.channel)
  }

  private val RESPONSE_NAMES: List<String> = listOf("channel")
}
