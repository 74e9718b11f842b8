/*
 * Converts the top-level data of ShareAppMutation between JSON and its class. The nullable
 * send_email result is read and written by ResultStatusAdapter, and this adapter is visible only
 * within its module.
 */
package app.graphql.adapter

import app.graphql.ShareAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of ShareAppMutation.
 */
internal object SendEmailAdapter : Adapter<ShareAppMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("send_email")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareAppMutation.Data {
    var _sendEmail: ShareAppMutation.SendEmail? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An unbuffered object read; a JSON null becomes a null sendEmail.
        0 -> _sendEmail = ResultStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing send_email key also leaves sendEmail null.
    return ShareAppMutation.Data(
      sendEmail = _sendEmail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareAppMutation.Data) {
    writer.name("send_email")
    ResultStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sendEmail)
  }
}
