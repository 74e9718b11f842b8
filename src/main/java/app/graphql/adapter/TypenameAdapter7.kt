/*
 * Reads AusSummaryFindingsForLoanQuery.MostRecentAusFindings by first scanning the object for
 * __typename. It then rewinds and parses the same object again with LoanTermsWrapperAdapter into
 * ausFindingsSummaryType. On write, __typename is emitted and LoanTermsWrapperAdapter appends its
 * own fields to the same object.
 */
package app.graphql.adapter

import app.graphql.AusSummaryFindingsForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.LoanTermsWrapperAdapter
import com.apollographql.apollo3.api.StringAdapter

object TypenameAdapter7 : Adapter<AusSummaryFindingsForLoanQuery.MostRecentAusFindings> {
  val FIELD_NAMES: List<String> = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusSummaryFindingsForLoanQuery.MostRecentAusFindings {
    var _typename: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // This pass captures only the type name and leaves everything else for
        // LoanTermsWrapperAdapter.
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val typename_1 = _typename

    // Re-read the same object for the fragment fields
    reader.rewind()
    // Because of the rewind, this adapter starts at the object's first field and sees all of them,
    // not just those after __typename.
    val ausFindingsSummaryType_1 = LoanTermsWrapperAdapter.fromJson(reader, customScalarAdapters)
    // typename_1!! throws NullPointerException if __typename was absent, and this check happens
    // after the fragment parse.
    return AusSummaryFindingsForLoanQuery.MostRecentAusFindings(
        typename = typename_1!!,
        ausFindingsSummaryType = ausFindingsSummaryType_1
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusSummaryFindingsForLoanQuery.MostRecentAusFindings) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment's fields follow __typename in the output without a field name of their own.
    LoanTermsWrapperAdapter.toJson(writer, customScalarAdapters, value.ausFindingsSummaryType)
  }
}
