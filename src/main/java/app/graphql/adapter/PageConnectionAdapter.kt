package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object PageConnectionAdapter : b_2<AppraisalHistoriesQuery.AppraisalHistories> {
  private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      AppraisalHistoriesQuery.AppraisalHistories {
    var pageInfo: AppraisalHistoriesQuery.PageInfo? = null
    var edges: List<AppraisalHistoriesQuery.Edge?>? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Index 0 is pageInfo and 1 is edges, following the order of RESPONSE_NAMES.
        0 -> pageInfo = d_2.c(PageInfoAdapter, false).a(reader, customScalarAdapters)
        1 -> edges = d_2.b(d_2.a(d_2.b(d_2.c(NodeDataAdapter, false)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // pageInfo is required and throws NullPointerException when absent. edges stays null when
    // absent.
    return AppraisalHistoriesQuery.AppraisalHistories(
      pageInfo = pageInfo!!,
      edges = edges
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      AppraisalHistoriesQuery.AppraisalHistories) {
    writer.o1("pageInfo")
    d_2.c(PageInfoAdapter, false).b(writer, customScalarAdapters, value.pageInfo)

    writer.o1("edges")
    // Must build the same adapter chain as the reader does for edges, or written output will not
    // read back.
    d_2.b(d_2.a(d_2.b(d_2.c(NodeDataAdapter, false)))).b(writer,
        customScalarAdapters, value.edges)
  }
}
