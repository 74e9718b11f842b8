/*
 * Maps LoanDetailsKeyValuesFragment.KeyValue to and from a JSON object of three required strings:
 * key, value and type. fromJson fills locals as the names arrive in any order, and toJson writes
 * them back in list order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyValueAdapter : Adapter<LoanDetailsKeyValuesFragment.KeyValue> {
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
  ): LoanDetailsKeyValuesFragment.KeyValue {
    var key: String? = null
    var value: String? = null
    var type: String? = null

    while (true) {
      // Branch numbers are indexes into KEY_VALUE_FIELDS, so 0 is key, 1 is value and 2 is type;
      // reordering that list without these branches would swap fields.
      when (reader.selectName(KEY_VALUE_FIELDS)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing key, value or type makes its !! throw, checked in that order.
    return LoanDetailsKeyValuesFragment.KeyValue(
        key = key!!,
        value = value!!,
        type = type!!,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoanDetailsKeyValuesFragment.KeyValue,
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)

    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)

    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
  }

  private val KEY_VALUE_FIELDS =
      listOf(
          "key",
          "value",
          "type",
      )
}
