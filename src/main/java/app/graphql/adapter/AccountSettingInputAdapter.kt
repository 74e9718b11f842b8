package app.graphql.adapter

import app.graphql.UpdateNotificationSettingMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object AccountSettingInputAdapter : b_2<UpdateNotificationSettingMutation> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      UpdateNotificationSettingMutation {
    // Only writing is supported; reading always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: UpdateNotificationSettingMutation
  ) {
    // All four keys are always written in this order. settingValue goes through d_2.f, while the
    // other three go through d_2.a.
    writer.o1("slug")
    d_2.a.b(writer, customScalarAdapters, value.slug)
    writer.o1("settingValue")
    d_2.f.b(writer, customScalarAdapters, value.settingValue)
    writer.o1("accountType")
    d_2.a.b(writer, customScalarAdapters, value.accountType)
    writer.o1("accountGuid")
    d_2.a.b(writer, customScalarAdapters, value.accountGuid)
  }
}
