/*
 * Converts DisclosuresFragment.Entity2, whose only field is the JSON key __typename, stored in the
 * Kotlin property typeName. fromJson reads that key and toJson writes it back.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter2 : Adapter<DisclosuresFragment.Entity2> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  const val SIZE: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DisclosuresFragment.Entity2 {
    var typeName: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If __typename is missing, typeName!! throws NullPointerException.
    return DisclosuresFragment.Entity2(
      typeName = typeName!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      DisclosuresFragment.Entity2) {
    // The JSON key here is "__typename", although the Kotlin property is named typeName.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
  }
}
