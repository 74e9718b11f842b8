/*
 * Converts ReceivedMessagePayload to and from a JSON object whose keys match its twelve snake_case
 * properties. The constructor asks the given Moshi for adapters of String, Date, Boolean and
 * List<Attachment>. fromJson and toJson share these adapters for every field of that type.
 * fromJson reads keys in any order into nullable locals, rejects an explicit null at once and
 * ignores unknown keys. Only after the object closes does it check that every field arrived and
 * build the payload, while toJson writes all twelve keys back in declaration order.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress("unused")

class ReceivedMessagePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ReceivedMessagePayload>() {
    /**
     * Key order here fixes the index selectName returns, which the branches of fromJson match:
     * "message_guid" is 0, "from_me" is 8, "attachments" is 11, and an unlisted key yields -1.
     * Adding a property means adding its name here and a matching branch with the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_guid", "channel_guid",
            "from_name", "from_guid", "sent_at", "message", "from_first_name", "from_last_name",
            "from_me", "is_system_message", "preview_text", "attachments")

    /**
     * One String adapter serves all eight text fields; the last argument only names the field in
     * Moshi's lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message_guid")

    /**
     * Parsing and writing sent_at follow whatever Date adapter the supplied Moshi provides, so the
     * JSON form of dates is decided by how that Moshi was built, not here.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "sent_at")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "from_me")

    private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> = moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java),
            emptySet(), "attachments")

    /**
     * Capacity 44 is exactly the length of "GeneratedJsonAdapter(ReceivedMessagePayload)": 21 + 22
     * + 1 characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ReceivedMessagePayload").append(')')
    }

    /**
     * Each local stays null until its key is read, so null after the loop means the key was
     * absent; a key repeated in the input overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): ReceivedMessagePayload {
        var messageGuid: String? = null
        var channelGuid: String? = null
        var fromName: String? = null
        var fromGuid: String? = null
        var sentAt: Date? = null
        var message: String? = null
        var fromFirstName: String? = null
        var fromLastName: String? = null
        var fromMe: Boolean? = null
        var isSystemMessage: Boolean? = null
        var previewText: String? = null
        var attachments: List<Attachment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    messageGuid = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails here with Moshi's
                    // unexpected-null JsonDataException, separate from the missing-key error
                    // raised after the loop.
                    if (messageGuid == null) {
                        throw Util.unexpectedNull("message_guid", "message_guid", reader)
                    }
                }
                1 -> {
                    channelGuid = this.stringAdapter.fromJson(reader)
                    if (channelGuid == null) {
                        throw Util.unexpectedNull("channel_guid", "channel_guid", reader)
                    }
                }
                2 -> {
                    fromName = this.stringAdapter.fromJson(reader)
                    if (fromName == null) {
                        throw Util.unexpectedNull("from_name", "from_name", reader)
                    }
                }
                3 -> {
                    fromGuid = this.stringAdapter.fromJson(reader)
                    if (fromGuid == null) {
                        throw Util.unexpectedNull("from_guid", "from_guid", reader)
                    }
                }
                4 -> {
                    sentAt = this.dateAdapter.fromJson(reader)
                    if (sentAt == null) {
                        throw Util.unexpectedNull("sent_at", "sent_at", reader)
                    }
                }
                5 -> {
                    message = this.stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                6 -> {
                    fromFirstName = this.stringAdapter.fromJson(reader)
                    if (fromFirstName == null) {
                        throw Util.unexpectedNull("from_first_name", "from_first_name", reader)
                    }
                }
                7 -> {
                    fromLastName = this.stringAdapter.fromJson(reader)
                    if (fromLastName == null) {
                        throw Util.unexpectedNull("from_last_name", "from_last_name", reader)
                    }
                }
                8 -> {
                    fromMe = this.booleanAdapter.fromJson(reader)
                    if (fromMe == null) {
                        throw Util.unexpectedNull("from_me", "from_me", reader)
                    }
                }
                9 -> {
                    isSystemMessage = this.booleanAdapter.fromJson(reader)
                    if (isSystemMessage == null) {
                        throw Util.unexpectedNull("is_system_message", "is_system_message", reader)
                    }
                }
                10 -> {
                    previewText = this.stringAdapter.fromJson(reader)
                    if (previewText == null) {
                        throw Util.unexpectedNull("preview_text", "preview_text", reader)
                    }
                }
                11 -> {
                    attachments = this.listOfAttachmentAdapter.fromJson(reader)
                    if (attachments == null) {
                        throw Util.unexpectedNull("attachments", "attachments", reader)
                    }
                }
                -1 -> {
                    // Both name and value of an unknown key are consumed, so extra fields in the
                    // input do not break decoding or shift the reader.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in property order, so when several keys are absent the error names the first
        // one, e.g. message_guid before channel_guid.
        if (messageGuid == null) {
            throw Util.missingProperty("message_guid", "message_guid", reader)
        }
        if (channelGuid == null) {
            throw Util.missingProperty("channel_guid", "channel_guid", reader)
        }
        if (fromName == null) {
            throw Util.missingProperty("from_name", "from_name", reader)
        }
        if (fromGuid == null) {
            throw Util.missingProperty("from_guid", "from_guid", reader)
        }
        if (sentAt == null) {
            throw Util.missingProperty("sent_at", "sent_at", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        if (fromFirstName == null) {
            throw Util.missingProperty("from_first_name", "from_first_name", reader)
        }
        if (fromLastName == null) {
            throw Util.missingProperty("from_last_name", "from_last_name", reader)
        }
        if (fromMe == null) {
            throw Util.missingProperty("from_me", "from_me", reader)
        }
        // fromMe is smart-cast to non-null after the check above; booleanValue holds it, like
        // booleanValue1 for isSystemMessage, for the constructor call.
        val booleanValue: Boolean = fromMe
        if (isSystemMessage == null) {
            throw Util.missingProperty("is_system_message", "is_system_message", reader)
        }
        val booleanValue1: Boolean = isSystemMessage
        if (previewText == null) {
            throw Util.missingProperty("preview_text", "preview_text", reader)
        }
        if (attachments == null) {
            throw Util.missingProperty("attachments", "attachments", reader)
        }
        return ReceivedMessagePayload(messageGuid, channelGuid, fromName, fromGuid, sentAt, message, fromFirstName, fromLastName,
                booleanValue, booleanValue1, previewText, attachments)
    }

    override fun toJson(writer: JsonWriter, value_: ReceivedMessagePayload?) {
        // A null payload is rejected rather than written as JSON null; a caller that needs null
        // output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve keys are written in the same order as options, so the output carries every
        // key fromJson requires.
        writer.beginObject()
        writer.name("message_guid")
        this.stringAdapter.toJson(writer, value_.message_guid)
        writer.name("channel_guid")
        this.stringAdapter.toJson(writer, value_.channel_guid)
        writer.name("from_name")
        this.stringAdapter.toJson(writer, value_.from_name)
        writer.name("from_guid")
        this.stringAdapter.toJson(writer, value_.from_guid)
        writer.name("sent_at")
        this.dateAdapter.toJson(writer, value_.sent_at)
        writer.name("message")
        this.stringAdapter.toJson(writer, value_.message)
        writer.name("from_first_name")
        this.stringAdapter.toJson(writer, value_.from_first_name)
        writer.name("from_last_name")
        this.stringAdapter.toJson(writer, value_.from_last_name)
        writer.name("from_me")
        this.booleanAdapter.toJson(writer, value_.from_me)
        writer.name("is_system_message")
        this.booleanAdapter.toJson(writer, value_.is_system_message)
        writer.name("preview_text")
        this.stringAdapter.toJson(writer, value_.preview_text)
        writer.name("attachments")
        this.listOfAttachmentAdapter.toJson(writer, value_.attachments)
        writer.endObject()
    }
}
