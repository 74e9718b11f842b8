/*
 * Converts the JSON object holding the optional voa_refresh_report result to and from
 * RefreshVoaMutation.Data. SuccessStatusAdapter reads and writes the nested object's fields, while
 * obj() supplies its braces and nullable() passes null through.
 */
package app.graphql.adapter

import app.graphql.RefreshVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads and writes [RefreshVoaMutation.Data]. */
public object VoaRefreshReportAdapter: Adapter<RefreshVoaMutation.Data> {
  /**
   * The single name here is index 0 for selectName, matching the only when branch below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("voa_refresh_report")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RefreshVoaMutation.Data {
    var voaRefreshReport: RefreshVoaMutation.VoaRefreshReport? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> voaRefreshReport = SuccessStatusAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // Unlike the adapters that assert their fields, this one builds Data even from {}, giving
    // voaRefreshReport = null.
    return RefreshVoaMutation.Data(
      voaRefreshReport = voaRefreshReport
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RefreshVoaMutation.Data
  ) {
    writer.name("voa_refresh_report")
    SuccessStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.voaRefreshReport)
  }
}
