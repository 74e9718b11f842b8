/*
 * Converts ChatTypingIndicatorPayload to and from a JSON object with two required string fields
 * through Moshi. fromJson matches names by index, skips unknown ones and checks presence only
 * after endObject. toJson writes both fields in a fixed order with one shared String adapter.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChatTypingIndicatorPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatTypingIndicatorPayload>() {
    /**
     * Positions 0 and 1 must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_guid",
        "chat_user_guid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "channel_guid")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ChatTypingIndicatorPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatTypingIndicatorPayload {
        var channel_guid: String? = null
        var chat_user_guid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channel_guid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("channel_guid",
                    "channel_guid", reader)
                1 -> chat_user_guid =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("chat_user_guid",
                        "chat_user_guid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned at the next name, so
                    // extra keys are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both ids are required: a key that never appeared throws missingProperty, while a key
        // present as null has already thrown unexpectedNull inside the loop.
        return ChatTypingIndicatorPayload(
            channel_guid = channel_guid ?: throw missingProperty("channel_guid", "channel_guid",
                reader),
            chat_user_guid = chat_user_guid ?: throw missingProperty("chat_user_guid", "chat_user_guid",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatTypingIndicatorPayload?) {
        // Rejects null values; wrap the adapter with nullSafe() to write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_guid")
        stringAdapter.toJson(writer, value.channel_guid)
        writer.name("chat_user_guid")
        stringAdapter.toJson(writer, value.chat_user_guid)
        writer.endObject()
    }
}
