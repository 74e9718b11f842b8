/*
 * Converts an object with optional first_name and last_name strings into a BorrowerFragment and
 * back.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter : Adapter<BorrowerFragment> {
  private val RESPONSE_NAMES = listOf("first_name", "last_name")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): BorrowerFragment  {
    // Neither name is required: a missing key or a JSON null leaves the field null. An object with
    // no name keys therefore yields BorrowerFragment(null, null).
    var _firstName:String? = null
    var _lastName:String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // Both name fields use the same adapter, which differs from the StringAdapter used for required
          // strings elsewhere.
          _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          
        }
        1 -> {
          _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    // There is no !! here, unlike the required-string adapters; the nullable values pass straight
    // into the constructor.
    return BorrowerFragment(
      first_name = _firstName,
      last_name = _lastName
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BorrowerFragment
  ) {
    // Both keys are written even when empty. A null name becomes a JSON null, which fromJson reads
    // back as null.
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
  }
}
