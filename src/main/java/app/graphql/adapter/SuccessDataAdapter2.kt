/*
 * Maps SubmitVoaReportMutation.VoaApproveReport, a single optional success flag, between JSON and
 * Kotlin.
 */
package app.graphql.adapter

import app.graphql.SubmitVoaReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessDataAdapter2 : Adapter<SubmitVoaReportMutation.VoaApproveReport> {
  private val RESPONSE_NAMES: List<String> = listOf("success")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubmitVoaReportMutation.VoaApproveReport {
    var success: Boolean? = null
    // Loops until selectName returns an index other than 0, so a missing success key leaves the
    // flag null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableBooleanAdapter turns a JSON null into a Kotlin null instead of failing.
        0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubmitVoaReportMutation.VoaApproveReport(
      success = success
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubmitVoaReportMutation.VoaApproveReport
  ) {
    // success is always written, as a JSON null when the flag is null.
    writer.name("success")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
