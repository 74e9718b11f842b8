/*
 * Converts Acknowledgement objects to and from JSON objects keyed message_type and payload.
 * fromJson walks the object key by key and hands each value to a per-field adapter taken from the
 * Moshi instance at construction. It builds the result only after the closing brace, when both
 * fields are known. toJson writes both keys in fixed order.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcknowledgementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Acknowledgement>() {
  /**
   * Index order here must match the when branches: 0 is message_type, 1 is payload.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message_type")

  private val acknowledgementPayloadAdapter: JsonAdapter<AcknowledgementPayload> =
      moshi.adapter(AcknowledgementPayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): Acknowledgement {
    var messageType: String? = null
    var payload: AcknowledgementPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options; a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, unlike an absent key, which fails later as
          // missingProperty.
          messageType = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("message_type", "message_type", reader)
        }
        1 -> {
          payload = acknowledgementPayloadAdapter.fromJson(reader)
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
    // Example: {"message_type":"x"} with no payload throws missingProperty for payload.
    return Acknowledgement(
        message_type = messageType ?: throw Util.missingProperty("message_type", "message_type",
            reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Acknowledgement?) {
    // Null input is rejected; callers wanting null output wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_type")
    stringAdapter.toJson(writer, value.message_type)
    writer.name("payload")
    acknowledgementPayloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Acknowledgement").append(')') }
}
