package app.graphql.adapter

import app.graphql.LoanDetailsQuery
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

// Serializes the operation's variables; optional values are written only when present.
object LoanInputAdapter2 : b_2<LoanDetailsQuery> {
    override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanDetailsQuery) {
        // Each of the three guids is checked separately, so any subset of them, including none,
        // can be sent; absent ones are omitted, not written.
        if (value.appUserGuid is g0_2.c_2) {
            writer.o1("appUserGuid")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.appUserGuid)
        }
        if (value.loanGuid is g0_2.c_2) {
            writer.o1("loanGuid")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.loanGuid)
        }
        if (value.loanAppGuid is g0_2.c_2) {
            writer.o1("loanAppGuid")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.loanAppGuid)
        }
    }
    override fun a(reader: f_2, customScalarAdapters: p_2): LoanDetailsQuery = error("Input type used in output position")
}
