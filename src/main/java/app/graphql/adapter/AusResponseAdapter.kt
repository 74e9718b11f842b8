/*
 * Converts the result object of a findings-fetch mutation between JSON and its model. fromJson
 * reads the two keys in any order into local variables, and toJson writes them back in a fixed
 * order. Both fields may be absent or null, so a response carrying neither key still yields an
 * object with two nulls rather than failing.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsForLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AusResponseAdapter : Adapter<AusFetchNewFindingsForLoanMutation.FetchNewFindings> {
  /**
   * Each position is the index selectName returns, so index 0 must stay aus_findings and index 1
   * must stay errors to match the when branches below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("aus_findings", "errors")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation.FetchNewFindings {
    var ausFindings: AusFetchNewFindingsForLoanMutation.AusFindings? = null
    var errors: List<AusFetchNewFindingsForLoanMutation.Error>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so TypenamedValueAdapter can read it more than once.
        0 -> ausFindings = TypenamedValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> errors = ErrorMessageAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusFetchNewFindingsForLoanMutation.FetchNewFindings(
      ausFindings = ausFindings,
      errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsForLoanMutation.FetchNewFindings) {
    writer.name("aus_findings")
    TypenamedValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ausFindings)
    writer.name("errors")
    ErrorMessageAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
  }
}
