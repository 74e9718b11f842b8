/*
 * Reads and writes AusFetchNewFindingsSummaryForLoanMutation.Error. It holds an optional message
 * string and an optional type of AusActionableErrorEnum.
 */
package app.graphql.adapter

import app.adapter.IdScalarAdapter
import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import app.hermes.AusActionableErrorEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable

object MessageTypeAdapter : Adapter<AusFetchNewFindingsSummaryForLoanMutation.Error> {
  /**
   * Index 0 is message and index 1 is type, and the when branches below depend on this order.
   */
  val FIELD_NAMES: List<String> = listOf("message", "type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsSummaryForLoanMutation.Error {
    var _message: String? = null
    var _type: AusActionableErrorEnum? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The type goes through IdScalarAdapter wrapped by nullable(). A JSON null or a missing
        // key leaves _type null, and IdScalarAdapter decodes any other value.
        1 -> _type = IdScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are optional, so an empty object gives Error(null, null).
    return AusFetchNewFindingsSummaryForLoanMutation.Error(_message, _type)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsSummaryForLoanMutation.Error) {
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("type")
    // The same adapter chain as the read side is used, so type round-trips through
    // IdScalarAdapter.
    IdScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
  }
}
