/*
 * Converts ActivityFeedSettingsQuery.ActivityFeedSetting, a mix of nested objects, a list and
 * strings, between JSON and the model. fromJson puts each key into a local as selectName reports
 * its index, whatever order the keys arrive in. It then builds the setting and requires only the
 * two name fields. toJson writes all eight keys, nulls included, using the same adapter chain for
 * each field as the read.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes ActivityFeedSetting. The key strings written in toJson match RESPONSE_NAMES, so
 * written output reads back the same way.
 */
internal object SettingOptionAdapter : Adapter<ActivityFeedSettingsQuery.ActivityFeedSetting> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedSettingsQuery.ActivityFeedSetting {
    // Each local starts null; only settingName and settingNamePretty are checked for null when the
    // result is built.
    var _group: ActivityFeedSettingsQuery.Group2? = null
    var _enumOptions: List<ActivityFeedSettingsQuery.EnumOption>? = null
    var _eventId: String? = null
    var _value: String? = null
    var _icon: String? = null
    var _enumValue: String? = null
    var _settingName: String? = null
    var _settingNamePretty: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // group is a single optional object handled by KeyNameAdapter2.
        0 -> _group = KeyNameAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // enum_options may be null as a whole, but no nullable() sits between obj() and list(). So
        // a null entry inside the array is not mapped to null the way a null list is.
        1 -> _enumOptions = KeyNameAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        2 -> _eventId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _enumValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // setting_name and setting_name_pretty use the non-null StringAdapter; a missing key
        // leaves the local null, and the !! below throws NullPointerException.
        6 -> _settingName = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _settingNamePretty = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityFeedSettingsQuery.ActivityFeedSetting(
      group = _group,
      enumOptions = _enumOptions,
      eventId = _eventId,
      value = _value,
      icon = _icon,
      enumValue = _enumValue,
      settingName = _settingName!!,
      settingNamePretty = _settingNamePretty!!
    )
  }

  /**
   * Writes every field even when it is null, so {"setting_name": "a", "setting_name_pretty": "A"}
   * reads in and is written back out with six extra keys set to null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedSettingsQuery.ActivityFeedSetting
  ) {
    writer.name("group")
    KeyNameAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.group)
    writer.name("enum_options")
    KeyNameAdapter.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.enumOptions)
    writer.name("event_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("enum_value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.enumValue)
    writer.name("setting_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.settingName)
    writer.name("setting_name_pretty")
    StringAdapter.toJson(writer, customScalarAdapters, value.settingNamePretty)
  }

  /**
   * Order matters: index 0 is "group" and index 7 is "setting_name_pretty", matching the when
   * branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("group", "enum_options", "event_id", "value",
      "icon", "enum_value", "setting_name", "setting_name_pretty")
}
