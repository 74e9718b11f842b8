package app.graphql.adapter

import app.graphql.RefreshVoaMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/** Reads and writes [RefreshVoaMutation.Data]. */
public object VoaRefreshReportAdapter: b_2<RefreshVoaMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("voa_refresh_report")

  public override fun a(reader: f_2, customScalarAdapters: p_2):
      RefreshVoaMutation.Data {
    // No non-null assertion follows, so a response without voa_refresh_report yields Data with a
    // null field. Reading and writing wrap SuccessStatusAdapter identically, so change both
    // together.
    var voaRefreshReport: RefreshVoaMutation.VoaRefreshReport? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> voaRefreshReport = d_2.b(d_2.c(SuccessStatusAdapter, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return RefreshVoaMutation.Data(
      voaRefreshReport = voaRefreshReport
    )
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: RefreshVoaMutation.Data
  ) {
    writer.o1("voa_refresh_report")
    d_2.b(d_2.c(SuccessStatusAdapter, false)).b(writer, customScalarAdapters, value.voaRefreshReport)
  }
}
