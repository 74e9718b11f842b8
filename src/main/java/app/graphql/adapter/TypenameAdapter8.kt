/*
 * Reads and writes AppUserLoansAndAppsQuery.AppUserLoan as its __typename plus a fragment handled
 * by LoanAdapter2. fromJson first scans the object for __typename, rewinds, and then hands the
 * same object to LoanAdapter2. toJson writes __typename and then lets LoanAdapter2 write its
 * fields into the same JSON object.
 */
package app.graphql.adapter

import app.graphql.AppUserLoansAndAppsQuery
import loan.graphql.LoanAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter8 : Adapter<AppUserLoansAndAppsQuery.AppUserLoan> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppUserLoansAndAppsQuery.AppUserLoan {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads it whole
    reader.rewind()
    val loanFragment = LoanAdapter2.fromJson(reader, customScalarAdapters)
    // typename!! runs only after LoanAdapter2 has read the object, so a missing __typename throws
    // NullPointerException once the fragment has already been parsed.
    return AppUserLoansAndAppsQuery.AppUserLoan(
      typename = typename!!,
      loanFragment = loanFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppUserLoansAndAppsQuery.AppUserLoan
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    LoanAdapter2.toJson(writer, customScalarAdapters, value.loanFragment)
  }
}
