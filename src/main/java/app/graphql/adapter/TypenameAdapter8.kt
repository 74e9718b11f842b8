package app.graphql.adapter

import app.graphql.AppUserLoansAndAppsQuery
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.LoanAdapter2
import m6.f_2
import m6.g_2

object TypenameAdapter8 : b_2<AppUserLoansAndAppsQuery.AppUserLoan> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      AppUserLoansAndAppsQuery.AppUserLoan {
    // Only __typename is picked out here; every other field is left for LoanAdapter2 to read.
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads it whole
    reader.Y0()
    val loanFragment = LoanAdapter2.a(reader, customScalarAdapters)
    // If __typename was absent, !! throws before the loan object is built.
    return AppUserLoansAndAppsQuery.AppUserLoan(
      typename = typename!!,
      loanFragment = loanFragment
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: AppUserLoansAndAppsQuery.AppUserLoan
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    // LoanAdapter2 writes the remaining fields into the same object, after __typename.
    LoanAdapter2.b(writer, customScalarAdapters, value.loanFragment)
  }
}
