package app.graphql.adapter

import app.graphql.GetMoreChannelMessagesQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * This is a one-field wrapper. "messages" is optional and stays null when the channel object lacks
 * it.
 */
object MessagesDataAdapter : Adapter<GetMoreChannelMessagesQuery.Channel> {
  private val RESPONSE_NAMES = listOf("messages")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetMoreChannelMessagesQuery.Channel {
    var messages: GetMoreChannelMessagesQuery.Messages? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> messages = Adapters.b(Adapters.c(TypenameOwnerAdapter, true)).fromJson(reader, customScalarAdapters)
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
    // This uses the same adapter chain as fromJson, so written output reads back into the same
    // type.
    writer.o1("messages")
    Adapters.b(Adapters.c(TypenameOwnerAdapter, true)).toJson(writer, customScalarAdapters, value.messages)
  }
}
