package app.graphql.adapter

import app.graphql.AusFindingsQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object AusFindingsResponseAdapter : b_2<AusFindingsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("getListQuery")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      AusFindingsQuery.Data {
    var listQuery: List<AusFindingsQuery.ListQueryItem>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // The property is listQuery, but the response key is "getListQuery"; the key must match
        // RESPONSE_NAMES.
        0 -> listQuery = d_2.a(d_2.c(ListQueryItemAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The list is required, so if "getListQuery" never appeared, !! throws a NullPointerException.
    return AusFindingsQuery.Data(
      listQuery = listQuery!!
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: AusFindingsQuery.Data
  ) {
    writer.o1("getListQuery")
    d_2.a(d_2.c(ListQueryItemAdapter, true)).b(writer, customScalarAdapters, value.listQuery)
  }
}
