/*
 * Converts the min and max of OrderVoaFormQuery.OnCustomFormSSNField between JSON and its class.
 * Both are nullable strings, read by name and written in a fixed order.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes OrderVoaFormQuery.OnCustomFormSSNField.
 */
object OnCustomFormSSNFieldAdapter : Adapter<OrderVoaFormQuery.OnCustomFormSSNField> {
  private val RESPONSE_NAMES: List<String> = listOf("min", "max")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.OnCustomFormSSNField {
    var _min: String? = null
    var _max: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _min = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _max = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither value is required, so a missing key or a JSON null leaves it null. min and max stay
    // strings, with no numeric parsing or range check here.
    return OrderVoaFormQuery.OnCustomFormSSNField(
      min = _min,
      max = _max
    )
  }

  /**
   * Always writes both keys, writing null as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.OnCustomFormSSNField) {
    writer.name("min")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.min)
    writer.name("max")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.max)
  }
}
