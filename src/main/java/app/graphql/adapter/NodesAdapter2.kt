package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/** Reads and writes [ShareFlowSearchAppUsersQuery.AppUsers]. */
public object NodesAdapter2: b_2<ShareFlowSearchAppUsersQuery.AppUsers> {
  private val RESPONSE_NAMES: List<String> = listOf("nodes")

  public override fun a(reader: f_2, customScalarAdapters: p_2):
      ShareFlowSearchAppUsersQuery.AppUsers {
    // Both the list and each element may be null. A missing nodes key leaves nodes null instead of
    // throwing, and the writer uses the identical wrapper chain.
    var nodes: List<ShareFlowSearchAppUsersQuery.Node?>? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> nodes = d_2.b(d_2.a(d_2.b(d_2.c(ContactInfoAdapter3, false)))).a(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return ShareFlowSearchAppUsersQuery.AppUsers(
      nodes = nodes
    )
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: ShareFlowSearchAppUsersQuery.AppUsers
  ) {
    writer.o1("nodes")
    d_2.b(d_2.a(d_2.b(d_2.c(ContactInfoAdapter3, false)))).b(writer, customScalarAdapters,
        value.nodes)
  }
}
