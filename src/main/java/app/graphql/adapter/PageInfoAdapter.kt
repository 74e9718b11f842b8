package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object PageInfoAdapter : b_2<AppraisalHistoriesQuery.PageInfo> {
  override fun a(reader: f_2, customScalarAdapters: p_2): AppraisalHistoriesQuery.PageInfo {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> hasNextPage = d_2.f.a(reader, customScalarAdapters)
        1 -> endCursor = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // hasNextPage must be present or this throws a NullPointerException. endCursor may be missing
    // or null.
    return AppraisalHistoriesQuery.PageInfo(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: AppraisalHistoriesQuery.PageInfo) {
    writer.o1("hasNextPage")
    d_2.f.b(writer, customScalarAdapters, value.hasNextPage)
    writer.o1("endCursor")
    d_2.i.b(writer, customScalarAdapters, value.endCursor)
  }

  /**
   * Branch 0 reads hasNextPage and branch 1 reads endCursor, in this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")
}
