/*
 * Converts SentMessage to and from a JSON object with the keys message_type, message_guid and
 * payload, and reuses one String adapter for both string fields. fromJson collects keys in any
 * order into locals. It then calls the plain constructor, or, when message_type was absent, a
 * defaults constructor that is found by reflection and cached in constructorRef. toJson writes all
 * three keys in a fixed order.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SentMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SentMessage>() {
  /**
   * selectName maps a key to its index here, 0 to 2, or to -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "message_guid",
      "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message_type")

  private val sentMessagePayloadAdapter: JsonAdapter<SentMessagePayload> =
      moshi.adapter(SentMessagePayload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<SentMessage>? = null

  /**
   * Capacity 33 is the exact output length: 21 prefix characters, 11 for the name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SentMessage").append(')') }

  override fun fromJson(reader: JsonReader): SentMessage {
    var messageType: String? = null
    // Bit 0 set means message_type takes its default; -1 starts with every bit set.
    var mask0 = -1
    var messageGuid: String? = null
    var payload: SentMessagePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          messageType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_type",
              "message_type", reader)
          // message_type was read, so its default value is not needed
          mask0 = mask0 and 0xfffffffe.toInt()
          continue
        }
        // A repeated key keeps its last value. A JSON null throws unexpectedNull here, while an
        // absent key throws missingProperty after the loop.
        1 -> messageGuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_guid",
              "message_guid", reader)
        2 -> payload = this.sentMessagePayloadAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("payload", "payload", reader)
      }
    }
    reader.endObject()
    // With message_type present, -1 and -2 gives -2, so the plain constructor runs and
    // messageType!! cannot fail. When it is absent, mask0 stays -1 and the defaults constructor
    // gets a null messageType with bit 0 set.
    if (mask0 == 0xfffffffe.toInt()) {
      return SentMessage(
        message_type = messageType!!,
        message_guid = messageGuid ?: throw Util.missingProperty("message_guid", "message_guid", reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // Fall back to the synthetic constructor so the default message_type is applied
      val localConstructor: Constructor<SentMessage> = this.constructorRef ?:
          SentMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          SentMessagePayload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
        messageType,
        messageGuid ?: throw Util.missingProperty("message_guid", "message_guid", reader),
        payload ?: throw Util.missingProperty("payload", "payload", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SentMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_type")
    this.stringAdapter.toJson(writer, value_.message_type)
    writer.name("message_guid")
    this.stringAdapter.toJson(writer, value_.message_guid)
    writer.name("payload")
    this.sentMessagePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
