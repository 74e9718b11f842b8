package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object CursorLoanTaskAdapter : b_2<ActivityFeedPagedResolvedLoanTasksQuery.Edge> {
  override fun a(reader: f_2, customScalarAdapters: p_2): ActivityFeedPagedResolvedLoanTasksQuery.Edge {
    var cursor: String? = null
    var loanTask: ActivityFeedPagedResolvedLoanTasksQuery.LoanTask? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> cursor = d_2.a.a(reader, customScalarAdapters)
        // The loan task adapter is wrapped the same way as in b. Keep the two in step.
        1 -> loanTask = d_2.b(d_2.c(LoanTaskAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // cursor is required and throws a NullPointerException if missing. loan_task may be absent and
    // then stays null.
    return ActivityFeedPagedResolvedLoanTasksQuery.Edge(
      cursor = cursor!!,
      loanTask = loanTask
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: ActivityFeedPagedResolvedLoanTasksQuery.Edge) {
    writer.o1("cursor")
    d_2.a.b(writer, customScalarAdapters, value.cursor)
    writer.o1("loan_task")
    d_2.b(d_2.c(LoanTaskAdapter, true)).b(writer, customScalarAdapters, value.loanTask)
  }

  /**
   * Branch 0 reads cursor and branch 1 reads loan_task, matching this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("cursor", "loan_task")
}
