/*
 * Converts TypingIndicator to and from a JSON object with the keys message_type and payload.
 * Because message_type has a Kotlin default, fromJson records in mask0 whether it was read. If it
 * was, fromJson calls the plain constructor; otherwise it calls a constructor found by reflection,
 * cached in constructorRef, that takes the mask and a marker and fills in the default. toJson
 * always writes both keys, message_type first.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TypingIndicatorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TypingIndicator>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message_type")

  private val typingIndicatorPayloadAdapter: JsonAdapter<TypingIndicatorPayload> =
      moshi.adapter(TypingIndicatorPayload::class.java, emptySet(), "payload")

  /**
   * Null until the first input that lacks message_type; later inputs of that kind reuse the stored
   * reference.
   */
  @Volatile
  private var constructorRef: Constructor<TypingIndicator>? = null

  /**
   * 37 is the exact output length: 21 prefix characters, 15 for the name and one parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TypingIndicator").append(')') }

  override fun fromJson(reader: JsonReader): TypingIndicator {
    var messageType: String? = null
    // Example: input holding only payload leaves mask0 at -1, so bit 0 requests the default, while
    // input with message_type clears it to -2.
    var mask0 = -1
    var payload: TypingIndicatorPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          // A JSON null throws here even though a default exists; only a missing key gets the
          // default.
          messageType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_type",
              "message_type", reader)
          // message_type was read, so its default value is not needed
          mask0 = mask0 and 0xfffffffe.toInt()
          continue
        }
        1 -> payload = this.typingIndicatorPayloadAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("payload", "payload", reader)
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return TypingIndicator(
        message_type = messageType!!,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // Fall back to the synthetic constructor so the default message_type is applied
      val localConstructor: Constructor<TypingIndicator> = this.constructorRef ?:
          TypingIndicator::class.java.getDeclaredConstructor(String::class.java,
          TypingIndicatorPayload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The arguments follow the constructor found above: the two values, the mask, then null for
      // the marker parameter.
      return localConstructor.newInstance(
        messageType,
        payload ?: throw Util.missingProperty("payload", "payload", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TypingIndicator?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_type")
    this.stringAdapter.toJson(writer, value_.message_type)
    writer.name("payload")
    this.typingIndicatorPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
