/*
 * Reads and writes the borrower of the VOIE loan details query as a __typename plus a fragment
 * model, with ContactInfoAdapter2 responsible for the fragment's fields. Parsing runs two passes
 * over one buffered object; writing emits __typename and then the fragment's fields in that same
 * object.
 */
package app.graphql.adapter

import app.graphql.GetVoieLoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.ContactInfoAdapter2

/**
 * The loan's borrower of GetVoieLoanDetailsQuery: { __typename ...VOIELoanBorrowerFragment }.
 * Reads __typename, then rewinds so the fragment's fields are read from the same (buffered)
 * object; the co-borrower side is TypenameFragmentAdapter.
 */
object TypenameResultAdapter : Adapter<GetVoieLoanDetailsQuery.Borrower> {
  /**
   * The first pass picks up only __typename and leaves the fragment's fields to
   * ContactInfoAdapter2 after the rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVoieLoanDetailsQuery.Borrower {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val fragment = ContactInfoAdapter2.fromJson(reader, customScalarAdapters)
    // A borrower object without __typename makes typename!! throw instead of returning a Borrower.
    return GetVoieLoanDetailsQuery.Borrower(__typename = typename!!, vOIELoanBorrowerFragment = fragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVoieLoanDetailsQuery.Borrower) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ContactInfoAdapter2.toJson(writer, customScalarAdapters, value.vOIELoanBorrowerFragment)
  }
}
