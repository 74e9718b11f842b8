/*
 * Converts a quick-link card between JSON and QuickLinkCardFragment: its __typename plus a list of
 * links whose elements are parsed by TypedFragmentAdapter2.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object QuickLinksAdapter : Adapter<QuickLinkCardFragment> {
  private val RESPONSE_KEYS: List<String> = listOf(
    "__typename",
    "quickLinks"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuickLinkCardFragment {
    var typename: String? = null
    var quickLinks: List<QuickLinkCardFragment.QuickLink>? = null
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) asks for each element object to be buffered, which lets the element adapter
        // reread it. list() is not wrapped in nullable(), so the array is expected to be present.
        1 -> quickLinks = TypedFragmentAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both keys are required: a missing one fails the !! below.
    return QuickLinkCardFragment(
      __typename = typename!!,
      quickLinks = quickLinks!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuickLinkCardFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("quickLinks")
    TypedFragmentAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.quickLinks)
  }
}
