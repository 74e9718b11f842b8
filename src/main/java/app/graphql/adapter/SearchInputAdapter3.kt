package app.graphql.adapter

import app.graphql.GetContactsQuery
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

// Serializes the operation's variables; optional values are written only when present.
object SearchInputAdapter3 : b_2<GetContactsQuery> {
    override fun b(writer: g_2, customScalarAdapters: p_2, value: GetContactsQuery) {
        if (value.search is g0_2.c_2) {
            writer.o1("search")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.search)
        }
        if (value.first is g0_2.c_2) {
            writer.o1("first")
            // first is the only variable here written through d_2.k; search and after use d_2.i.
            d_2.e(d_2.k).b(writer, customScalarAdapters, value.first)
        }
        if (value.after is g0_2.c_2) {
            writer.o1("after")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.after)
        }
    }
    /**
     * Reading this type always throws IllegalStateException; it is only ever serialized.
     */
    override fun a(reader: f_2, customScalarAdapters: p_2): GetContactsQuery = error("Input type used in output position")
}
