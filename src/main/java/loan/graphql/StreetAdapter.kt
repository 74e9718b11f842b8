/*
 * Reads and writes the LoanProperty of LoanFragment2, which holds only the optional key street,
 * inside an object the caller has already opened.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.LoanFragment2.LoanProperty

internal object StreetAdapter : Adapter<LoanProperty> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "street"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanProperty {
    var street: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> street = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An empty object and a JSON null for street both give LoanProperty(street = null); toJson
    // then writes street as JSON null.
    return LoanProperty(
      street = street
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanProperty,
  ) {
    writer.name("street")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street)
  }
}
