/*
 * Reads and writes AcknowledgementPayload as a JSON object with keys message_guid and received.
 * Parsing collects each recognized key into a nullable local and skips unknown keys. Both keys
 * must be present and non-null before the payload is constructed. Writing emits both keys in that
 * order.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcknowledgementPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AcknowledgementPayload>() {
  /**
   * Positions match the when cases below: message_guid is 0, received is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_guid", "received")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message_guid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "received")

  override fun fromJson(reader: JsonReader): AcknowledgementPayload {
    var messageGuid: String? = null
    var received: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messageGuid = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("message_guid", "message_guid", reader)
        }
        1 -> {
          // A JSON null for received throws here; false is an ordinary value and is kept.
          received = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("received", "received", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects or arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"message_guid":"g","received":true} yields AcknowledgementPayload("g", true);
    // dropping received throws missingProperty.
    return AcknowledgementPayload(
        message_guid = messageGuid ?: throw Util.missingProperty("message_guid", "message_guid",
            reader),
        received = received ?: throw Util.missingProperty("received", "received", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AcknowledgementPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_guid")
    stringAdapter.toJson(writer, value.message_guid)
    writer.name("received")
    booleanAdapter.toJson(writer, value.received)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AcknowledgementPayload").append(')') }
}
