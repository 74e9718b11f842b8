package app.graphql.adapter

import app.graphql.BottomSheetLoanQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object LoanCreditAdapter : b_2<BottomSheetLoanQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loan", "creditState", "creditReports")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      BottomSheetLoanQuery.Data {
    var loan: BottomSheetLoanQuery.Loan? = null
    var creditState: BottomSheetLoanQuery.CreditState? = null
    var creditReports: List<BottomSheetLoanQuery.CreditReport>? = null

    while (true) {
      // Indexes 0, 1 and 2 follow RESPONSE_NAMES: loan, creditState, creditReports.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> loan = d_2.b(d_2.c(TypedItemAdapter, true)).a(reader, customScalarAdapters)
        1 -> creditState = d_2.c(StateAdapter, false).a(reader, customScalarAdapters)
        2 -> creditReports = d_2.a(d_2.c(GuidAdapter10, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // creditState and creditReports are required and throw NullPointerException if missing. loan
    // may stay null.
    return BottomSheetLoanQuery.Data(
      loan = loan,
      creditState = creditState!!,
      creditReports = creditReports!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      BottomSheetLoanQuery.Data) {
    // All three keys are written in RESPONSE_NAMES order. Each chain matches the one the reader
    // uses.
    writer.o1("loan")
    d_2.b(d_2.c(TypedItemAdapter, true)).b(writer, customScalarAdapters, value.loan)

    writer.o1("creditState")
    d_2.c(StateAdapter, false).b(writer, customScalarAdapters, value.creditState)

    writer.o1("creditReports")
    d_2.a(d_2.c(GuidAdapter10, false)).b(writer, customScalarAdapters, value.creditReports)
  }
}
