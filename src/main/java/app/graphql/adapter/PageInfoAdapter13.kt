package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object PageInfoAdapter13 : b_2<ActivityFeedPagedResolvedLoanTasksQuery.PageInfo> {
  /**
   * Each name's position is the branch number in the loop below, so reordering this list remaps
   * the fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage", "startCursor")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      ActivityFeedPagedResolvedLoanTasksQuery.PageInfo {
    var endCursor: String? = null
    var hasNextPage: Boolean? = null
    var startCursor: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> endCursor = d_2.i.a(reader, customScalarAdapters)
        1 -> hasNextPage = d_2.f.a(reader, customScalarAdapters)
        2 -> startCursor = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // hasNextPage is required, so if it never appeared, !! throws a NullPointerException. Both
    // cursors may stay null.
    return ActivityFeedPagedResolvedLoanTasksQuery.PageInfo(
      endCursor = endCursor,
      hasNextPage = hasNextPage!!,
      startCursor = startCursor
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: ActivityFeedPagedResolvedLoanTasksQuery.PageInfo
  ) {
    writer.o1("endCursor")
    d_2.i.b(writer, customScalarAdapters, value.endCursor)
    writer.o1("hasNextPage")
    d_2.f.b(writer, customScalarAdapters, value.hasNextPage)
    writer.o1("startCursor")
    d_2.i.b(writer, customScalarAdapters, value.startCursor)
  }
}
