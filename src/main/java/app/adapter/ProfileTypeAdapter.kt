package app.adapter

import app.hermes.ActivityFeedSettingEnum
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object ProfileTypeAdapter : b_2<ActivityFeedSettingEnum> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      ActivityFeedSettingEnum {
    // A null from reader.Y() fails here with a NullPointerException.
    return ActivityFeedSettingEnum.fromRawValue(reader.Y()!!)
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: ActivityFeedSettingEnum
  ) {
    // Writes rawValue, the form a() parses back.
    writer.v(value.rawValue)
  }
}
