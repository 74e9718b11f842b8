/*
 * Maps Attachment to and from a JSON object with eight string keys. One non-null string adapter
 * serves attachmentType, and one shared nullable string adapter serves the other seven fields.
 * Parsing fills a local per key, then builds Attachment, with attachmentType falling back to an
 * empty string. toJson writes all eight keys in declaration order.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttachmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Attachment>() {
  /**
   * Indices 0 to 7 follow this order and must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attachmentType",
      "imageThumbnailUrl", "fileUrl", "fileType", "displayText", "objectType", "objectGuid",
      "extraData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "attachmentType")

  /**
   * One instance serves all seven optional fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imageThumbnailUrl")

  override fun fromJson(reader: JsonReader): Attachment {
    var attachmentType: String? = null
    var imageThumbnailUrl: String? = null
    var fileUrl: String? = null
    var fileType: String? = null
    var displayText: String? = null
    var objectType: String? = null
    var objectGuid: String? = null
    var extraData: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // attachmentType may be absent but not null: {"attachmentType":null} throws, while {}
          // yields an empty string.
          attachmentType = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("attachmentType", "attachmentType", reader)
        }
        1 -> {
          // Optional fields accept both a JSON null and an absent key, leaving null either way.
          imageThumbnailUrl = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          fileUrl = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          fileType = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          displayText = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          objectType = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          objectGuid = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          extraData = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"fileUrl":"u"} builds Attachment(attachmentType = "", fileUrl = "u") with the
    // other six fields null.
    return Attachment(
        attachmentType = attachmentType ?: "",
        imageThumbnailUrl = imageThumbnailUrl,
        fileUrl = fileUrl,
        fileType = fileType,
        displayText = displayText,
        objectType = objectType,
        objectGuid = objectGuid,
        extraData = extraData
    )
  }

  override fun toJson(writer: JsonWriter, value: Attachment?) {
    // Null input throws; wrap the adapter with nullSafe() to write a null Attachment.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attachmentType")
    stringAdapter.toJson(writer, value.attachmentType)
    writer.name("imageThumbnailUrl")
    // Null fields are handed to the nullable adapter, not skipped here.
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
   * The capacity 32 equals the length of the built text, GeneratedJsonAdapter(Attachment).
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Attachment").append(')') }
}
