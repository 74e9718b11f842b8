package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.PartnerAdapter
import m6.f_2
import m6.g_2

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object TypedDataAdapter : b_2<UpdateLoanPartnerMutation.BuyerAgent> {
    /**
     * Only __typename is read by this loop. The remaining fields are left for PartnerAdapter to
     * read.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun a(reader: f_2, customScalarAdapters: p_2): UpdateLoanPartnerMutation.BuyerAgent {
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
        // Must run after the loop and before PartnerAdapter.a. Moving it breaks the re-read noted
        // above.
        reader.Y0()
        val loanAgent = PartnerAdapter.a(reader, customScalarAdapters)
        return UpdateLoanPartnerMutation.BuyerAgent(
          __typename = __typename!!,
          loanAgent = loanAgent
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: UpdateLoanPartnerMutation.BuyerAgent) {
        writer.o1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.__typename)
        // Written with no key of its own, so the partner fields share the object with __typename,
        // mirroring the read.
        PartnerAdapter.b(writer, customScalarAdapters, value.loanAgent)
    }
}
