package app.graphql.adapter

import app.graphql.FullLoanQuery
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.LoanAdapter4
import m6.f_2
import m6.g_2

object TypenameWrapperAdapter4 : b_2<FullLoanQuery.Loan> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      FullLoanQuery.Loan {
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads it whole
    reader.Y0()
    // The fragment read here is stored as fullLoanFragment, whatever the local name suggests.
    val evidenceOfInsuranceTaskWrapper = LoanAdapter4.a(reader, customScalarAdapters)
    // A missing __typename makes !! throw before the loan object is built.
    return FullLoanQuery.Loan(
      typename = typename!!,
      fullLoanFragment = evidenceOfInsuranceTaskWrapper
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: FullLoanQuery.Loan
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    // LoanAdapter4 writes the fragment's fields after __typename, into the same object.
    LoanAdapter4.b(writer, customScalarAdapters, value.fullLoanFragment)
  }
}
