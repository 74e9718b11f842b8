/*
 * Turns the updateActivityFeedSetting payload of ActivityFeedUpdateSettingMutation into its Kotlin
 * value and back, with SettingValueAdapter handling the nested setting object. No field here is
 * checked with !!, so an object without a setting key still yields a payload, with setting left
 * null.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUpdateSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object SettingAdapter : Adapter<ActivityFeedUpdateSettingMutation.UpdateActivityFeedSetting> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "setting"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUpdateSettingMutation.UpdateActivityFeedSetting {
    var setting: ActivityFeedUpdateSettingMutation.Setting? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> setting = SettingValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityFeedUpdateSettingMutation.UpdateActivityFeedSetting(
      setting = setting
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUpdateSettingMutation.UpdateActivityFeedSetting) {
    writer.name("setting")
    // When value.setting is null, the nullable wrapper writes "setting": null instead of leaving
    // the key out.
    SettingValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.setting)
  }
}
