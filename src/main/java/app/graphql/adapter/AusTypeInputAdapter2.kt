/*
 * Serializes the variables of AusFetchNewFindingsSummaryForLoanMutation as two JSON name/value
 * pairs: loanGuid as a string and ausType through TitleScalarAdapter. Reading is refused.
 */
package app.graphql.adapter

import app.adapter.TitleScalarAdapter
import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * <p> Receives a AusFetchNewFindingsSummaryForLoanMutation and writes it into a Json document. </p>
 *
 */
object AusTypeInputAdapter2 : Adapter<AusFetchNewFindingsSummaryForLoanMutation> {
  /**
   * Always throws IllegalStateException, so this adapter can only write.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsSummaryForLoanMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFetchNewFindingsSummaryForLoanMutation
  ) {
    // There is no beginObject or endObject here, so the caller must already have opened the
    // enclosing JSON object. The pairs go out in this fixed order.
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("ausType")
    TitleScalarAdapter.toJson(writer, customScalarAdapters, value.ausType)
  }
}
