/*
 * Maps MostRecentAusFindings, an object whose fields other than __typename all come from a
 * fragment. fromJson first scans for __typename, then rewinds to the start of the object so
 * LoanSubmissionAdapter can read the same object again. toJson writes __typename and then lets the
 * fragment adapter add its fields to that same object.
 */
package app.graphql.adapter

import app.graphql.AusFindingsForLoanQuery
import loan.graphql.LoanSubmissionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object MostRecentAusFindingsAdapter : Adapter<AusFindingsForLoanQuery.MostRecentAusFindings> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusFindingsForLoanQuery.MostRecentAusFindings {
    var __typename: String? = null
    // This loop only picks out __typename, and selectName passes over other keys on the way.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the whole object
    reader.rewind()
    val ausFindingsType = LoanSubmissionAdapter.fromJson(reader, customScalarAdapters)

    // A response without __typename makes the !! throw NullPointerException.
    return AusFindingsForLoanQuery.MostRecentAusFindings(__typename!!, ausFindingsType)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFindingsForLoanQuery.MostRecentAusFindings
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // No object begin or end is written here, so the fragment's fields land in the object the
    // caller opened, next to __typename.
    LoanSubmissionAdapter.toJson(writer, customScalarAdapters, value.ausFindingsType)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
