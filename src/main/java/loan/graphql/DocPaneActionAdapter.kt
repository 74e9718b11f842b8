/*
 * Converts between a flat JSON object of four string fields and an AddDocPaneFragment. fromJson
 * collects values by each key's index in FIELD_NAMES, so keys may arrive in any order, and toJson
 * writes them back in list order. The JSON key addDocPaneIcon fills the icon property.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DocPaneActionAdapter : Adapter<AddDocPaneFragment> {
  private val FIELD_NAMES = listOf(
    "__typename",
    "addDocPaneIcon",
    "text",
    "action"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDocPaneFragment {
    var typename: String? = null
    var addDocPaneIcon: String? = null
    var text: String? = null
    var action: String? = null
    // A repeated key overwrites the earlier value, and the loop ends once selectName returns
    // anything outside 0..3.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> addDocPaneIcon = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> action = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four values are forced with !!, so a key absent from the object throws
    // NullPointerException here.
    return AddDocPaneFragment(
      typename = typename!!,
      icon = addDocPaneIcon!!,
      text = text!!,
      action = action!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddDocPaneFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("addDocPaneIcon")
    StringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("action")
    StringAdapter.toJson(writer, customScalarAdapters, value.action)
  }
}
