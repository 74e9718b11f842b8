package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Reads and writes ActivityFeedSetting. The key strings written in b match RESPONSE_NAMES, so
 * written output reads back the same way.
 */
internal object SettingOptionAdapter : b_2<ActivityFeedSettingsQuery.ActivityFeedSetting> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      ActivityFeedSettingsQuery.ActivityFeedSetting {
    var _group: ActivityFeedSettingsQuery.Group2? = null
    var _enumOptions: List<ActivityFeedSettingsQuery.Group2>? = null
    var _eventId: String? = null
    var _value: String? = null
    var _icon: String? = null
    var _enumValue: String? = null
    var _settingName: String? = null
    var _settingNamePretty: String? = null
    // Each index selects a branch by its position in RESPONSE_NAMES. Any other value ends the
    // loop, and fields never matched stay null.
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _group = d_2.b(d_2.c(KeyNameAdapter2, false)).a(reader,
            customScalarAdapters)
        1 -> _enumOptions = d_2.b(d_2.a(d_2.c(KeyNameAdapter, false))).a(reader,
            customScalarAdapters)
        2 -> _eventId = d_2.i.a(reader, customScalarAdapters)
        3 -> _value = d_2.i.a(reader, customScalarAdapters)
        4 -> _icon = d_2.i.a(reader, customScalarAdapters)
        5 -> _enumValue = d_2.i.a(reader, customScalarAdapters)
        6 -> _settingName = d_2.a.a(reader, customScalarAdapters)
        7 -> _settingNamePretty = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // settingName and settingNamePretty have no default. If either key is missing or null, !!
    // throws NullPointerException here.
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

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: ActivityFeedSettingsQuery.ActivityFeedSetting
  ) {
    writer.o1("group")
    d_2.b(d_2.c(KeyNameAdapter2, false)).b(writer, customScalarAdapters,
        value.group)
    writer.o1("enum_options")
    d_2.b(d_2.a(d_2.c(KeyNameAdapter, false))).b(writer,
        customScalarAdapters, value.enumOptions)
    writer.o1("event_id")
    d_2.i.b(writer, customScalarAdapters, value.eventId)
    writer.o1("value")
    d_2.i.b(writer, customScalarAdapters, value.value)
    writer.o1("icon")
    d_2.i.b(writer, customScalarAdapters, value.icon)
    writer.o1("enum_value")
    d_2.i.b(writer, customScalarAdapters, value.enumValue)
    writer.o1("setting_name")
    d_2.a.b(writer, customScalarAdapters, value.settingName)
    writer.o1("setting_name_pretty")
    d_2.a.b(writer, customScalarAdapters, value.settingNamePretty)
  }

  /**
   * Order matters: index 0 is "group" and index 7 is "setting_name_pretty", matching the when
   * branches in a.
   */
  private val RESPONSE_NAMES: List<String> = listOf("group", "enum_options", "event_id", "value",
      "icon", "enum_value", "setting_name", "setting_name_pretty")
}
