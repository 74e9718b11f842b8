package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object LoansAdapter2 : Adapter<LoansAndLoanAppsQuery.AppUser> {
    /**
     * Index 0 is loans and 1 is loanApps. Keep this order in step with the when branches.
     */
    private val RESPONSE_NAMES = listOf("loans", "loanApps")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoansAndLoanAppsQuery.AppUser {
      var loans: List<LoansAndLoanAppsQuery.Loan>? = null
      var loanApps: List<LoansAndLoanAppsQuery.LoanApp>? = null
      // Either list may be missing, and it then stays null in the AppUser.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> loans = Adapters.b(Adapters.a(Adapters.b(Adapters.c(TypedFragmentWithReportAdapter,
              true)))).fromJson(reader, customScalarAdapters)
          1 -> loanApps = Adapters.b(Adapters.a(Adapters.b(Adapters.c(TypedNodeAdapter4,
              true)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoansAndLoanAppsQuery.AppUser(
        loans = loans,
        loanApps = loanApps
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoansAndLoanAppsQuery.AppUser
    ) {
      // Each list is written with the same adapter chain that reads it, so loans and loanApps keep
      // the same shape in both directions.
      writer.o1("loans")
      Adapters.b(Adapters.a(Adapters.b(Adapters.c(TypedFragmentWithReportAdapter,
          true)))).toJson(writer, customScalarAdapters, value.loans)
      writer.o1("loanApps")
      Adapters.b(Adapters.a(Adapters.b(Adapters.c(TypedNodeAdapter4,
          true)))).toJson(writer, customScalarAdapters, value.loanApps)
    }
  }
