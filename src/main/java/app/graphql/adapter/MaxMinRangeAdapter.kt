/*
 * Reads and writes the max and min bounds of an OnCustomFormDateField from OrderVoaFormQuery. Both
 * stay nullable strings exactly as the JSON gives them, with no date parsing here.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * class: OnCustomFormDateField
 */
object MaxMinRangeAdapter : Adapter<OrderVoaFormQuery.OnCustomFormDateField> {
  private val RESPONSE_NAMES: List<String> = listOf("max", "min")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderVoaFormQuery.OnCustomFormDateField {
    var max: String? = null
    var min: String? = null
    // Keys may come in either order. A missing key leaves its bound null, and the loop stops once
    // selectName returns anything other than 0 or 1.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> max = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> min = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OrderVoaFormQuery.OnCustomFormDateField(
        max = max,
        min = min
    )
  }

  /**
   * Writes max and then min into the caller's open object, using JSON null for an unset bound.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderVoaFormQuery.OnCustomFormDateField,
  ) {
    writer.name("max")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.max)
    writer.name("min")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.min)
  }
}
