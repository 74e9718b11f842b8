package app.graphql.adapter

import app.graphql.ApproveVoieMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object VerificationApproveReportAdapter : b_2<ApproveVoieMutation.ApproveVoieData> {
  private val RESPONSE_NAMES: List<String> = listOf("verificationVoieApproveReport")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      ApproveVoieMutation.ApproveVoieData {
    var verificationVoieApproveReport: ApproveVoieMutation.VerificationVoieApproveReport? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // The same adapter chain is built in both a and b, so any change to it must be made in
        // both places.
        0 -> verificationVoieApproveReport =
            d_2.b(d_2.d(ApproveReportAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so a missing report is kept as null rather than raising an error.
    return ApproveVoieMutation.ApproveVoieData(
      verificationVoieApproveReport = verificationVoieApproveReport
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: ApproveVoieMutation.ApproveVoieData
  ) {
    writer.o1("verificationVoieApproveReport")
    d_2.b(d_2.d(ApproveReportAdapter, false)).b(writer, customScalarAdapters,
        value.verificationVoieApproveReport)
  }
}
