package app.graphql.adapter

import app.graphql.AppUserLoansAndAppsQuery
import app.graphql.Loan
import app.graphql.LoanApp
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object LoansAndLoanAppsAdapter : b_2<AppUserLoansAndAppsQuery.AppUser> {
  override fun a(reader: f_2, customScalarAdapters: p_2): AppUserLoansAndAppsQuery.AppUser {
    var loans: List<Loan?>? = null
    var loanApps: List<LoanApp?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // loans and loanApps use the same list wrapper shape. Either may be missing and then stays
        // null.
        0 -> loans = d_2.b(d_2.a(d_2.b(d_2.c(LoanAdapter, true)))).a(reader, customScalarAdapters)
        1 -> loanApps = d_2.b(d_2.a(d_2.b(d_2.c(LoanAppAdapter, true)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return AppUserLoansAndAppsQuery.AppUser(loans = loans, loanApps = loanApps)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: AppUserLoansAndAppsQuery.AppUser) {
    writer.o1("loans")
    d_2.b(d_2.a(d_2.b(d_2.c(LoanAdapter, true)))).b(writer, customScalarAdapters, value.loans)
    writer.o1("loanApps")
    d_2.b(d_2.a(d_2.b(d_2.c(LoanAppAdapter, true)))).b(writer, customScalarAdapters, value.loanApps)
  }

  /**
   * Index 0 maps to "loans" and 1 to "loanApps"; the writer uses the same keys.
   */
  private val RESPONSE_NAMES: List<String> = listOf("loans", "loanApps")
}
