/*
 * Converts a LoanDetailSectionFragment, which holds key, value and value_type as optional strings,
 * to and from the fields of a JSON object through Apollo's Adapter interface.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object KeyValueAdapter3 : Adapter<LoanDetailSectionFragment> {
  private val FIELD_NAMES = listOf(
    "key",
    "value",
    "value_type"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailSectionFragment {
    // Nothing here is required: a missing field stays null, so an empty object reads as all three
    // null without error.
    var key: String? = null
    var value: String? = null
    var valueType: String? = null

    loop@ while (true) {
      // The position of each name in FIELD_NAMES decides which local each index fills.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> valueType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return LoanDetailSectionFragment(
      key = key,
      value = value,
      value_type = valueType
    )
  }

  /**
   * Writes all three names, nulls included, in FIELD_NAMES order. Opening and closing the object
   * is left to the caller.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailSectionFragment
  ) {
    writer.name("key")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("value_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value_type)
  }
}
