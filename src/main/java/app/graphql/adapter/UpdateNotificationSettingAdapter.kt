package app.graphql.adapter

import app.graphql.UpdateNotificationSettingMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object UpdateNotificationSettingAdapter :
    b_2<UpdateNotificationSettingMutation.UpdateNotificationSettingMutationData> {
  override fun a(reader: f_2, customScalarAdapters: p_2): UpdateNotificationSettingMutation.UpdateNotificationSettingMutationData {
    var updateNotificationSetting: UpdateNotificationSettingMutation.UpdateNotificationSetting? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // The wrapper here matches the one used in b. Changing one alone would make read and write
        // disagree.
        0 -> updateNotificationSetting = d_2.b(d_2.c(NotificationSettingAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // If update_notification_setting is missing, the result holds null rather than failing.
    return UpdateNotificationSettingMutation.UpdateNotificationSettingMutationData(updateNotificationSetting = updateNotificationSetting)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: UpdateNotificationSettingMutation.UpdateNotificationSettingMutationData) {
    writer.o1("update_notification_setting")
    d_2.b(d_2.c(NotificationSettingAdapter, false)).b(writer, customScalarAdapters, value.updateNotificationSetting)
  }

  /**
   * Index 0 in the when refers to this single entry.
   */
  private val RESPONSE_NAMES: List<String> = listOf("update_notification_setting")
}
