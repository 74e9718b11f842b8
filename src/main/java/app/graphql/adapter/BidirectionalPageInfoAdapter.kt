package app.graphql.adapter

import app.graphql.AppUsersQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object BidirectionalPageInfoAdapter : b_2<AppUsersQuery.PageInfo> {
    /**
     * This field order differs from PageInfoAdapter9's. The when branches below are numbered to
     * this list, not to that one.
     */
    private val RESPONSE_FIELDS = listOf("hasNextPage", "startCursor", "endCursor", "hasPreviousPage")
    override fun a(reader: f_2, customScalarAdapters: p_2): AppUsersQuery.PageInfo {
        var hasNextPage: Boolean? = null
        var startCursor: String? = null
        var endCursor: String? = null
        var hasPreviousPage: Boolean? = null
        while (true) {
            when (reader.X0(RESPONSE_FIELDS)) {
                0 -> hasNextPage = d_2.f.a(reader, customScalarAdapters)
                1 -> startCursor = d_2.i.a(reader, customScalarAdapters)
                2 -> endCursor = d_2.i.a(reader, customScalarAdapters)
                3 -> hasPreviousPage = d_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // hasNextPage and hasPreviousPage are both required and throw if absent. The two cursors
        // may stay null.
        return AppUsersQuery.PageInfo(hasNextPage!!, startCursor, endCursor, hasPreviousPage!!)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: AppUsersQuery.PageInfo) {
        writer.o1("hasNextPage")
        d_2.f.b(writer, customScalarAdapters, value.hasNextPage)
        writer.o1("startCursor")
        d_2.i.b(writer, customScalarAdapters, value.startCursor)
        writer.o1("endCursor")
        d_2.i.b(writer, customScalarAdapters, value.endCursor)
        writer.o1("hasPreviousPage")
        d_2.f.b(writer, customScalarAdapters, value.hasPreviousPage)
    }
}
