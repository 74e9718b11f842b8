/*
 * Maps the data of UpdateNotificationSettingMutation, a single update_notification_setting field,
 * between JSON and UpdateNotificationSettingMutationData. The nested result object is read and
 * written by NotificationSettingAdapter through the same obj().nullable() chain, so the field may
 * be JSON null. fromJson passes over any other keys, and toJson writes only this one.
 */
package app.graphql.adapter

import app.graphql.UpdateNotificationSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object UpdateNotificationSettingAdapter :
    Adapter<UpdateNotificationSettingMutation.UpdateNotificationSettingMutationData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationSettingMutation.UpdateNotificationSettingMutationData {
    var updateNotificationSetting: UpdateNotificationSettingMutation.UpdateNotificationSetting? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The wrapper here matches the one used in toJson. Changing one alone would make read and write
        // disagree.
        0 -> updateNotificationSetting = NotificationSettingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Whether the key is missing or holds null, the field in the result is null.
    return UpdateNotificationSettingMutation.UpdateNotificationSettingMutationData(updateNotificationSetting = updateNotificationSetting)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationSettingMutation.UpdateNotificationSettingMutationData) {
    writer.name("update_notification_setting")
    NotificationSettingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateNotificationSetting)
  }

  /**
   * This is the only key matched. selectName returns 0 for it, and any other result ends the loop.
   */
  private val RESPONSE_NAMES: List<String> = listOf("update_notification_setting")
}
