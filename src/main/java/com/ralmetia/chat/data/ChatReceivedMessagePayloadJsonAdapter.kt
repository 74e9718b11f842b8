/*
 * Converts between a JSON object with twelve snake_case keys and ChatReceivedMessagePayload, using
 * adapters looked up once from the Moshi instance passed in for String, Date, Boolean and the
 * attachment list. fromJson reads keys in any order into nullable locals and skips unknown keys.
 * It throws as soon as a known key holds JSON null, and after the object closes it throws if any
 * of the twelve keys never appeared. toJson writes all twelve keys in one fixed order, mapping the
 * isFromMe property back to the from_me key.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.util.Date

class ChatReceivedMessagePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatReceivedMessagePayload>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "message_guid", "channel_guid", "from_name", "from_guid", "sent_at", "message", 
      "from_first_name", "from_last_name", "from_me", "is_system_message", "preview_text", 
      "attachments"
  )

  /**
   * One String adapter serves all eight text fields; the "message_guid" argument only names the
   * property in the adapter-lookup request.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message_guid")

  /**
   * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
   * registered or constructing this adapter throws; the registered adapter decides the sent_at
   * date format.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java,
      emptySet(), "sent_at")

  /**
   * javaPrimitiveType requests the primitive boolean adapter, which reads JSON true or false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "from_me")

  /**
   * A parameterized List type lets Moshi resolve a list adapter whose elements go through whatever
   * adapter is registered for ChatReceivedMessageAttachment.
   */
  private val listOfChatReceivedMessageAttachmentAdapter:
      JsonAdapter<List<ChatReceivedMessageAttachment>> =
      moshi.adapter<List<ChatReceivedMessageAttachment>>(Types.newParameterizedType(List::class.java,
      ChatReceivedMessageAttachment::class.java), emptySet(), "attachments")

  /**
   * A repeated key overwrites the earlier value, so the last one wins; for example,
   * {"from_me":true,"from_me":false} yields isFromMe = false.
   */
  override fun fromJson(reader: JsonReader): ChatReceivedMessagePayload {
    var messageGuid: String? = null
    var channelGuid: String? = null
    var fromName: String? = null
    var fromGuid: String? = null
    var sentAt: Date? = null
    var message: String? = null
    var fromFirstName: String? = null
    var fromLastName: String? = null
    var fromMe: Boolean? = null
    var isSystemMessage: Boolean? = null
    var previewText: String? = null
    var attachments: List<ChatReceivedMessageAttachment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with JSON null throws here, naming the key and the reader path,
          // before the rest of the object is read.
          messageGuid = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("message_guid", "message_guid", reader)
        }
        1 -> {
          channelGuid = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("channel_guid", "channel_guid", reader)
        }
        2 -> {
          fromName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("from_name", "from_name", reader)
        }
        3 -> {
          fromGuid = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("from_guid", "from_guid", reader)
        }
        4 -> {
          sentAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sent_at", "sent_at",
              reader)
        }
        5 -> {
          message = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("message", "message", reader)
        }
        6 -> {
          fromFirstName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("from_first_name", "from_first_name", reader)
        }
        7 -> {
          fromLastName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("from_last_name", "from_last_name", reader)
        }
        8 -> {
          fromMe = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("from_me", "from_me", reader)
        }
        9 -> {
          isSystemMessage = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("is_system_message", "is_system_message", reader)
        }
        10 -> {
          previewText = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("preview_text", "preview_text", reader)
        }
        11 -> {
          // An empty array is accepted and gives an empty list; only null is rejected.
          attachments = listOfChatReceivedMessageAttachmentAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("attachments", "attachments", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returned -1 without consuming the name, so skipName above is needed first;
          // skipValue then discards the whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    // Missing keys can only be detected after the whole object has been read and the reader has
    // moved past the closing brace.
    reader.endObject()
    // The first absent key in this argument order is the one reported; for example, an object
    // lacking both channel_guid and message fails as missing channel_guid.
    return ChatReceivedMessagePayload(
        messageGuid = messageGuid ?: throw Util.missingProperty("message_guid", "message_guid", reader),
        channelGuid = channelGuid ?: throw Util.missingProperty("channel_guid", "channel_guid", reader),
        fromName = fromName ?: throw Util.missingProperty("from_name", "from_name", reader),
        fromGuid = fromGuid ?: throw Util.missingProperty("from_guid", "from_guid", reader),
        sentAt = sentAt ?: throw Util.missingProperty("sent_at", "sent_at", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        fromFirstName = fromFirstName ?: throw Util.missingProperty("from_first_name",
            "from_first_name", reader),
        fromLastName = fromLastName ?: throw Util.missingProperty("from_last_name",
            "from_last_name", reader),
        isFromMe = fromMe ?: throw Util.missingProperty("from_me", "from_me", reader),
        isSystemMessage = isSystemMessage ?: throw Util.missingProperty("is_system_message",
            "is_system_message", reader),
        previewText = previewText ?: throw Util.missingProperty("preview_text", "preview_text", reader),
        attachments = attachments ?: throw Util.missingProperty("attachments", "attachments",
            reader)
    )
  }

  /**
   * A null payload throws instead of writing JSON null, so callers that need nulls must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, payload: ChatReceivedMessagePayload?) {
    if (payload == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_guid")
    stringAdapter.toJson(writer, payload.messageGuid)
    writer.name("channel_guid")
    stringAdapter.toJson(writer, payload.channelGuid)
    writer.name("from_name")
    stringAdapter.toJson(writer, payload.fromName)
    writer.name("from_guid")
    stringAdapter.toJson(writer, payload.fromGuid)
    writer.name("sent_at")
    dateAdapter.toJson(writer, payload.sentAt)
    writer.name("message")
    stringAdapter.toJson(writer, payload.message)
    writer.name("from_first_name")
    stringAdapter.toJson(writer, payload.fromFirstName)
    writer.name("from_last_name")
    stringAdapter.toJson(writer, payload.fromLastName)
    writer.name("from_me")
    // The isFromMe property is written under from_me, matching the key fromJson reads.
    booleanAdapter.toJson(writer, payload.isFromMe)
    writer.name("is_system_message")
    booleanAdapter.toJson(writer, payload.isSystemMessage)
    writer.name("preview_text")
    stringAdapter.toJson(writer, payload.previewText)
    writer.name("attachments")
    listOfChatReceivedMessageAttachmentAdapter.toJson(writer, payload.attachments)
    writer.endObject()
  }

  /**
   * The capacity 48 matches the result exactly: 21 characters of prefix, 26 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ChatReceivedMessagePayload").append(')') }
}
