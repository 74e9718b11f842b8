package app.graphql.adapter

import app.graphql.MimeroDrawsQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object RegularDrawsAdapter : b_2<MimeroDrawsQuery.LbaWareDraws> {
  private val RESPONSE_NAMES: List<String> = listOf("regularDraws")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      MimeroDrawsQuery.LbaWareDraws {
    var regularDraws: MimeroDrawsQuery.RegularDraws? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // This chain wraps DrawAdapter the same way in b, so the two must stay in step. A missing
        // key leaves regularDraws null.
        0 -> regularDraws = d_2.b(d_2.c(DrawAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return MimeroDrawsQuery.LbaWareDraws(
      regularDraws = regularDraws
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: MimeroDrawsQuery.LbaWareDraws
  ) {
    writer.o1("regularDraws")
    d_2.b(d_2.c(DrawAdapter, true)).b(writer, customScalarAdapters, value.regularDraws)
  }
}
