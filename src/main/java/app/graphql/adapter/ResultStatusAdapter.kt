/*
 * Converts the SendEmail result of the share app mutation between JSON and Kotlin, with an
 * optional error message and a required success flag. It is internal, so only code in the same
 * module can use it.
 */
package app.graphql.adapter

import app.graphql.ShareAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ResultStatusAdapter : Adapter<ShareAppMutation.SendEmail> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "error",
    "success"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShareAppMutation.SendEmail {
    var error: String? = null
    var success: Boolean? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // success is required: if the key is absent, success!! throws NullPointerException. An absent
    // error simply stays null.
    return ShareAppMutation.SendEmail(
        error = error,
        success = success!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      ShareAppMutation.SendEmail) {
    // error is written before success, following RESPONSE_NAMES, and is written even when it is
    // null.
    writer.name("error")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
