/*
 * Parses and writes BorrowerContextPickerData, whose single field is a required list of context
 * picker items. ContentItemAdapter handles each item.
 */
package app.graphql.adapter

import app.graphql.BorrowerContextPickerQuery
import app.graphql.BorrowerContextPickerQuery.ContextPicker
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ContextPickerDataAdapter : Adapter<BorrowerContextPickerQuery.BorrowerContextPickerData> {
  private val RESPONSE_NAMES = listOf("contextPicker")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): BorrowerContextPickerQuery.BorrowerContextPickerData {
    var contextPicker: List<ContextPicker>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads a JSON array, and obj(true) buffers each element before ContentItemAdapter
        // reads it. The list is not wrapped in nullable(), so a JSON null here is not turned into
        // a null list.
        0 -> contextPicker = ContentItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If contextPicker never appeared, this !! throws. The list is therefore required, although an
    // empty array is still accepted.
    return BorrowerContextPickerQuery.BorrowerContextPickerData(
      contextPicker = contextPicker!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BorrowerContextPickerQuery.BorrowerContextPickerData
  ) {
    writer.name("contextPicker")
    ContentItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.contextPicker)
  }
}
