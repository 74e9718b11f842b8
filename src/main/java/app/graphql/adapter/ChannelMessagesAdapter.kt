/*
 * Reads and writes a chat channel for GetChatMessagesQuery: a required guid plus an optional
 * messages object. Fields are gathered in whatever order the JSON gives them and checked only
 * after the object ends.
 */
package app.graphql.adapter

import app.graphql.GetChatMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelMessagesAdapter : Adapter<GetChatMessagesQuery.Channel> {
  private val RESPONSE_NAMES = listOf("guid", "messages")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatMessagesQuery.Channel {
    var _guid: String? = null
    var _messages: GetChatMessagesQuery.Messages? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the messages object, which lets TypenameHolderAdapter rewind over it;
        // nullable() turns a JSON null into a null Messages.
        1 -> _messages =
            TypenameHolderAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // A channel whose guid is missing or null throws here, while messages may stay null.
    return GetChatMessagesQuery.Channel(_guid!!, _messages)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatMessagesQuery.Channel
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("messages")
    TypenameHolderAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.messages)
  }
}
