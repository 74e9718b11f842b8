package app.graphql

import app.graphql.adapter.UpdateNotificationSettingAdapter
import app.graphql.adapter.UpdateNotificationSettingVariablesAdapter
import i6.b0_2
import i6.b_2
import i6.d_2
import i6.e0_2
import i6.p_2
import m6.g_2

/**
 * Returned by id() as a fixed value, so it does not change when OPERATION_DOCUMENT is edited;
 * update both together.
 */
data class UpdateNotificationSettingMutation(
  val slug: String,
  val settingValue: Boolean,
  val accountType: String,
  val accountGuid: String
) : b0_2<UpdateNotificationSettingMutation.Data> {

  override fun name(): String = OPERATION_NAME

  override fun c(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun a(_writer: g_2, _customScalarAdapters: p_2) {
    UpdateNotificationSettingVariablesAdapter.serialize(_writer, _customScalarAdapters, this)
  }

  override fun b(): b_2<Data> {
    return d_2.d(UpdateNotificationSettingAdapter)
  }

  /**
   * update_notification_setting can be null, so check it before reading success or msg.
   */
  data class Data(
    val update_notification_setting: Update_notification_setting?
  ): e0_2.a_2

  data class Update_notification_setting(
    val success: Boolean,
    val msg: String?
  )

  /**
   *
   * mutation updateNotificationSetting($slug: String!, $settingValue: Boolean!, $accountType: String!, $accountGuid: String!) {
   *   update_notification_setting(slug: $slug, setting_value: $settingValue, account_type: $accountType, account_guid: $accountGuid) {
   *     success
   *     msg
   *   }
   * }
   *
   */
  companion object {
    /**
     * A getter, so the string is rebuilt on every read. The formatted KDoc above is the same text;
     * keep the two in step.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updateNotificationSetting(\$slug: String!, \$settingValue: Boolean!, \$accountType: String!, \$accountGuid: String!) { update_notification_setting(slug: \$slug, setting_value: \$settingValue, account_type: \$accountType, account_guid: \$accountGuid) { success msg } }"

    const val OPERATION_NAME: String = "updateNotificationSetting"

    const val OPERATION_ID: String = "f0161abc237b224b4e031001a71db2eca86f15f20357c27590cac3e1b10f485c"
  }
}
