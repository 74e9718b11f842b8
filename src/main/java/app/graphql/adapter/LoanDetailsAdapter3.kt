package app.graphql.adapter

import app.graphql.LoanDetailsLoanProgressQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/** Reads and writes [LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData]. */
public object LoanDetailsAdapter3: b_2<LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData>
    {
  private val RESPONSE_NAMES: List<String> = listOf("loanDetails")

  public override fun a(reader: f_2, customScalarAdapters: p_2):
      LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData {
    var loanDetails: LoanDetailsLoanProgressQuery.LoanDetails? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // loanDetails is required, and an absent key makes the non-null assertion throw
        // NullPointerException. Writing uses the same d_2.c(TypedFragmentAdapter4, true) wrapping,
        // so change both together.
        0 -> loanDetails = d_2.c(TypedFragmentAdapter4, true).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData(
      loanDetails = loanDetails!!
    )
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: LoanDetailsLoanProgressQuery.LoanDetailsLoanProgressData
  ) {
    writer.o1("loanDetails")
    d_2.c(TypedFragmentAdapter4, true).b(writer, customScalarAdapters, value.loanDetails)
  }
}
