/*
 * Reads and writes the app user object of LoansAndLoanAppsQuery, which holds two optional lists:
 * loans and loan applications. Each element is a buffered object passed to its own adapter.
 * fromJson stops once selectName reports no further known key.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoansAdapter2 : Adapter<LoansAndLoanAppsQuery.AppUser> {
    private val RESPONSE_NAMES = listOf("loans", "loanApps")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoansAndLoanAppsQuery.AppUser {
      var loans: List<LoansAndLoanAppsQuery.Loan>? = null
      var loanApps: List<LoansAndLoanAppsQuery.LoanApp>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null, but its entries go through obj(true) without nullable(), so each
          // one is read as a non-null object.
          0 -> loans = TypedFragmentWithReportAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          1 -> loanApps = TypedNodeAdapter4.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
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
      writer.name("loans")
      // Writing wraps each element in nullable(). This writes non-null elements unchanged, so the
      // loans read above are written back the same way.
      TypedFragmentWithReportAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loans)
      writer.name("loanApps")
      TypedNodeAdapter4.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanApps)
    }
  }
