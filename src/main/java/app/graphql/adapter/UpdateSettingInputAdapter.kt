package app.graphql.adapter

import app.adapter.OwnerSettingInputAdapter
import app.graphql.ActivityFeedUpdateSettingMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object UpdateSettingInputAdapter : b_2<ActivityFeedUpdateSettingMutation> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      ActivityFeedUpdateSettingMutation {
    // This adapter only writes. Reading always throws IllegalStateException, so it must never be
    // used on responses.
    error("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      ActivityFeedUpdateSettingMutation) {
    writer.o1("update_setting")
    d_2.c(OwnerSettingInputAdapter, false).b(writer, customScalarAdapters, value.updateSetting)
  }
}
