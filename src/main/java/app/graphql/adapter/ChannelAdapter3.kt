package app.graphql.adapter

import app.graphql.GetChatMessagesQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Holds one nullable channel. An absent "channel" key yields null, not an error.
 */
internal object ChannelAdapter3 : b_2<GetChatMessagesQuery.Data> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      GetChatMessagesQuery.Data {
    var _channel: GetChatMessagesQuery.Channel? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _channel = d_2.b(d_2.c(ChannelMessagesAdapter, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetChatMessagesQuery.Data(
      channel = _channel
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: GetChatMessagesQuery.Data
  ) {
    writer.o1("channel")
    // Uses the same ChannelMessagesAdapter wrapping as the read path.
    d_2.b(d_2.c(ChannelMessagesAdapter, false)).b(writer, customScalarAdapters,
        value.channel)
  }

  private val RESPONSE_NAMES: List<String> = listOf("channel")
}
