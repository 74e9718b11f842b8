package app.graphql.adapter

import app.graphql.EnableChatMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object OptInInputAdapter : b_2<EnableChatMutation> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      EnableChatMutation {
    // Reading always throws. This adapter only writes the optIn value.
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: EnableChatMutation
  ) {
    writer.o1("optIn")
    d_2.f.b(writer, customScalarAdapters, value.optIn)
  }
}
