/*
 * Reads and writes the VOIE approval report returned by the approve mutation, which carries one
 * required success flag.
 */
package app.graphql.adapter

import app.graphql.ApproveVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SuccessResultAdapter : Adapter<ApproveVoieMutation.VerificationVoieApproveReport> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApproveVoieMutation.VerificationVoieApproveReport {
    var _success: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // BooleanAdapter expects a JSON boolean here, not a null.
        0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // success has no default value, so a response without it makes the !! throw rather than fall
    // back to false.
    return ApproveVoieMutation.VerificationVoieApproveReport(
      success = _success!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ApproveVoieMutation.VerificationVoieApproveReport,
  ) {
    // The flag is always written, because the model cannot hold a null value for it.
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }

  private val RESPONSE_NAMES: List<String> = listOf("success")
}
