/*
 * Reads a QuickLinkCardFragment.QuickLink in two passes over one object: first its __typename,
 * then, after rewinding, the whole object again through ButtonActionAdapter. toJson writes
 * __typename and then ButtonActionAdapter's fields into the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.QuickLinkCardFragment.QuickLink

internal object TypedFragmentAdapter2 : Adapter<QuickLink> {
  private val FIELD_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuickLink {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment is read again from the start of the object
    val quickLinkFragment = ButtonActionAdapter.fromJson(reader.apply {
      // This runs for every typename, and the reader passed in must support rewind().
      rewind()
    }, customScalarAdapters)
    // typename!! throws NullPointerException if __typename was missing, but only after
    // ButtonActionAdapter has already read the object.
    return QuickLink(
      typename = typename!!,
      quickLinkFragment = quickLinkFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: QuickLink
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ButtonActionAdapter.toJson(writer, customScalarAdapters, value.quickLinkFragment)
  }
}
