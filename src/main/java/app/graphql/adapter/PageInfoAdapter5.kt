package app.graphql.adapter

import app.graphql.GetChannelsQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object PageInfoAdapter5 : b_2<GetChannelsQuery.PageInfo> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      GetChannelsQuery.PageInfo {
    var _endCursor: String? = null
    var _hasNextPage: Boolean? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _endCursor = d_2.i.a(reader, customScalarAdapters)
        1 -> _hasNextPage = d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // hasNextPage is required: if it is absent or null, !! throws NullPointerException. endCursor
    // may stay null.
    return GetChannelsQuery.PageInfo(
      endCursor = _endCursor,
      hasNextPage = _hasNextPage!!
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: GetChannelsQuery.PageInfo
  ) {
    writer.o1("endCursor")
    d_2.i.b(writer, customScalarAdapters, value.endCursor)
    writer.o1("hasNextPage")
    d_2.f.b(writer, customScalarAdapters, value.hasNextPage)
  }

  /**
   * Index 0 is endCursor and index 1 is hasNextPage, matching the branches in a.
   */
  private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")
}
