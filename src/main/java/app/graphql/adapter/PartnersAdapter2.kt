package app.graphql.adapter

import app.graphql.ShareFlowSearchPartnersQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object PartnersAdapter2 : b_2<ShareFlowSearchPartnersQuery.Data> {
    private val RESPONSE_FIELDS = listOf("partners")
    override fun a(reader: f_2, customScalarAdapters: p_2): ShareFlowSearchPartnersQuery.Data {
        var partners: ShareFlowSearchPartnersQuery.Partners? = null
        while (true) {
            when (reader.X0(RESPONSE_FIELDS)) {
                // nullable object adapter, called with its default arguments
                0 -> partners = d_2.b(d_2.d(NodesAdapter4, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // partners is passed as read, so a missing or null key gives Data(null) instead of
        // throwing.
        return ShareFlowSearchPartnersQuery.Data(partners)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ShareFlowSearchPartnersQuery.Data) {
        writer.o1("partners")
        // The key written must match the "partners" entry in RESPONSE_FIELDS for written JSON to
        // read back.
        d_2.b(d_2.d(NodesAdapter4, false, 1, null)).b(writer, customScalarAdapters, value.partners2)
    }
}
