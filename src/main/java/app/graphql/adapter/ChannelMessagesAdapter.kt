package app.graphql.adapter

import app.graphql.GetChatMessagesQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object ChannelMessagesAdapter : Adapter<GetChatMessagesQuery.Channel> {
  private val RESPONSE_NAMES = listOf("guid", "messages")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatMessagesQuery.Channel {
    var _guid: String? = null
    var _messages: GetChatMessagesQuery.Messages? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // messages may be null or absent, and both leave _messages null.
        1 -> _messages =
            Adapters.nullable(Adapters.obj(TypenameHolderAdapter, true)).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // guid is required and throws NullPointerException if it never appeared.
    return GetChatMessagesQuery.Channel(_guid!!, _messages)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatMessagesQuery.Channel
  ) {
    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("messages")
    Adapters.nullable(Adapters.obj(TypenameHolderAdapter, true)).toJson(writer, customScalarAdapters,
        value.messages)
  }
}
