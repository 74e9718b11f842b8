package app.graphql.adapter

import app.graphql.ApproveVoieMutation
import i6.Adapter
import i6.BooleanAdapter
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

internal object SuccessResultAdapter : Adapter<ApproveVoieMutation.VerificationVoieApproveReport> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApproveVoieMutation.VerificationVoieApproveReport {
    var _success: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ApproveVoieMutation.VerificationVoieApproveReport(
      success = _success!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ApproveVoieMutation.VerificationVoieApproveReport,
  ) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }

  private val RESPONSE_NAMES: List<String> = listOf("success")
}
