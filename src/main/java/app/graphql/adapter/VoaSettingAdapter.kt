/*
 * Reads and writes SettingsQuery.VoaSetting, three required boolean switches stored under
 * snake_case keys. fromJson gathers them in a selectName loop and then demands that each one was
 * present, and toJson writes all three in list order.
 */
package app.graphql.adapter

import app.graphql.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object VoaSettingAdapter : Adapter<SettingsQuery.VoaSetting> {
  /**
   * Indices 0, 1 and 2 here match the branches in fromJson, so refresh_enabled is handled by
   * branch 2.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "refine_refreshed_reports_enabled",
    "voie_enabled",
    "refresh_enabled"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.VoaSetting {
    var refine_refreshed_reports_enabled: Boolean? = null
    var voie_enabled: Boolean? = null
    var refresh_enabled: Boolean? = null

    // Keys may come in any order, and the loop ends once selectName gives an index outside 0 to 2.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> refine_refreshed_reports_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> voie_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> refresh_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All three flags are mandatory: an object holding only voie_enabled and refresh_enabled fails
    // on this first check with NullPointerException.
    val refine_refreshed_reports_enabled_ = refine_refreshed_reports_enabled!!
    val voie_enabled_ = voie_enabled!!
    val refresh_enabled_ = refresh_enabled!!
    return SettingsQuery.VoaSetting(
      refine_refreshed_reports_enabled = refine_refreshed_reports_enabled_,
      voie_enabled = voie_enabled_,
      refresh_enabled = refresh_enabled_
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.VoaSetting) {
    writer.name("refine_refreshed_reports_enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.refine_refreshed_reports_enabled)

    writer.name("voie_enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.voie_enabled)

    writer.name("refresh_enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.refresh_enabled)
  }
}
