/*
 * Reads and writes ChatSentMessage, including the default for message_type. fromJson records in a
 * bitmask whether message_type was read. If it was, the data class constructor is called directly.
 * Otherwise the Kotlin default-argument constructor is found by reflection, cached, and called
 * with the mask so the default applies. message_guid and payload are always required, and toJson
 * writes all three keys in a fixed order.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ChatSentMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatSentMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "message_guid",
      "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message_type")

  private val chatSentMessagePayloadAdapter: JsonAdapter<ChatSentMessagePayload> =
      moshi.adapter<ChatSentMessagePayload>(ChatSentMessagePayload::class.java, emptySet(),
      "payload")

  /**
   * Volatile makes a constructor looked up on one thread visible to other threads; two threads
   * racing may each look it up, and both store an equivalent Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ChatSentMessage>? = null

  override fun fromJson(reader: JsonReader): ChatSentMessage {
    var messageType: String? = null
    var messageGuid: String? = null
    var payload: ChatSentMessagePayload? = null
    // All 32 bits start set; bit 0 stands for message_type and is cleared only when that key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messageType = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("message_type", "message_type", reader)
          // Worked value: -1 is 0xFFFFFFFF, and clearing bit 0 gives 0xFFFFFFFE, the exact value
          // checked after endObject.
          mask0 = mask0 and (1 shl 0).inv()
                  }
        1 -> {
          messageGuid = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("message_guid", "message_guid", reader)
        }
        2 -> {
          payload = chatSentMessagePayloadAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("payload", "payload", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was present, so the primary constructor can be used directly.
    if (mask0 == 0xfffffffe.toInt()) {
      return ChatSentMessage(
          message_type = messageType as String,
          message_guid = messageGuid ?: throw Util.missingProperty("message_guid", "message_guid", reader),
          payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    }
    // The signature is the three properties plus an Int mask and a marker type; a set bit tells
    // that constructor to use the parameter's default, so when message_type is absent, null is
    // passed and "channel_message" is used.
    val localConstructor: Constructor<ChatSentMessage> = this.constructorRef ?:
        ChatSentMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        ChatSentMessagePayload::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter; a missing message_guid or payload throws
    // before the reflective call.
    return localConstructor.newInstance(
        messageType,
        messageGuid ?: throw Util.missingProperty("message_guid", "message_guid", reader),
        payload ?: throw Util.missingProperty("payload", "payload", reader),
        mask0,
        null
    )
  }

  /**
   * A null message throws, and message_type is written even when it equals the default.
   */
  override fun toJson(writer: JsonWriter, message: ChatSentMessage?) {
    if (message == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_type")
    stringAdapter.toJson(writer, message.message_type)
    writer.name("message_guid")
    stringAdapter.toJson(writer, message.message_guid)
    writer.name("payload")
    chatSentMessagePayloadAdapter.toJson(writer, message.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChatSentMessage").append(')') }
}
