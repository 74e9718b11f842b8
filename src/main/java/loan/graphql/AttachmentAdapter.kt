/*
 * Converts a chat message attachment between its JSON form and the Attachment2 object, in both
 * directions. fromJson gathers the seven fields into local variables as the reader walks the
 * current object, then builds the object once the loop ends. toJson writes the same seven names
 * back in a fixed order. Both methods work inside an object the caller has already opened.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.ChatMessageDetails.Attachment as Attachment2

object AttachmentAdapter : Adapter<Attachment2> {
    /**
     * Each position here is the index selectName returns, so this order must match the when
     * branches in fromJson; moving a name would send its value to the wrong variable.
     */
    private val RESPONSE_NAMES: List<String> = listOf("attachmentType", "imageThumbnailUrl", "fileUrl", "fileType", "displayText", "objectType", "objectGuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Attachment2 {
        var attachmentType: String? = null
        var imageThumbnailUrl: String? = null
        var fileUrl: String? = null
        var fileType: String? = null
        var displayText: String? = null
        var objectType: String? = null
        var objectGuid: String? = null
        // Fields may arrive in any order, and any selectName result outside 0 to 6 ends the loop.
        // A field that never appears leaves its variable null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // attachmentType is the only field read with the non-nullable StringAdapter, which
                // matches the non-null property it feeds.
                0 -> attachmentType = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> imageThumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> fileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> fileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> displayText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> objectType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> objectGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If attachmentType never appeared, the !! below throws a NullPointerException and the
        // whole parse fails; the other six fields just stay null.
        return Attachment2(
                attachmentType = attachmentType!!,
                imageThumbnailUrl = imageThumbnailUrl,
                fileUrl = fileUrl,
                fileType = fileType,
                displayText = displayText,
                objectType = objectType,
                objectGuid = objectGuid
        )
    }

    /**
     * All seven names are written even when their values are null, so a missing fileUrl is written
     * as "fileUrl": null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Attachment2) {
        writer.name("attachmentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.attachmentType)
        writer.name("imageThumbnailUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageThumbnailUrl)
        writer.name("fileUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileUrl)
        writer.name("fileType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileType)
        writer.name("displayText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayText)
        writer.name("objectType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectType)
        writer.name("objectGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectGuid)
    }
}
