/*
 * Converts a channel object of GetMoreChannelMessagesQuery to and from JSON. The channel holds
 * only a nullable messages object, whose contents TypenameOwnerAdapter reads and writes.
 */
package app.graphql.adapter

import app.graphql.GetMoreChannelMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MessagesDataAdapter : Adapter<GetMoreChannelMessagesQuery.Channel> {
  /**
   * This is the only name read. selectName returns 0 for it, and any other result ends the loop.
   */
  private val RESPONSE_NAMES = listOf("messages")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetMoreChannelMessagesQuery.Channel {
    var messages: GetMoreChannelMessagesQuery.Messages? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the messages object before TypenameOwnerAdapter reads it. A JSON null
        // or a missing key leaves messages null, so the Channel is still built.
        0 -> messages = TypenameOwnerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetMoreChannelMessagesQuery.Channel(
      messages = messages
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMoreChannelMessagesQuery.Channel
  ) {
    writer.name("messages")
    // Messages are written under the same key, with null written as an explicit JSON null.
    TypenameOwnerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.messages)
  }
}
