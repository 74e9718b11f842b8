/*
 * Reads and writes SentMessageAttachment as a JSON object with one required attachment_guids array
 * of strings. Both directions share one List<String> adapter obtained from Moshi.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Moshi adapter for [SentMessageAttachment]. */
@Suppress("unused")
class SentMessageAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<SentMessageAttachment>() {
    /**
     * attachment_guids is index 0; every other key makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attachment_guids")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "attachment_guids"
    )

    /**
     * Capacity 43 is the length of "GeneratedJsonAdapter(SentMessageAttachment)": 21 + 21 + 1
     * characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SentMessageAttachment").append(')')
    }

    override fun fromJson(reader: JsonReader): SentMessageAttachment {
        var attachmentGuids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null array fails at once, while an empty array is accepted as an
                    // empty list.
                    attachmentGuids = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attachment_guids", "attachment_guids", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails only after endObject, so the whole object has been consumed before
        // the error.
        if (attachmentGuids == null) {
            throw Util.missingProperty("attachment_guids", "attachment_guids", reader)
        }
        return SentMessageAttachment(
            attachment_guids = attachmentGuids
        )
    }

    override fun toJson(writer: JsonWriter, value_: SentMessageAttachment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The list is always written under its key, even when empty.
        writer.beginObject()
        writer.name("attachment_guids")
        listOfStringAdapter.toJson(writer, value_.attachment_guids)
        writer.endObject()
    }
}
