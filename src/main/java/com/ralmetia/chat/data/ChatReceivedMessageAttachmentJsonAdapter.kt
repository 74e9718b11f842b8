/*
 * Moshi adapter that reads and writes ChatReceivedMessageAttachment. fromJson records each key it
 * meets in a bit mask. When all eight keys are present, it calls the constructor directly.
 * Otherwise it reflectively calls Kotlin's synthetic defaults constructor, which fills the missing
 * fields from their declared defaults. toJson always writes the fields in a fixed order.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ChatReceivedMessageAttachment].
 */
class ChatReceivedMessageAttachmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatReceivedMessageAttachment>() {

    /**
     * The index of each name here is the branch number fromJson handles, and it is also the bit
     * position cleared in the mask.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("attachmentType", "imageThumbnailUrl", "fileUrl",
            "fileType", "displayText", "objectType", "objectGuid", "extraData")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "attachmentType")

    /**
     * One adapter is shared by the seven nullable fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "imageThumbnailUrl")

    /**
     * Lazily cached reflective constructor. Threads that race may each look it up, but they store
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChatReceivedMessageAttachment>? = null

    override fun fromJson(reader: JsonReader): ChatReceivedMessageAttachment? {
        var attachmentType: String? = null
        var imageThumbnailUrl: String? = null
        var fileUrl: String? = null
        var fileType: String? = null
        var displayText: String? = null
        var objectType: String? = null
        var objectGuid: String? = null
        var extraData: String? = null

        // All bits start set. Reading field i clears bit 1 shl i, so a set bit means the key was
        // absent and its default is wanted.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A missing key falls back to the "" default, but an explicit JSON null throws
                    // here.
                    attachmentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachmentType", "attachmentType", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    imageThumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    fileUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    fileType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    displayText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    objectType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    objectGuid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    extraData = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // All eight properties present: call the primary constructor directly
        return if (mask == 0xFF.inv()) {
            ChatReceivedMessageAttachment(
                attachmentType = attachmentType as String,
                imageThumbnailUrl = imageThumbnailUrl,
                fileUrl = fileUrl,
                fileType = fileType,
                displayText = displayText,
                objectType = objectType,
                objectGuid = objectGuid,
                extraData = extraData
            )
        } else {
            if (constructorRef == null) {
                // The signature is the eight String parameters, then the Int default mask, then
                // the DefaultConstructorMarker type.
                constructorRef = ChatReceivedMessageAttachment::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            }
            // Absent fields are still null here. The constructor ignores them for the masked bits
            // and uses the defaults instead. The marker argument is passed as null.
            constructorRef!!.newInstance(
                attachmentType,
                imageThumbnailUrl,
                fileUrl,
                fileType,
                displayText,
                objectType,
                objectGuid,
                extraData,
                mask,
                null,
            )
        }
    }

    /**
     * Null fields go through nullValue(), so whether their keys appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ChatReceivedMessageAttachment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("attachmentType")
        stringAdapter.toJson(writer, value.attachmentType)
        writer.name("imageThumbnailUrl")
        nullableStringAdapter.toJson(writer, value.imageThumbnailUrl)
        writer.name("fileUrl")
        nullableStringAdapter.toJson(writer, value.fileUrl)
        writer.name("fileType")
        nullableStringAdapter.toJson(writer, value.fileType)
        writer.name("displayText")
        nullableStringAdapter.toJson(writer, value.displayText)
        writer.name("objectType")
        nullableStringAdapter.toJson(writer, value.objectType)
        writer.name("objectGuid")
        nullableStringAdapter.toJson(writer, value.objectGuid)
        writer.name("extraData")
        nullableStringAdapter.toJson(writer, value.extraData)
        writer.endObject()
    }

    /**
     * 51 is only an initial capacity hint for the builder.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ChatReceivedMessageAttachment").append(')')
    }
}
