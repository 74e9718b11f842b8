/*
 * Converts a document's JSON object to and from DocumentFragment, imported here as DocumentFields.
 * fromJson collects each known field into a local and then builds the object, failing when a
 * required field is absent. toJson writes the same eight names back in RESPONSE_NAMES order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.DocumentFragment as DocumentFields

internal object DocumentFieldsAdapter : Adapter<DocumentFields> {
  /**
   * The index of each name here is the branch number used in fromJson, so reordering this list
   * must be matched in the when branches.
   */
  private val RESPONSE_NAMES = listOf("__typename", "documentGuid", "documentTitle", "status", "accentColor", "documentAction", "actionIcon", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentFields {
    var _typename: String? = null
    var documentGuid: String? = null
    var documentTitle: String? = null
    var status: String? = null
    var accentColor: String? = null
    var documentAction: String? = null
    var actionIcon: String? = null
    var url: String? = null

    // Each pass reads one matched name, and the loop ends once selectName returns an index that no
    // branch handles.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename, status and accentColor use StringAdapter, which expects a non-null string;
        // the other fields use NullableStringAdapter and may be JSON null.
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> documentGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> documentTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> accentColor = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> documentAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> actionIcon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! on __typename, status and accentColor throws NullPointerException when that field
    // never appeared in the object.
    return DocumentFields(
      __typename = _typename!!,
      documentGuid = documentGuid,
      documentTitle = documentTitle,
      status = status!!,
      accentColor = accentColor!!,
      documentAction = documentAction,
      actionIcon = actionIcon,
      url = url,
    )
  }

  /**
   * Only names and values are written, so opening and closing the enclosing object is left to the
   * caller. Null optional fields are still written, as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentFields) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("documentGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentGuid)
    writer.name("documentTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentTitle)
    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("accentColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.accentColor)
    writer.name("documentAction")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentAction)
    writer.name("actionIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionIcon)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
