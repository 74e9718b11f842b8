/*
 * Reads and writes the data root of the VOA resend email mutation, which is a single nullable
 * voa_resend_email object whose fields SuccessPayloadAdapter handles.
 */
package app.graphql.adapter

import app.graphql.VoaResendEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of VoaResendEmailMutation.
 */
object VoaResendEmailSelections : Adapter<VoaResendEmailMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("voa_resend_email")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaResendEmailMutation.Data {
    var _voaResendEmail: VoaResendEmailMutation.VoaResendEmail? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here, or no voa_resend_email key at all, leaves voaResendEmail null; an
        // object that is present is read inside the wrapping obj() adapter.
        0 -> _voaResendEmail = SuccessPayloadAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return VoaResendEmailMutation.Data(
      voaResendEmail = _voaResendEmail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaResendEmailMutation.Data) {
    writer.name("voa_resend_email")
    // The key is always written, with null when voaResendEmail is null.
    SuccessPayloadAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.voaResendEmail)
  }
}
