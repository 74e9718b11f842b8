package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

public object PageInfoAdapter2 : b_2<PagedResult.PageInfo> {
  /**
   * Branches 0 to 3 follow this order, and the writer emits keys in the same order.
   */
  private val RESPONSE_FIELDS: List<String> = listOf("startCursor",
      "endCursor",
      "hasNextPage",
      "hasPreviousPage")

  override public fun a(reader: f_2, customScalarAdapters: p_2):
      PagedResult.PageInfo {
    var _startCursor: String? = null
    var _endCursor: String? = null
    var _hasNextPage: Boolean? = null
    var _hasPreviousPage: Boolean? = null
    while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> _startCursor = d_2.i.a(reader, customScalarAdapters)
        1 -> _endCursor = d_2.i.a(reader, customScalarAdapters)
        2 -> _hasNextPage = d_2.f.a(reader, customScalarAdapters)
        3 -> _hasPreviousPage = d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Cursors may be absent and stay null, but hasNextPage and hasPreviousPage must both be
    // present or !! throws NullPointerException.
    return PagedResult.PageInfo(
      startCursor = _startCursor,
      endCursor = _endCursor,
      hasNextPage = _hasNextPage!!,
      hasPreviousPage = _hasPreviousPage!!
    )
  }

  override public fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: PagedResult.PageInfo,
  ) {
    writer.o1("startCursor")
    d_2.i.b(writer, customScalarAdapters, value.startCursor)
    writer.o1("endCursor")
    d_2.i.b(writer, customScalarAdapters, value.endCursor)
    writer.o1("hasNextPage")
    d_2.f.b(writer, customScalarAdapters, value.hasNextPage)
    writer.o1("hasPreviousPage")
    d_2.f.b(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
