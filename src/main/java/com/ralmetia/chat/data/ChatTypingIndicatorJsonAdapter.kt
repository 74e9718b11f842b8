/*
 * Converts ChatTypingIndicator to and from JSON with Moshi and lets message_type be omitted on
 * input. fromJson uses a bitmask to track whether message_type arrived. If it did, fromJson calls
 * the normal constructor; if not, it calls the Kotlin synthetic defaults constructor, found by
 * reflection, so the declared default applies. A missing payload throws in both paths, and an
 * explicit null in either field throws. toJson always writes both fields.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

class ChatTypingIndicatorJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTypingIndicator>() {
    @Volatile
    private var constructorRef: Constructor<ChatTypingIndicator>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message_type")

    private val chatTypingIndicatorPayloadAdapter:
            JsonAdapter<ChatTypingIndicatorPayload> =
        moshi.adapter(ChatTypingIndicatorPayload::class.java, emptySet(), "payload")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ChatTypingIndicator").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatTypingIndicator {
        // Bit 0 is cleared once message_type has been read; otherwise its default is used.
        var mask0 = -1
        var message_type: String? = null
        var payload: ChatTypingIndicatorPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message_type =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("message_type",
                            "message_type", reader)
                    // Clears bit 0, so the mask goes from -1 (all bits set) to 0xfffffffe and the
                    // synthetic constructor will not substitute the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> payload =
                    chatTypingIndicatorPayloadAdapter.fromJson(reader) ?: throw unexpectedNull("payload",
                        "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask matches only when message_type was read, so the cast below cannot see null. For
        // example, {"payload":{...}} leaves mask0 at -1 and takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            return ChatTypingIndicator(
                message_type = message_type as String,
                payload = payload ?: throw missingProperty("payload", "payload", reader)
            )
        }
        // Fall back to the synthetic constructor so the default message_type is applied.
        val localConstructor: Constructor<ChatTypingIndicator> = this.constructorRef
            ?: ChatTypingIndicator::class.java.getDeclaredConstructor(String::class.java,
                ChatTypingIndicatorPayload::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the synthetic signature: the fields, then the mask whose set bit 0
        // requests the default, then null for the marker parameter.
        return localConstructor.newInstance(
            message_type,
            payload ?: throw missingProperty("payload", "payload", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatTypingIndicator?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_type")
        stringAdapter.toJson(writer, value.message_type)
        writer.name("payload")
        chatTypingIndicatorPayloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }
}
