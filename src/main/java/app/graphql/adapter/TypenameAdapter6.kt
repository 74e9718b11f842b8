/*
 * Decodes and encodes the AusFindings object of AusFetchNewFindingsSummaryForLoanMutation. That
 * object pairs the required __typename string with fragment data that LoanTermsWrapperAdapter
 * reads from the same JSON object. fromJson makes two passes over the object: the first reads
 * __typename, then a rewind lets the fragment adapter start again from the beginning.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import loan.graphql.LoanTermsWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// AusFindings inline fragment data
object TypenameAdapter6 : Adapter<AusFetchNewFindingsSummaryForLoanMutation.AusFindings> {
    private val TYPENAME_NAMES = listOf("__typename")
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsSummaryForLoanMutation.AusFindings {
        var typename: String? = null
        loop1@ while (true) {
            when (reader.selectName(TYPENAME_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop1
            }
        }
        reader.rewind()  // the fragment adapter reads the same object again
        // This step needs a reader that supports rewind, because the fragment adapter must read
        // keys that the first pass has already gone past.
        val ausFindingsSummaryType = LoanTermsWrapperAdapter.fromJson(reader, customScalarAdapters)
        return AusFetchNewFindingsSummaryForLoanMutation.AusFindings(typename = typename!!, ausFindingsSummaryType = ausFindingsSummaryType)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsSummaryForLoanMutation.AusFindings) {
        writer.name("__typename"); StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields are written into the same object directly after __typename, with
        // no nested key of their own.
        LoanTermsWrapperAdapter.toJson(writer, customScalarAdapters, value.ausFindingsSummaryType)
    }
}
