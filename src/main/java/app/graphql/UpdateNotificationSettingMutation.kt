/*
 * Defines the updateNotificationSetting GraphQL mutation, which sets the notification setting
 * named by slug to a Boolean for the account given by type and guid. The runtime writes the four
 * variables through AccountSettingInputAdapter and reads the reply through
 * UpdateNotificationSettingAdapter into Data. The reply carries a success flag and an optional
 * message.
 */
package app.graphql

import app.graphql.adapter.UpdateNotificationSettingAdapter
import app.graphql.adapter.AccountSettingInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * All four properties bind to non-null variables in OPERATION_DOCUMENT, so each must be supplied.
 */
data class UpdateNotificationSettingMutation(
  val slug: String,
  val settingValue: Boolean,
  val accountType: String,
  val accountGuid: String
) : Mutation<UpdateNotificationSettingMutation.Data> {

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * Passes the whole mutation object to the adapter, and the names it writes must match $slug,
   * $settingValue, $accountType and $accountGuid.
   */
  override fun serializeVariables(_writer: JsonWriter, _customScalarAdapters: CustomScalarAdapters) {
    AccountSettingInputAdapter.toJson(_writer, _customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> {
    return UpdateNotificationSettingAdapter.obj()
  }

  /**
   * updateNotificationSetting is nullable, so check it for null before reading success.
   */
  data class Data(
    val updateNotificationSetting: UpdateNotificationSetting?,
  ): Mutation.Data

  /**
   * success is non-null in every parsed result, while msg may be absent.
   */
  data class UpdateNotificationSetting(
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
     * The backslashes keep each $ literal instead of starting a Kotlin string template. The text
     * must stay in step with both adapters.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updateNotificationSetting(\$slug: String!, \$settingValue: Boolean!, \$accountType: String!, \$accountGuid: String!) { update_notification_setting(slug: \$slug, setting_value: \$settingValue, account_type: \$accountType, account_guid: \$accountGuid) { success msg } }"

    const val OPERATION_NAME: String = "updateNotificationSetting"

    const val OPERATION_ID: String = "f0161abc237b224b4e031001a71db2eca86f15f20357c27590cac3e1b10f485c"
  }
  data class UpdateNotificationSettingResult(
    val success: Boolean,
    val msg: String?,
  )
  typealias UpdateNotificationSettingMutationData = Data
}
