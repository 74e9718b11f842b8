/*
 * Reads and writes the single success flag of the VoaResendEmail payload of
 * VoaResendEmailMutation. The flag is non-nullable, so fromJson needs the key to be present and
 * toJson always writes a boolean.
 */
package app.graphql.adapter

import app.graphql.VoaResendEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SuccessPayloadAdapter : Adapter<VoaResendEmailMutation.VoaResendEmail> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "success"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaResendEmailMutation.VoaResendEmail {
    var success: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the success key never appeared, the !! throws NullPointerException instead of treating
    // the result as false.
    val success_ = success!!
    return VoaResendEmailMutation.VoaResendEmail(
      success = success_
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaResendEmailMutation.VoaResendEmail) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
