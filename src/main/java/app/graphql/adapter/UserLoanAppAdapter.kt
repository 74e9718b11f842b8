package app.graphql.adapter

import app.graphql.GetAusLoanAppBorrowersQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Wraps user_loan_app. A missing key leaves userLoanApp null instead of failing.
 */
internal object UserLoanAppAdapter : b_2<GetAusLoanAppBorrowersQuery.Data> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      GetAusLoanAppBorrowersQuery.Data {
    var _userLoanApp: GetAusLoanAppBorrowersQuery.UserLoanApp? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _userLoanApp = d_2.b(d_2.c(BorrowersAdapter, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetAusLoanAppBorrowersQuery.Data(
      userLoanApp = _userLoanApp
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: GetAusLoanAppBorrowersQuery.Data
  ) {
    writer.o1("user_loan_app")
    // Must use the same BorrowersAdapter wrapping as the read in a, so written output parses back.
    d_2.b(d_2.c(BorrowersAdapter, false)).b(writer, customScalarAdapters,
        value.userLoanApp)
  }

  private val RESPONSE_NAMES: List<String> = listOf("user_loan_app")
}
