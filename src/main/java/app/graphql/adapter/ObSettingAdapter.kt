/*
 * Converts SettingsQuery.ObSetting between JSON and its class. It holds two required flags,
 * rate_locking_enabled and push_updates_to_los_enabled, which are read by name and written in that
 * order.
 */
package app.graphql.adapter

import app.graphql.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes SettingsQuery.ObSetting.
 */
object ObSettingAdapter : Adapter<SettingsQuery.ObSetting> {
  /**
   * Index 0 maps to rateLockingEnabled and index 1 to pushUpdatesToLosEnabled in the when below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("rate_locking_enabled", "push_updates_to_los_enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.ObSetting {
    var _rateLockingEnabled: Boolean? = null
    var _pushUpdatesToLosEnabled: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _rateLockingEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _pushUpdatesToLosEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both flags are non-null Booleans; if either key is absent, !! throws NullPointerException,
    // so a partial settings object is never built.
    return SettingsQuery.ObSetting(
      rateLockingEnabled = _rateLockingEnabled!!,
      pushUpdatesToLosEnabled = _pushUpdatesToLosEnabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.ObSetting) {
    writer.name("rate_locking_enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.rateLockingEnabled)
    writer.name("push_updates_to_los_enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.pushUpdatesToLosEnabled)
  }
}
