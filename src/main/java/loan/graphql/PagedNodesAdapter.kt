package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * pageInfo is required and throws NullPointerException if missing. nodes may be absent, and the
 * list may also hold null entries.
 */
object PagedNodesAdapter : b_2<MessageConnection> {
  private val RESPONSE_NAMES = listOf("pageInfo", "nodes")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): MessageConnection  {
    var _pageInfo:MessageConnection.PageInfo? = null
    var _nodes:List<LoanDetailsMetadata?>? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          _pageInfo = d_2.c(PageInfoAdapter2).a(reader, customScalarAdapters)
          
        }
        1 -> {
          // Keep this chain identical to the one in b(), or written pages will not read back.
          _nodes = d_2.b(d_2.a(d_2.b(d_2.c(LoanDetailsMetadataAdapter, true)))).a(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    return MessageConnection(
      pageInfo = _pageInfo!!,
      nodes = _nodes
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: MessageConnection
  ) {
    writer.o1("pageInfo")
    d_2.c(PageInfoAdapter2).b(writer, customScalarAdapters, value.pageInfo)
    writer.o1("nodes")
    d_2.b(d_2.a(d_2.b(d_2.c(LoanDetailsMetadataAdapter, true)))).b(writer, customScalarAdapters, value.nodes)
  }
}
