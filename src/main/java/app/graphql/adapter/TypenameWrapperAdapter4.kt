/*
 * Reads and writes FullLoanQuery.Loan as its __typename plus a fragment handled by LoanAdapter4.
 * fromJson pulls __typename out first, rewinds, and passes the same object to LoanAdapter4, whose
 * result becomes fullLoanFragment. toJson writes __typename and then has LoanAdapter4 add its
 * fields to the same object.
 */
package app.graphql.adapter

import app.graphql.FullLoanQuery
import loan.graphql.LoanAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter4 : Adapter<FullLoanQuery.Loan> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FullLoanQuery.Loan {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads it whole
    reader.rewind()
    val evidenceOfInsuranceTaskWrapper = LoanAdapter4.fromJson(reader, customScalarAdapters)
    // typename!! is checked only after LoanAdapter4 has parsed the object, so a missing __typename
    // raises NullPointerException at this point.
    return FullLoanQuery.Loan(
      typename = typename!!,
      fullLoanFragment = evidenceOfInsuranceTaskWrapper
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FullLoanQuery.Loan
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    LoanAdapter4.toJson(writer, customScalarAdapters, value.fullLoanFragment)
  }
}
