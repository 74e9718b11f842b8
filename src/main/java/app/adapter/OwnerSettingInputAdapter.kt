package app.adapter

import app.hermes.ActivityFeedSettingUpdateType
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

public object OwnerSettingInputAdapter : b_2<ActivityFeedSettingUpdateType> {
  public override fun a(reader: f_2, customScalarAdapters: p_2): ActivityFeedSettingUpdateType {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * owner_id and value are always written. setting and owner_type are sent only when held as a
   * g0_2.c_2, and otherwise their keys are left out. The wire keys are snake_case, unlike the
   * property names.
   */
  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: ActivityFeedSettingUpdateType,
  ) {
    if (value.setting is g0_2.c_2) {
      writer.o1("setting")
      d_2.e(d_2.b(ProfileTypeAdapter)).b(writer, customScalarAdapters,
          value.setting)
    }
    writer.o1("owner_id")
    d_2.a.b(writer, customScalarAdapters, value.ownerId)
    if (value.ownerType is g0_2.c_2) {
      writer.o1("owner_type")
      d_2.e(d_2.b(TagScalarAdapter)).b(writer, customScalarAdapters,
          value.ownerType)
    }
    writer.o1("value")
    d_2.a.b(writer, customScalarAdapters, value.value)
  }
}
