/*
 * Converts a QuickLinkFragment to and from the JSON of a GraphQL response. fromJson collects five
 * keys into local variables and builds the object once the loop ends. toJson writes the same five
 * keys back in a fixed order. Neither method opens or closes the enclosing JSON object, so the
 * caller must already be inside it.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ButtonActionAdapter : Adapter<QuickLinkFragment> {
  /**
   * Each position in this list is the index that selectName returns and that the when branches in
   * fromJson match, so reordering it means renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "title",
    "action",
    "actionUrl",
    "launchBrowser"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      QuickLinkFragment {
    var typename: String? = null
    var title: String? = null
    var action: String? = null
    var actionUrl: String? = null
    var launchBrowser: Boolean? = null

    // The loop ends on the first result outside 0..4, which selectName gives once the object has
    // no more listed names.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> action = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> actionUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> launchBrowser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If __typename, title or action was never read, its !! throws NullPointerException; actionUrl
    // and launchBrowser may stay null.
    return QuickLinkFragment(
      __typename = typename!!,
      title = title!!,
      action = action!!,
      actionUrl = actionUrl,
      launchBrowser = launchBrowser
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: QuickLinkFragment,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("action")
    StringAdapter.toJson(writer, customScalarAdapters, value.action)

    writer.name("actionUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionUrl)

    writer.name("launchBrowser")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.launchBrowser)
  }
}
