package app.graphql.adapter

import app.graphql.SubmitVoaReportMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object SuccessDataAdapter2 : b_2<SubmitVoaReportMutation.VoaApproveReport> {
  private val RESPONSE_NAMES: List<String> = listOf("success")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      SubmitVoaReportMutation.VoaApproveReport {
    var success: Boolean? = null
    // The loop handles only index 0 and stops at any other index; if "success" never appears, it
    // stays null.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> success = d_2.l.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubmitVoaReportMutation.VoaApproveReport(
      success = success
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: SubmitVoaReportMutation.VoaApproveReport
  ) {
    // The "success" key is always written, unlike the variable adapters that skip absent values.
    writer.o1("success")
    d_2.l.b(writer, customScalarAdapters, value.success)
  }
}
