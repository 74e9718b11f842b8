package app.graphql.adapter

import app.graphql.RemoveLoanPartnerFromLoanMutation
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.PartnerAdapter
import m6.f_2
import m6.g_2

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object TypedObjectAdapter3 : b_2<RemoveLoanPartnerFromLoanMutation.BuyerAgent> {
    /**
     * Only __typename is matched by name. Every other field of the object is left for
     * PartnerAdapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun a(reader: f_2, customScalarAdapters: p_2): RemoveLoanPartnerFromLoanMutation.BuyerAgent {
        var __typename: String? = null
        // after __typename, the fragment adapter reads the object again from its start
        while (true) {
          val __p = reader.X0(RESPONSE_NAMES)
          if (__p == 0) {
            __typename = d_2.a.a(reader, customScalarAdapters)
          } else {
             break
          }
        }
        // Keep this call between the loop and PartnerAdapter.a, because the re-read described
        // above depends on that order.
        reader.Y0()
        val loanAgent = PartnerAdapter.a(reader, customScalarAdapters)
        return RemoveLoanPartnerFromLoanMutation.BuyerAgent(
          __typename = __typename!!,
          loanAgent = loanAgent
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: RemoveLoanPartnerFromLoanMutation.BuyerAgent) {
        writer.o1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.__typename)
        // No key is written before this, so the partner fields sit beside __typename in the same
        // object, as a expects when reading.
        PartnerAdapter.b(writer, customScalarAdapters, value.loanAgent)
    }
}
