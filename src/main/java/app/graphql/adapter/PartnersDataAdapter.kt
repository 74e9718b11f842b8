package app.graphql.adapter

import app.graphql.GetPartnersThroughLoanQuery.Loan
import app.graphql.GetPartnersThroughLoanQuery.UserDetails
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object PartnersDataAdapter : b_2<Loan> {
    private val RESPONSE_KEYS = listOf("partners")
    override fun a(reader: f_2, customScalarAdapters: p_2): Loan {
        var partners: List<UserDetails?>? = null
        while (true) {
            when (reader.X0(RESPONSE_KEYS)) {
                // The result type List<UserDetails?>? allows both a null list and null entries; b
                // uses the same chain to write it.
                0 -> partners = d_2.b(d_2.a(d_2.b(d_2.c(UserDetailsAdapter)))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return Loan(
            partners = partners
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Loan) {
        writer.o1("partners")
        d_2.b(d_2.a(d_2.b(d_2.c(UserDetailsAdapter)))).b(writer, customScalarAdapters, value.partners)
    }

}
