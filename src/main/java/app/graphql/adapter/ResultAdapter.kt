package app.graphql.adapter

import app.graphql.EnableChatMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object ResultAdapter : Adapter<EnableChatMutation.EnableContextualChat> {
  /**
   * Each name's position is the index its when branch matches below. "error_message" fills
   * errorMessage.
   */
  private val RESPONSE_NAMES = listOf("success", "enabled", "error_message")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EnableChatMutation.EnableContextualChat {
    var _success: Boolean? = null
    var _enabled: Boolean? = null
    var _errorMessage: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _success = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> _errorMessage = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // success and enabled are required, and a missing one throws NullPointerException.
    // errorMessage may stay null.
    return EnableChatMutation.EnableContextualChat(_success!!, _enabled!!, _errorMessage)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EnableChatMutation.EnableContextualChat
  ) {
    writer.name("success")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

    writer.name("enabled")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)

    // This is written under the same snake_case key it was read from, so a round trip keeps the
    // name.
    writer.name("error_message")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
  }
}
