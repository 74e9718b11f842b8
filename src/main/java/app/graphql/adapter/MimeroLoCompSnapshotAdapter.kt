/*
 * fromJson scans the object for its one key and builds the setting from it. toJson writes that key
 * back. Both directions use BooleanAdapter, which handles only non-null booleans.
 */
package app.graphql.adapter

import app.graphql.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps a single required boolean setting. The JSON key differs from the property name
 * isMimeroLoCompSnapshotForMobile.
 */
object MimeroLoCompSnapshotAdapter : Adapter<SettingsQuery.LbaWareSetting> {
  private val RESPONSE_NAMES: List<String> = listOf("mimero_lo_comp_snapshot_for_mobile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SettingsQuery.LbaWareSetting {
    var mimeroLoCompSnapshotForMobile: Boolean? = null
    // Only index 0 is handled, so the loop ends at the first result that is not this key.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> mimeroLoCompSnapshotForMobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key never appeared, the variable is still null and !! throws NullPointerException
    // instead of building a setting with no value.
    return SettingsQuery.LbaWareSetting(
        isMimeroLoCompSnapshotForMobile = mimeroLoCompSnapshotForMobile!!
    )
  }

  /**
   * Writes the single pair into the object the caller has opened. The value is always true or
   * false.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SettingsQuery.LbaWareSetting,
  ) {
    writer.name("mimero_lo_comp_snapshot_for_mobile")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isMimeroLoCompSnapshotForMobile)
  }
}
