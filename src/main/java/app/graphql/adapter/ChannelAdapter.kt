package app.graphql.adapter

import app.graphql.GetChannelQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ChannelAdapter : b_2<GetChannelQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("channel")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      GetChannelQuery.Data {
    var channel: GetChannelQuery.Channel? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // channel stays null when absent. No field of this Data is required.
        0 -> channel = d_2.b(d_2.c(ChannelAdapter2, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetChannelQuery.Data(
      channel = channel
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      GetChannelQuery.Data) {
    writer.o1("channel")
    // Same chain as the reader, with the false flag on ChannelAdapter2.
    d_2.b(d_2.c(ChannelAdapter2, false)).b(writer, customScalarAdapters,
        value.channel)
  }
}
