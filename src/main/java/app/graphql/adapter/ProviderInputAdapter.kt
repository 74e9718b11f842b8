package app.graphql.adapter

import app.adapter.EmailScalarAdapter
import app.graphql.AusStateQuery
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

object ProviderInputAdapter : b_2<AusStateQuery> {
    override fun a(reader: f_2, customScalarAdapters: p_2): AusStateQuery {
        // Used only to write query variables, so reading one back always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: AusStateQuery) {
        // optional variables are written only when a value is present
        if (value.loanAppGuid is g0_2.c_2) {
            writer.o1("loanAppGuid")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.loanAppGuid)
        }
        if (value.loanGuid is g0_2.c_2) {
            writer.o1("loanGuid")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.loanGuid)
        }
        // provider is always written, after the two optional GUIDs, through EmailScalarAdapter.
        writer.o1("provider")
        EmailScalarAdapter.b(writer, customScalarAdapters, value.provider)
    }

}
