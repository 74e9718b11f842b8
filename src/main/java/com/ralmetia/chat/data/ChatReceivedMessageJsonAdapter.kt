/*
 * Moshi adapter for ChatReceivedMessage. Both keys are required, so there is no default mask or
 * reflection. Unknown keys are skipped, and it uses a nested adapter to read the payload.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ChatReceivedMessage].
 */
class ChatReceivedMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatReceivedMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "message_type")
    private val chatReceivedMessagePayloadAdapter: JsonAdapter<ChatReceivedMessagePayload> = moshi.adapter<ChatReceivedMessagePayload>(ChatReceivedMessagePayload::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): ChatReceivedMessage? {
        var messageType: String? = null
        var payload: ChatReceivedMessagePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull at once. A key that never appears is
                // caught later by missingProperty.
                0 -> messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_type", "message_type", reader)
                1 -> payload = chatReceivedMessagePayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
            }
        }
        reader.endObject()
        // If a key appears twice, the later value replaces the earlier one.
        return ChatReceivedMessage(
            message_type = messageType ?: throw Util.missingProperty("message_type", "message_type", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    /**
     * The payload is written through the Moshi-provided adapter, so its field layout is decided
     * there.
     */
    override fun toJson(writer: JsonWriter, value: ChatReceivedMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_type")
        stringAdapter.toJson(writer, value.message_type)
        writer.name("payload")
        chatReceivedMessagePayloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    /**
     * Fixed label used only for debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ChatReceivedMessage)"
}
