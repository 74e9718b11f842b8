/*
 * Maps the result of EnableChatMutation between JSON and EnableContextualChat: two required flags
 * and an optional error message.
 */
package app.graphql.adapter

import app.graphql.EnableChatMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultAdapter : Adapter<EnableChatMutation.EnableContextualChat> {
  /**
   * The JSON key is error_message, while the property is errorMessage; the indices in this list
   * must line up with the when branches.
   */
  private val RESPONSE_NAMES = listOf("success", "enabled", "error_message")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EnableChatMutation.EnableContextualChat {
    var _success: Boolean? = null
    var _enabled: Boolean? = null
    var _errorMessage: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> _errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // For example, {"success": true, "enabled": false} yields an errorMessage of null, while an
    // object lacking enabled throws a NullPointerException here.
    return EnableChatMutation.EnableContextualChat(_success!!, _enabled!!, _errorMessage)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EnableChatMutation.EnableContextualChat
  ) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)

    writer.name("error_message")
    // This uses the same snake-case key that fromJson reads, so a round trip keeps the message.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
  }
}
