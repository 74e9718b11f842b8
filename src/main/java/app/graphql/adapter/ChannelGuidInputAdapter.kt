package app.graphql.adapter

import app.graphql.CreateOrUpdateChannelReadMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object ChannelGuidInputAdapter : b_2<CreateOrUpdateChannelReadMutation> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      CreateOrUpdateChannelReadMutation {
    // Input-only type, so reading through this adapter always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: CreateOrUpdateChannelReadMutation
  ) {
    // channel_guid is the sole field and is always written.
    writer.o1("channel_guid")
    d_2.a.b(writer, customScalarAdapters, value.channelGuid)
  }
}
