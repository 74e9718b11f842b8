package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object EdgesAdapter2 : b_2<ActivityFeedLoanTasksQuery.LoanTasksConnection> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      ActivityFeedLoanTasksQuery.LoanTasksConnection {
    var _edges: List<ActivityFeedLoanTasksQuery.Node1?>? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // The nested wrappers yield List<Node1?>?, so both the list and each element may be null.
        0 -> _edges = d_2.b(d_2.a(d_2.b(d_2.c(NodeEdgeAdapter2, false))))
            .a(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityFeedLoanTasksQuery.LoanTasksConnection(
      edges = _edges
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: ActivityFeedLoanTasksQuery.LoanTasksConnection
  ) {
    writer.o1("edges")
    // The write chain must mirror the read chain in a exactly.
    d_2.b(d_2.a(d_2.b(d_2.c(NodeEdgeAdapter2, false)))).b(writer,
        customScalarAdapters, value.edges)
  }

  private val RESPONSE_NAMES: List<String> = listOf("edges")
}
