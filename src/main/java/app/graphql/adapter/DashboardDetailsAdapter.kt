package app.graphql.adapter

import app.graphql.TalreDorQuery
import app.graphql.ContentData
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object DashboardDetailsAdapter : b_2<TalreDorQuery.Data> {
    private val RESPONSE_FIELDS = listOf("dashboardDetails")
    override fun a(reader: f_2, customScalarAdapters: p_2): TalreDorQuery.Data {
        var dashboardDetails: List<ContentData>? = null
        while (true) {
            when (reader.X0(RESPONSE_FIELDS)) {
                // list of object adapters, called with their default arguments
                0 -> dashboardDetails = d_2.a(d_2.d(ContentDataAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // The list is required, so an absent key throws NullPointerException. An empty list passes
        // through as empty.
        return TalreDorQuery.Data(dashboardDetails!!)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: TalreDorQuery.Data) {
        writer.o1("dashboardDetails")
        d_2.a(d_2.d(ContentDataAdapter, false, 1, null)).b(writer, customScalarAdapters, value.dashboardDetails)
    }
}
