/*
 * Reads and writes the payload of the VOA borrower fix link mutation, which holds a single
 * required success flag.
 */
package app.graphql.adapter

import app.graphql.VoaBorrowerFixLinkMutation.VoaSendBorrowerFixAccountsLinkPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessAdapter6 : Adapter<VoaSendBorrowerFixAccountsLinkPayload> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaSendBorrowerFixAccountsLinkPayload {
    var success: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // BooleanAdapter expects a JSON boolean at index 0, "success".
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the response lacks "success", !! throws a NullPointerException rather than defaulting to
    // false.
    return VoaSendBorrowerFixAccountsLinkPayload(
        success = success!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaSendBorrowerFixAccountsLinkPayload) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "success"
  )
}
