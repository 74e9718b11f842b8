/*
 * Serializes the data of the AusFetchNewFindingsSummaryForLoan mutation, which is a single
 * optional fetch_new_findings object whose contents AusFindingsDataAdapter reads and writes.
 * fromJson scans the top-level names, hands the matching value to the wrapped adapter, and stops
 * at the first selectName result other than 0. toJson writes that one name and its value.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Mutation: AusFetchNewFindingsSummaryForLoan
 * Data(
 *     fetch_new_findings: FetchNewFindings?
 * ) **/
object FetchNewFindingsAdapter : Adapter<AusFetchNewFindingsSummaryForLoanMutation.Data> {

  private val RESPONSE_NAMES = listOf("fetch_new_findings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          AusFetchNewFindingsSummaryForLoanMutation.Data {

    // This stays null when the key is absent or its value is JSON null, because nullable() maps
    // JSON null to null.
    var fetch_new_findings: AusFetchNewFindingsSummaryForLoanMutation.FetchNewFindings? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // toJson builds the same chain around AusFindingsDataAdapter, so reading and writing stay
        // symmetric; change both together.
        0 -> fetch_new_findings = AusFindingsDataAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusFetchNewFindingsSummaryForLoanMutation.Data(
            fetchNewFindings = fetch_new_findings
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                 value: AusFetchNewFindingsSummaryForLoanMutation.Data) {

    // toJson opens no object itself, so its caller must have begun the enclosing JSON object
    // before this name is written.
    writer.name("fetch_new_findings")
    AusFindingsDataAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters,
                    value.fetchNewFindings)
  }
}
