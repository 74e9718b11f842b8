/*
 * Converts the allowAllStates field of a custom form state object between JSON and
 * OrderVoaFormQuery.OnCustomFormStateField. fromJson collects the single field in a loop and
 * builds the value, and toJson writes it back under the same name.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AllowAllStatesAdapter : Adapter<OrderVoaFormQuery.OnCustomFormStateField> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "allowAllStates"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.OnCustomFormStateField {
    // Stays null when the key is absent or its value is JSON null, and the result keeps that null
    // instead of failing.
    var allowAllStates: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> allowAllStates = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OrderVoaFormQuery.OnCustomFormStateField(
      allowAllStates = allowAllStates
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.OnCustomFormStateField) {
    writer.name("allowAllStates")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowAllStates)
  }
}
