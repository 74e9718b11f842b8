/*
 * Maps a result object holding one required boolean, success, to and from JSON.
 */
package app.graphql.adapter

import app.graphql.SendReminderEmailVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConnectEmailAdapter : Adapter<SendReminderEmailVoieMutation.VerificationVoieSendConnectEmail> {
  private val RESPONSE_NAMES: List<String> = listOf("success")

  /**
   * Loops until selectName reports no further listed key; a repeated success key simply overwrites
   * the earlier value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendReminderEmailVoieMutation.VerificationVoieSendConnectEmail {
    var success: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If success never appeared, the !! throws, so a response of {} fails here instead of
    // producing a default false.
    return SendReminderEmailVoieMutation.VerificationVoieSendConnectEmail(
      success = success!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SendReminderEmailVoieMutation.VerificationVoieSendConnectEmail) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
