/*
 * Converts the FetchNewFindings object of AusFetchNewFindingsSummaryForLoanMutation to and from
 * JSON. That object has an optional findings object and an optional list of errors. fromJson walks
 * the keys with selectName and hands each value to the nested adapter for that key. toJson writes
 * both keys back in a fixed order and emits JSON null for any field that is null.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AusFindingsDataAdapter : Adapter<AusFetchNewFindingsSummaryForLoanMutation.FetchNewFindings> {
  /**
   * The order matters: selectName returns a position in this list, and the when branches below
   * match on that position (0 is aus_findings, 1 is errors).
   */
  private val RESPONSE_NAMES: List<String> = listOf("aus_findings", "errors")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsSummaryForLoanMutation.FetchNewFindings {
    var ausFindings: AusFetchNewFindingsSummaryForLoanMutation.AusFindings? = null
    var errors: List<AusFetchNewFindingsSummaryForLoanMutation.Error>? = null
    // The loop ends when selectName returns a value outside the listed indices at the end of the
    // object. A key missing from the response leaves its variable null, and a repeated key
    // overwrites the earlier value.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ausFindings =
            TypenameAdapter6.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        // Errors arrive as a JSON array of objects, each one decoded by MessageTypeAdapter. A JSON
        // null gives a null list, not an empty one.
        1 -> errors =
            MessageTypeAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AusFetchNewFindingsSummaryForLoanMutation.FetchNewFindings(
      ausFindings = ausFindings,
      errors = errors
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFetchNewFindingsSummaryForLoanMutation.FetchNewFindings,
  ) {
    writer.name("aus_findings")
    // obj(true) buffers the findings object so that TypenameAdapter6 can read it more than once.
    TypenameAdapter6.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.ausFindings)
    writer.name("errors")
    MessageTypeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters,
        value.errors)
  }
}
