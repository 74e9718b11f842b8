/*
 * Converts SentMessagePayload to and from a JSON object with the keys channel_guid, message and
 * attachments. fromJson reads keys in any order, skips unknown ones and requires all three, so it
 * always calls the plain constructor. toJson writes the keys in a fixed order, using one String
 * adapter for both string fields and a List adapter for attachments.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SentMessagePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SentMessagePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channel_guid", "message",
      "attachments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channel_guid")

  /**
   * Built from a parameterized List type so that each element goes through the
   * SentMessageAttachment adapter that Moshi supplies.
   */
  private val listOfSentMessageAttachmentAdapter:
      JsonAdapter<List<SentMessageAttachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SentMessageAttachment::class.java), emptySet(),
      "attachments")

  /**
   * 40 is the exact output length: 21 prefix characters, 18 for the name and one parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SentMessagePayload").append(')') }

  override fun fromJson(reader: JsonReader): SentMessagePayload {
    var channelGuid: String? = null
    var message: String? = null
    var attachments: List<SentMessageAttachment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // An unmatched name is still unread after selectName, so it is skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> channelGuid =
            this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_guid",
            "channel_guid", reader)
        1 -> message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> attachments = this.listOfSentMessageAttachmentAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("attachments", "attachments", reader)
      }
    }
    reader.endObject()
    // The missing keys are checked in argument order, so when both message and attachments are
    // absent, the error names message.
    return SentMessagePayload(
      channel_guid = channelGuid ?: throw Util.missingProperty("channel_guid", "channel_guid", reader),
      message = message ?: throw Util.missingProperty("message", "message", reader),
      attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SentMessagePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel_guid")
    this.stringAdapter.toJson(writer, value_.channel_guid)
    writer.name("message")
    this.stringAdapter.toJson(writer, value_.message)
    writer.name("attachments")
    this.listOfSentMessageAttachmentAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }
}
