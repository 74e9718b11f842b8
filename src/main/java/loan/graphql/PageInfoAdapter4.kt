package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object PageInfoAdapter4 : b_2<ChatMessagePagingFragment.PageInfo> {
    private val FIELD_NAMES = listOf("endCursor", "hasNextPage")
    override fun a(reader: f_2, customScalarAdapters: p_2):
            ChatMessagePagingFragment.PageInfo {
        var endCursor: String? = null
        var hasNextPage: Boolean? = null
        while (true) {
            when (reader.X0(FIELD_NAMES)) {
                0 -> endCursor = d_2.i.a(reader, customScalarAdapters)
                1 -> hasNextPage = d_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // endCursor may be null; hasNextPage is required, and !! throws NullPointerException if
        // the field never arrived.
        return ChatMessagePagingFragment.PageInfo(
            endCursor = endCursor,
            hasNextPage = hasNextPage!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: ChatMessagePagingFragment.PageInfo,
    ) {
        // Both keys are always written, even when endCursor is null.
        writer.o1("endCursor")
        d_2.i.b(writer, customScalarAdapters, value.endCursor)
        writer.o1("hasNextPage")
        d_2.f.b(writer, customScalarAdapters, value.hasNextPage)
    }
}
