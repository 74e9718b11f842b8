package app.graphql.adapter

import app.graphql.GetHermesContactsQuery.GetHermesContactsData
import app.graphql.GetHermesContactsQuery.HermesContactsConnection
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object HermesContactsQueryDataAdapter : b_2<GetHermesContactsData> {
    private val RESPONSE_KEYS = listOf("hermesContactsQuery")
    override fun a(reader: f_2, customScalarAdapters: p_2): GetHermesContactsData {
        var hermesContactsQuery: HermesContactsConnection? = null
        while (true) {
            when (reader.X0(RESPONSE_KEYS)) {
                0 -> hermesContactsQuery = d_2.c(FilteredNodesPageAdapter).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // hermesContactsQuery is required: if the key never appears, !! throws
        // NullPointerException instead of building a partial object.
        return GetHermesContactsData(
            hermesContactsQuery = hermesContactsQuery!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: GetHermesContactsData) {
        writer.o1("hermesContactsQuery")
        // Written unconditionally, since a guarantees a non-null value.
        d_2.c(FilteredNodesPageAdapter).b(writer, customScalarAdapters, value.hermesContactsQuery)
    }

}
