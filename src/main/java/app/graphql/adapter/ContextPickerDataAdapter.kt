package app.graphql.adapter

import app.graphql.BorrowerContextPickerQuery
import app.graphql.ContentItem
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * contextPicker is required. Unlike the nullable fields in the sibling adapters, it is unwrapped
 * with !! when the object is built.
 */
object ContextPickerDataAdapter : Adapter<BorrowerContextPickerQuery.BorrowerContextPickerData> {
  private val RESPONSE_NAMES = listOf("contextPicker")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): BorrowerContextPickerQuery.BorrowerContextPickerData {
    var contextPicker: List<ContentItem>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> contextPicker = Adapters.a(Adapters.c(ContentItemAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without "contextPicker" reaches here with null and throws NullPointerException,
    // after the whole object has been read.
    return BorrowerContextPickerQuery.BorrowerContextPickerData(
      contextPicker = contextPicker!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BorrowerContextPickerQuery.BorrowerContextPickerData
  ) {
    writer.o1("contextPicker")
    Adapters.a(Adapters.c(ContentItemAdapter, true)).toJson(writer, customScalarAdapters, value.contextPicker)
  }
}
