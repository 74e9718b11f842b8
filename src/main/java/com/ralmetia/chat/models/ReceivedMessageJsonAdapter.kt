/*
 * Converts ReceivedMessage to and from a JSON object keyed message_type and payload. The payload
 * value goes to the ReceivedMessagePayload adapter fetched from Moshi. When reading, both keys are
 * required and non-null, and unknown keys are skipped. Writing emits both keys in fixed order.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReceivedMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReceivedMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message_type")

  private val receivedMessagePayloadAdapter: JsonAdapter<ReceivedMessagePayload> =
      moshi.adapter(ReceivedMessagePayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): ReceivedMessage {
    var messageType: String? = null
    var payload: ReceivedMessagePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unmatched keys give -1; a key seen twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          messageType = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("message_type", "message_type", reader)
        }
        1 -> {
          payload = receivedMessagePayloadAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("payload", "payload", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are passed by position, message type first and payload second, so they depend on
    // the constructor's parameter order.
    return ReceivedMessage(
        messageType ?: throw Util.missingProperty("message_type", "message_type",
            reader),
        payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReceivedMessage?) {
    // Null input throws NullPointerException; callers needing null support use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_type")
    stringAdapter.toJson(writer, value.message_type)
    writer.name("payload")
    receivedMessagePayloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  /**
   * Capacity 37 is the length of GeneratedJsonAdapter(ReceivedMessage).
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReceivedMessage").append(')') }
}
