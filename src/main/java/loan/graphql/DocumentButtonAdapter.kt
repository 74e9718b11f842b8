/*
 * Converts DocumentCardButtonFragment to and from a JSON object whose eight fields are all
 * non-null strings. fromJson fills one local for each name that selectName matches and then builds
 * the fragment. toJson writes the names back in RESPONSE_NAMES order. No field here is optional,
 * so every one goes through StringAdapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DocumentButtonAdapter : Adapter<DocumentCardButtonFragment> {
  /**
   * Each position is the index matched in fromJson, so "documentType" is 6 and "documentGuid" is
   * 7. A new field needs an entry here and a matching branch.
   */
  private val RESPONSE_NAMES = listOf("__typename", "docButtonIcon", "docButtonIconColor", "title",
      "docButtonSubtitle", "docButtonActionIcon", "documentType", "documentGuid")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DocumentCardButtonFragment {
    var __typename: String? = null
    var docButtonIcon: String? = null
    var docButtonIconColor: String? = null
    var title: String? = null
    var docButtonSubtitle: String? = null
    var docButtonActionIcon: String? = null
    var documentType: String? = null
    var documentGuid: String? = null
    // Fields may come in any order, and the loop stops on the first result outside 0..7.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> docButtonIcon = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> docButtonIconColor = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> docButtonSubtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> docButtonActionIcon = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> documentType = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> documentGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Every field is unwrapped with !!. If the JSON lacks documentGuid, for example, that local
    // stays null and building the fragment throws NullPointerException.
    return DocumentCardButtonFragment(
      __typename = __typename!!,
      docButtonIcon = docButtonIcon!!,
      docButtonIconColor = docButtonIconColor!!,
      title = title!!,
      docButtonSubtitle = docButtonSubtitle!!,
      docButtonActionIcon = docButtonActionIcon!!,
      documentType = documentType!!,
      documentGuid = documentGuid!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DocumentCardButtonFragment
  ) {
    // Fields are written into an object the caller has opened, with no beginObject or endObject
    // here.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("docButtonIcon")
    StringAdapter.toJson(writer, customScalarAdapters, value.docButtonIcon)
    writer.name("docButtonIconColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.docButtonIconColor)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("docButtonSubtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.docButtonSubtitle)
    writer.name("docButtonActionIcon")
    StringAdapter.toJson(writer, customScalarAdapters, value.docButtonActionIcon)
    writer.name("documentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.documentType)
    writer.name("documentGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.documentGuid)
  }

}
