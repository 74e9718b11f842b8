/*
 * Converts the result of the notification-setting update between JSON and its class. It holds a
 * required success flag and an optional msg string; keys are read by name in any order and written
 * with success first.
 */
package app.graphql.adapter

import app.graphql.UpdateNotificationSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes UpdateNotificationSettingMutation.UpdateNotificationSetting.
 */
object NotificationSettingAdapter : Adapter<UpdateNotificationSettingMutation.UpdateNotificationSetting> {
  private val RESPONSE_NAMES: List<String> = listOf("success", "msg")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationSettingMutation.UpdateNotificationSetting {
    var _success: Boolean? = null
    var _msg: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _msg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // success is required, so its absence throws NullPointerException through !!, while a missing
    // msg is simply left null.
    return UpdateNotificationSettingMutation.UpdateNotificationSetting(
      success = _success!!,
      msg = _msg
    )
  }

  /**
   * Always writes both keys; a null msg is written as JSON null rather than left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationSettingMutation.UpdateNotificationSetting) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    writer.name("msg")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.msg)
  }
}
