/*
 * Converts a chat message attachment, ChatMessageFragment.Attachment2, between JSON and the Kotlin
 * type through Apollo's Adapter interface. fromJson walks the object's fields by name, fills one
 * local per field and builds the value once no listed names remain. toJson writes the same eight
 * fields back in the same order. Neither method opens or closes the JSON object, so the caller
 * must do that around them.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.ChatMessageFragment as Messages

internal object AttachmentAdapter2 : Adapter<Messages.Attachment2> {
  /**
   * Each name's position is the index selectName returns, so it must stay in step with the when
   * branches in fromJson. Reordering this list without them would put values into the wrong
   * fields.
   */
  private val FIELD_NAMES = listOf(
    "guid",
    "attachmentType",
    "imageThumbnailUrl",
    "fileUrl",
    "fileType",
    "displayText",
    "objectType",
    "objectGuid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Messages.Attachment2 {
    var guid: String? = null
    var attachmentType: String? = null
    var imageThumbnailUrl: String? = null
    var fileUrl: String? = null
    var fileType: String? = null
    var displayText: String? = null
    var objectType: String? = null
    var objectGuid: String? = null

    // Fields may arrive in any order. Any result outside 0..7 ends the loop, and selectName gives
    // such a result once it has no more listed names to report.
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> attachmentType = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> imageThumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> fileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> fileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> displayText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> objectType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> objectGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // guid and attachmentType are required: if either never appeared, its !! throws
    // NullPointerException. The other six stay null when absent.
    return Messages.Attachment2(
      guid = guid!!,
      attachmentType = attachmentType!!,
      imageThumbnailUrl = imageThumbnailUrl,
      fileUrl = fileUrl,
      fileType = fileType,
      displayText = displayText,
      objectType = objectType,
      objectGuid = objectGuid
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Messages.Attachment2
  ) {
    // Every field is written, nulls included, so the output always carries all eight names.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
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
