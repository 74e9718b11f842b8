/*
 * Converts MimeroHeldQuery.HeldBalanceSummary, which holds two optional numbers, to and from JSON.
 * fromJson accepts the keys in any order, and toJson writes both of them whether or not they are
 * null.
 */
package app.graphql.adapter

import app.graphql.MimeroHeldQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object BalanceAdapter : Adapter<MimeroHeldQuery.HeldBalanceSummary> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MimeroHeldQuery.HeldBalanceSummary {
    // Both start null, so a key that never appears reads the same as an explicit JSON null.
    var _totalBalance: Double? = null
    var _previousBalance: Double? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both fields use NullableDoubleAdapter here and in toJson. Changing one side alone breaks the round trip.
        0 -> _totalBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> _previousBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MimeroHeldQuery.HeldBalanceSummary(
      totalBalance = _totalBalance,
      previousBalance = _previousBalance
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MimeroHeldQuery.HeldBalanceSummary
  ) {
    // Because both keys are always written, a missing field does not survive the round trip:
    // {"totalBalance": 12.5} reads as previousBalance = null and is written back with
    // "previousBalance": null.
    writer.name("totalBalance")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalBalance)
    writer.name("previousBalance")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.previousBalance)
  }

  private val RESPONSE_NAMES: List<String> = listOf("totalBalance", "previousBalance")
}
