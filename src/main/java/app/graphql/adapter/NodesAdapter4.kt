package app.graphql.adapter

import app.graphql.ShareFlowSearchPartnersQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object NodesAdapter4 : b_2<ShareFlowSearchPartnersQuery.Partners> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun a(reader: f_2, customScalarAdapters: p_2): ShareFlowSearchPartnersQuery.Partners {
        // Both the list and each element may be null, matching the declared type. An absent
        // "nodes" key leaves the whole list null.
        var _nodes: List<ShareFlowSearchPartnersQuery.Node1?>? = null
        while (reader.X0(RESPONSE_NAMES) == 0) {
            _nodes = d_2.b(d_2.a(d_2.b(d_2.d(UserAdapter5, false)))).a(reader, customScalarAdapters)
        }
        return ShareFlowSearchPartnersQuery.Partners(
          nodes = _nodes
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ShareFlowSearchPartnersQuery.Partners) {
        writer.o1("nodes")
        // Uses the same nested adapter chain as a. Changing one without the other breaks the round
        // trip.
        d_2.b(d_2.a(d_2.b(d_2.d(UserAdapter5, false)))).b(writer, customScalarAdapters, value.nodes)
    }
}
