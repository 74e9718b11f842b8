/*
 * Maps an AppUser object with two parallel fields, loans and loanApps, to and from JSON. Loans go
 * through TypenameAdapter8 and loan apps through TypenameFragmentAdapter2, each wrapped so that
 * the list and every entry in it may be null. fromJson accepts the keys in any order, while toJson
 * always writes loans first, then loanApps.
 */
package app.graphql.adapter

import app.graphql.AppUserLoansAndAppsQuery
import app.graphql.AppUserLoansAndAppsQuery.AppUserLoan as Loan
import app.graphql.AppUserLoansAndAppsQuery.AppUserLoanApp as LoanApp
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LoansAndLoanAppsAdapter : Adapter<AppUserLoansAndAppsQuery.AppUser> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserLoansAndAppsQuery.AppUser {
    var loans: List<Loan?>? = null
    var loanApps: List<LoanApp?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element object before handing it to the element adapter, and
        // toJson builds the identical chain so both directions agree.
        0 -> loans = TypenameAdapter8.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        1 -> loanApps = TypenameFragmentAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either key is missing from the response, its list is left null.
    return AppUserLoansAndAppsQuery.AppUser(loans = loans, loanApps = loanApps)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUserLoansAndAppsQuery.AppUser) {
    writer.name("loans")
    TypenameAdapter8.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loans)
    writer.name("loanApps")
    TypenameFragmentAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanApps)
  }

  /**
   * Index 0 is loans and 1 is loanApps, and the when branches rely on this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("loans", "loanApps")
}
