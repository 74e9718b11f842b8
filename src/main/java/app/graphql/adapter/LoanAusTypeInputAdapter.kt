package app.graphql.adapter

import app.adapter.TitleScalarAdapter
import app.graphql.AusFetchNewFindingsForLoanMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object LoanAusTypeInputAdapter : b_2<AusFetchNewFindingsForLoanMutation> {
    override fun a(reader: f_2, customScalarAdapters: p_2): AusFetchNewFindingsForLoanMutation {
        // Used only to write mutation variables, so reading one back always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: AusFetchNewFindingsForLoanMutation) {
        writer.o1("loanGuid")
        d_2.a.b(writer, customScalarAdapters, value.loanGuid)
        writer.o1("ausType")
        // ausType is written through TitleScalarAdapter, so its wire form follows that adapter.
        TitleScalarAdapter.b(writer, customScalarAdapters, value.ausType)
    }

}
