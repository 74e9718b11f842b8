/*
 * Reads and writes DocumentFolderCardFragment as a flat JSON object of five strings. fromJson
 * stores each known name in a local nullable variable, in whatever order the keys arrive, and then
 * builds the fragment. toJson emits the same five names in a fixed order and leaves the object's
 * braces to its caller.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CardAdapter3 : Adapter<DocumentFolderCardFragment> {
  private val FIELD_NAMES = listOf(
    "__typename",
    "title",
    "subtitle",
    "image",
    "guid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentFolderCardFragment {
    var _typename: String? = null
    var _title: String? = null
    var _subtitle: String? = null
    var _image: String? = null
    var _guid: String? = null

    // selectName gives the index of a key within FIELD_NAMES, so the when branches must follow
    // that list's order. Any other result ends the scan.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _image = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field is required: if any of the five keys never appeared, its `!!` throws
    // NullPointerException before a fragment is built.
    return DocumentFolderCardFragment(
      __typename = _typename!!,
      title = _title!!,
      subtitle = _subtitle!!,
      image = _image!!,
      guid = _guid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentFolderCardFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("image")
    StringAdapter.toJson(writer, customScalarAdapters, value.image)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
