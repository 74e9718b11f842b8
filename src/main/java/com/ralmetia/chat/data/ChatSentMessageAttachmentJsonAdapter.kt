/*
 * Reads and writes ChatSentMessageAttachment as a JSON object whose single key, attachment_guids,
 * holds a list of strings. fromJson skips unknown keys and throws if attachment_guids is null or
 * absent. toJson always writes that one key, and it throws on a null attachment rather than
 * emitting JSON null.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ChatSentMessageAttachmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatSentMessageAttachment>() {
  /**
   * attachment_guids has index 0, the only index fromJson handles besides -1 for unknown names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attachment_guids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "attachment_guids")

  override fun fromJson(reader: JsonReader): ChatSentMessageAttachment {
    var attachmentGuids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, the last list read wins; an empty array gives an empty list.
        0 -> attachmentGuids = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("attachment_guids", "attachment_guids", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name was already consumed by skipName, so this discards only the value, including
          // any nested structure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so an object holding only unknown keys fails here.
    return ChatSentMessageAttachment(
        attachmentGuids = attachmentGuids ?: throw Util.missingProperty("attachment_guids",
            "attachment_guids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, attachment: ChatSentMessageAttachment?) {
    if (attachment == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attachment_guids")
    listOfStringAdapter.toJson(writer, attachment.attachmentGuids)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ChatSentMessageAttachment").append(')') }
}
