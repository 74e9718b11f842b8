package app.graphql.adapter

import app.graphql.CreateChatChannelMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ChannelErrorsAdapter : b_2<CreateChatChannelMutation.CreateChannel> {
  private val RESPONSE_NAMES: List<String> = listOf("channel", "errors")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      CreateChatChannelMutation.CreateChannel {
    var channel: CreateChatChannelMutation.Channel? = null
    var errors: List<String>? = null

    while (true) {
      // Index 0 is channel and 1 is errors. Neither is required, so both stay null when absent.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> channel = d_2.b(d_2.c(ChannelErrorsAdapter2, true)).a(reader, customScalarAdapters)
        1 -> errors = d_2.b(d_2.a(d_2.a)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CreateChatChannelMutation.CreateChannel(
      channel = channel,
      errors = errors
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      CreateChatChannelMutation.CreateChannel) {
    // The writer mirrors the reader's adapter chains. Changing either side alone breaks reading
    // back what was written.
    writer.o1("channel")
    d_2.b(d_2.c(ChannelErrorsAdapter2, true)).b(writer, customScalarAdapters, value.channel)

    writer.o1("errors")
    d_2.b(d_2.a(d_2.a)).b(writer, customScalarAdapters,
        value.errors)
  }
}
