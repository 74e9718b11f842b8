package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object VerificationOrdersAdapter : b_2<FetchVerificationOrderGuidQuery.Loan> {
  private val RESPONSE_NAMES: List<String> = listOf("verification_orders")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      FetchVerificationOrderGuidQuery.Loan {
    var verificationOrders: List<FetchVerificationOrderGuidQuery.VerificationOrder?>? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // The whole list stays null when verification_orders is absent.
        0 -> verificationOrders =
            d_2.b(d_2.a(d_2.b(d_2.c(GuidAdapter2, false)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return FetchVerificationOrderGuidQuery.Loan(
      verificationOrders = verificationOrders
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      FetchVerificationOrderGuidQuery.Loan) {
    writer.o1("verification_orders")
    // Must build the same four-level chain around GuidAdapter2 as the reader, or written output
    // will not read back.
    d_2.b(d_2.a(d_2.b(d_2.c(GuidAdapter2, false))))
        .b(writer, customScalarAdapters, value.verificationOrders)
  }
}
