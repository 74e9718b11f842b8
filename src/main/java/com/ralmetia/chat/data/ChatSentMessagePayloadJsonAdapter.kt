/*
 * Converts ChatSentMessagePayload to and from a JSON object with Moshi. fromJson reads the fields
 * in any order, matches names against options by index and skips unknown names. It builds the
 * payload only after endObject, once all three fields are present; a JSON null in any field
 * throws. toJson writes the three fields in a fixed order. One String adapter serves both text
 * fields, and a list adapter handles attachments.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChatSentMessagePayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatSentMessagePayload>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is channel_guid, 1 is message
     * and 2 is attachments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_guid",
        "message",
        "attachments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "channel_guid")

    /**
     * Built from the parameterized List type so Moshi resolves an element adapter for
     * ChatSentMessageAttachment.
     */
    private val listOfChatSentMessageAttachmentAdapter:
            JsonAdapter<List<ChatSentMessageAttachment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ChatSentMessageAttachment::class.java), emptySet(), "attachments")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChatSentMessagePayload").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatSentMessagePayload {
        var channel_guid: String? = null
        var message: String? = null
        var attachments: List<ChatSentMessageAttachment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channel_guid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("channel_guid",
                    "channel_guid", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message",
                    "message", reader)
                2 -> attachments =
                    listOfChatSentMessageAttachmentAdapter.fromJson(reader) ?: throw unexpectedNull("attachments",
                        "attachments", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole unknown value is consumed so the loop stays aligned on the next
                    // name, and the value never reaches the payload.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the object throws missingProperty here, which differs from an
        // explicit null already caught by unexpectedNull. For example, {"message":"hi"} fails on
        // channel_guid first.
        return ChatSentMessagePayload(
            channel_guid = channel_guid ?: throw missingProperty("channel_guid", "channel_guid",
                reader),
            message = message ?: throw missingProperty("message", "message", reader),
            attachments = attachments ?: throw missingProperty("attachments", "attachments",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatSentMessagePayload?) {
        // Null values are rejected rather than written as JSON null; callers that need null output
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_guid")
        stringAdapter.toJson(writer, value.channel_guid)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("attachments")
        listOfChatSentMessageAttachmentAdapter.toJson(writer, value.attachments)
        writer.endObject()
    }
}
