/*
 * Converts LoansAndLoanAppsQuery.Loan, an object whose __typename travels with the fields of a
 * fragment that LoanAdapter2 builds into loanFragment. Reading keeps __typename from a first pass
 * and has LoanAdapter2 re-read the rewound object. Writing puts __typename first and
 * LoanAdapter2's output after it in the same object.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import loan.graphql.LoanAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes [LoansAndLoanAppsQuery.Loan] together with its fragment fields. */
public object TypedFragmentWithReportAdapter: Adapter<LoansAndLoanAppsQuery.Loan>  {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoansAndLoanAppsQuery.Loan {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val loanFragment = LoanAdapter2.fromJson(reader, customScalarAdapters)

    // __typename is asserted only here, after LoanAdapter2 has run, so an object without it fails
    // with NullPointerException once the fragment is already read.
    return LoansAndLoanAppsQuery.Loan(
      __typename = __typename!!,
      loanFragment = loanFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoansAndLoanAppsQuery.Loan
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    LoanAdapter2.toJson(writer, customScalarAdapters, value.loanFragment)
  }
}
