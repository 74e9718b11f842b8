/*
 * Maps the payload of ActivityFeedUpdateSettingMutation, whose single key,
 * update_activity_feed_setting, holds a nested object or null. SettingAdapter handles that object
 * in both directions through obj().nullable().
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUpdateSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UpdateActivityFeedSettingAdapter :
    Adapter<ActivityFeedUpdateSettingMutation.Data> {
  /**
   * Holds one key, so a selectName result of 0 is the only match.
   */
  private val RESPONSE_NAMES: List<String> =
      listOf("update_activity_feed_setting")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedUpdateSettingMutation.Data {
    var updateActivityFeedSetting:
        ActivityFeedUpdateSettingMutation.UpdateActivityFeedSetting? = null
    // The loop ends at the first result that is not index 0. If the key never appears, the field
    // stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into null. A non-null value is parsed as an object by
        // SettingAdapter.
        0 -> updateActivityFeedSetting =
            SettingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityFeedUpdateSettingMutation.Data(
        updateActivityFeedSetting = updateActivityFeedSetting
    )
  }

  /**
   * Writes the key every time, as JSON null when the setting is null. Otherwise SettingAdapter
   * writes the nested object's fields.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedUpdateSettingMutation.Data,
  ) {
    writer.name("update_activity_feed_setting")
    SettingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateActivityFeedSetting)
  }
}
