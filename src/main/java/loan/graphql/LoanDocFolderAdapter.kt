/*
 * Reads an AusFinding.Document in two passes over the same JSON object. The first pass takes only
 * __typename, and after a rewind FileAdapter reads the whole object. When writing, __typename and
 * FileAdapter's fields are placed side by side in one object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanDocFolderAdapter :
    Adapter<AusFinding.Document> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusFinding.Document {
    var typename: String? = null
    while (true) {
      // This loop captures only __typename, and the rest of the object is left for FileAdapter's
      // pass after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    val onAusDocument = FileAdapter.fromJson(reader, customScalarAdapters)
    return AusFinding.Document(
        __typename = typename!!,
        ausDocument = onAusDocument
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFinding.Document
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // FileAdapter writes into the same object without a key of its own, so its fields sit next to
    // __typename.
    FileAdapter.toJson(writer, customScalarAdapters, value.ausDocument)
  }
}
