/*
 * Reads and writes the one-field credit state object, handing the enum value itself to
 * CreditStateAdapter in both directions.
 */
package app.graphql.adapter

import app.adapter.CreditStateAdapter
import app.graphql.BottomSheetLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes BottomSheetLoanQuery.CreditState.
 */
object StateAdapter : Adapter<BottomSheetLoanQuery.CreditState> {
  private val RESPONSE_NAMES: List<String> = listOf("state")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanQuery.CreditState {
    // Stays null until the state key is selected from the response object.
    var _state: app.hermes.CreditState? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _state = CreditStateAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The state field is required: if the response object lacks it, the !! throws a
    // NullPointerException instead of building a partial CreditState.
    return BottomSheetLoanQuery.CreditState(
      state = _state!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanQuery.CreditState) {
    writer.name("state")
    CreditStateAdapter.toJson(writer, customScalarAdapters, value.state)
  }
}
