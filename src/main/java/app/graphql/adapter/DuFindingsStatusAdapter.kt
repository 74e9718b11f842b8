/*
 * Maps a loan's DU findings status between JSON and the query model: two required booleans and an
 * optional findings object. fromJson collects the values by name in any order and checks the
 * booleans only when it builds the result. toJson writes the three fields in a fixed order into an
 * object its caller has already opened.
 */
package app.graphql.adapter

import app.graphql.AusSummaryFindingsForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Query on a single loan:
 *  Loan(
 *      can_request_du_findings: Boolean!,
 *      new_du_findings_available: Boolean!,
 *      most_recent_aus_findings: MostRecentAusFindings?
 *  )**/

object DuFindingsStatusAdapter : Adapter<AusSummaryFindingsForLoanQuery.Loan> {

  /**
   * Each name's position here is its branch number in fromJson.
   */
  private val RESPONSE_NAMES = listOf("can_request_du_findings",
          "new_du_findings_available",
          "most_recent_aus_findings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          AusSummaryFindingsForLoanQuery.Loan {

    // These are declared nullable so that an absent field can be detected after the loop, even
    // though the model requires non-null values.
    var can_request_du_findings: Boolean? = null
    var new_du_findings_available: Boolean? = null
    var most_recent_aus_findings: AusSummaryFindingsForLoanQuery.MostRecentAusFindings? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          can_request_du_findings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> new_du_findings_available = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // toJson builds the identical adapter chain with the same true flag; the two must change
        // together.
        2 -> most_recent_aus_findings = TypenameAdapter7.obj(true).nullable()
                .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either boolean is missing from the response, !! throws NullPointerException. A missing or
    // null most_recent_aus_findings simply yields null.
    return AusSummaryFindingsForLoanQuery.Loan(
            canRequestDuFindings = can_request_du_findings!!,
            newDuFindingsAvailable = new_du_findings_available!!,
            mostRecentAusFindings = most_recent_aus_findings
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                 value: AusSummaryFindingsForLoanQuery.Loan) {

    writer.name("can_request_du_findings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canRequestDuFindings)

    writer.name("new_du_findings_available")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.newDuFindingsAvailable)

    writer.name("most_recent_aus_findings")
    // nullable() writes JSON null when mostRecentAusFindings is null; otherwise obj(true) wraps
    // the findings in their own nested object.
    TypenameAdapter7.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.mostRecentAusFindings)
  }
}
