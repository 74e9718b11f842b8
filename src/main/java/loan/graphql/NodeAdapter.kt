package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object NodeAdapter : b_2<ChatUserDetails.Edge> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): ChatUserDetails.Edge {
        var node: ChatUserDetails.Node? = null
        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                // If "node" never appears, node stays null and the Edge is still built with node =
                // null.
                0 -> node = d_2.b(d_2.d(ContactAdapter2, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return ChatUserDetails.Edge(
            node = node
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: ChatUserDetails.Edge
    ) {
        writer.o1("node")
        // Uses the same adapter chain as a(), so reading and writing treat node the same way.
        d_2.b(d_2.d(ContactAdapter2, false)).b(writer, customScalarAdapters, value.node)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "node"
    )
}
