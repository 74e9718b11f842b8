package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.PartnerAdapter
import m6.f_2
import m6.g_2

/** Reads and writes [GetPartnersForLoanQuery.SellerAgent] together with its fragment fields. */
public object TypedFragmentWithPayAdapter: b_2<GetPartnersForLoanQuery.SellerAgent> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun a(reader: f_2, customScalarAdapters: p_2):
      GetPartnersForLoanQuery.SellerAgent {
    var __typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.Y0()
    // Runs after Y0, so PartnerAdapter reads the object from its start, including the __typename
    // already consumed above.
    val loanAgent = PartnerAdapter.a(reader, customScalarAdapters)

    return GetPartnersForLoanQuery.SellerAgent(
      __typename = __typename!!,
      loanAgent = loanAgent
    )
  }

  /**
   * Field order on write is __typename first, then whatever PartnerAdapter writes for loanAgent
   * through the same writer.
   */
  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: GetPartnersForLoanQuery.SellerAgent
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    PartnerAdapter.b(writer, customScalarAdapters, value.loanAgent)
  }
}
