/*
 * Converts TypingIndicatorPayload to and from a JSON object with two required string keys,
 * channel_guid and chat_user_guid, both handled by one String adapter. fromJson skips unknown keys
 * and keeps the last value of a repeated key. It throws unless both keys hold non-null strings.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TypingIndicatorPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TypingIndicatorPayload>() {
  /**
   * Index 0 or 1 from selectName picks the field; -1 marks any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel_guid", "chat_user_guid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channel_guid")

  /**
   * 44 is the exact output length: 21 prefix characters, 22 for the name and one parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TypingIndicatorPayload").append(')') }

  override fun fromJson(reader: JsonReader): TypingIndicatorPayload {
    var channelGuid: String? = null
    var chatUserGuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> channelGuid =
            this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_guid",
            "channel_guid", reader)
        1 -> chatUserGuid =
            this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chat_user_guid",
            "chat_user_guid", reader)
      }
    }
    reader.endObject()
    // With both keys absent, channel_guid is checked first, so its missingProperty error is the
    // one thrown.
    return TypingIndicatorPayload(
      channel_guid = channelGuid ?: throw Util.missingProperty("channel_guid", "channel_guid", reader),
      chat_user_guid =
          chatUserGuid ?: throw Util.missingProperty("chat_user_guid", "chat_user_guid", reader)
    )
  }

  /**
   * Writes both keys in a fixed order, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: TypingIndicatorPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel_guid")
    this.stringAdapter.toJson(writer, value_.channel_guid)
    writer.name("chat_user_guid")
    this.stringAdapter.toJson(writer, value_.chat_user_guid)
    writer.endObject()
  }
}
