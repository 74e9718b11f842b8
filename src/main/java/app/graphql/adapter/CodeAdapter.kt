/*
 * Reads and writes the servicer activation code object, whose only field, "code", is a nullable
 * string.
 */
package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery.ServicerActivationCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CodeAdapter : Adapter<ServicerActivationCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerActivationCode {
    var code: String? = null

    while (true) {
      // Index 0 is "code". A missing key and a JSON null both leave code as null, so building the
      // result never fails because of this field.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ServicerActivationCode(
        code = code
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerActivationCode) {
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "code"
  )
}
