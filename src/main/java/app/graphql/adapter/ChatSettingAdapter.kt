/*
 * Reads and writes a settings object whose two booleans are both required: fromJson collects
 * whichever keys appear, in any order, and then asserts that each one was seen.
 */
package app.graphql.adapter

import app.graphql.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChatSettingAdapter : Adapter<SettingsQuery.ChatSetting> {
  /**
   * The index of each name is its branch number in fromJson, so reordering this list requires
   * renumbering the branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("allow_sending_attachments",
      "contextual_chat_new_ui_mobile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.ChatSetting {
    var allowSendingAttachments: Boolean? = null
    var contextualChatNewUiMobile: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> allowSendingAttachments = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> contextualChatNewUiMobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key leaves its local null, so the !! throws NullPointerException; for example, an
    // object with only allow_sending_attachments fails on contextualChatNewUiMobile.
    return SettingsQuery.ChatSetting(
      allowSendingAttachments = allowSendingAttachments!!,
      contextualChatNewUiMobile = contextualChatNewUiMobile!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.ChatSetting) {
    writer.name("allow_sending_attachments")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowSendingAttachments)
    writer.name("contextual_chat_new_ui_mobile")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.contextualChatNewUiMobile)
  }
}
