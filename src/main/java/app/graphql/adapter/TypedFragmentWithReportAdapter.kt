package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.LoanAdapter2
import m6.f_2
import m6.g_2

/** Reads and writes [LoansAndLoanAppsQuery.Loan] together with its fragment fields. */
public object TypedFragmentWithReportAdapter: b_2<LoansAndLoanAppsQuery.Loan>  {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Reads __typename, then hands the same reader to LoanAdapter2 for loanFragment. A missing
   * __typename throws NullPointerException at construction.
   */
  public override fun a(reader: f_2, customScalarAdapters: p_2):
      LoansAndLoanAppsQuery.Loan {
    var __typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.Y0()
    val loanFragment = LoanAdapter2.a(reader, customScalarAdapters)

    return LoansAndLoanAppsQuery.Loan(
      __typename = __typename!!,
      loanFragment = loanFragment
    )
  }

  /**
   * Keeps the read order: __typename first, then the fragment fields.
   */
  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: LoansAndLoanAppsQuery.Loan
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    LoanAdapter2.b(writer, customScalarAdapters, value.loanFragment)
  }
}
