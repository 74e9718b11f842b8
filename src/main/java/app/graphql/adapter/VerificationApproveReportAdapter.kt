/*
 * Converts ApproveVoieMutation.ApproveVoieData, which holds only the optional
 * verificationVoieApproveReport object, between JSON and Kotlin. SuccessResultAdapter handles the
 * nested object in both directions.
 */
package app.graphql.adapter

import app.graphql.ApproveVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VerificationApproveReportAdapter : Adapter<ApproveVoieMutation.ApproveVoieData> {
  private val RESPONSE_NAMES: List<String> = listOf("verificationVoieApproveReport")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ApproveVoieMutation.ApproveVoieData {
    var verificationVoieApproveReport: ApproveVoieMutation.VerificationVoieApproveReport? = null
    // Loops until selectName returns any index other than 0; a missing key leaves the report null,
    // because no !! is applied.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> verificationVoieApproveReport =
            SuccessResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ApproveVoieMutation.ApproveVoieData(
      verificationVoieApproveReport = verificationVoieApproveReport
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ApproveVoieMutation.ApproveVoieData
  ) {
    // The key is always written; obj().nullable() emits a JSON null for a null report, matching
    // how fromJson accepts one.
    writer.name("verificationVoieApproveReport")
    SuccessResultAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.verificationVoieApproveReport)
  }
}
