/*
 * Maps a FolderHeaderFragment to and from response JSON. fromJson reads the five keys in any order
 * into locals and then builds the fragment, while toJson writes them back in list order. The
 * caller must already have entered the enclosing object, since neither method begins or ends one.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object DocUploadHeaderAdapter : Adapter<FolderHeaderFragment> {
  /**
   * List positions are the indexes matched by the when branches in fromJson, so the two must
   * change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "docUploadHeaderTitle",
    "subtitle",
    "subtitleColor",
    "description"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FolderHeaderFragment {
    var typename: String? = null
    var docUploadHeaderTitle: String? = null
    var subtitle: String? = null
    var subtitleColor: String? = null
    var description: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> docUploadHeaderTitle = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> subtitleColor = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Four of the five fields are required: if __typename, docUploadHeaderTitle, subtitle or
    // subtitleColor was never read, its !! throws NullPointerException, while a missing
    // description stays null.
    return FolderHeaderFragment(
      __typename = typename!!,
      docUploadHeaderTitle = docUploadHeaderTitle!!,
      subtitle = subtitle!!,
      subtitleColor = subtitleColor!!,
      description = description
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FolderHeaderFragment,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("docUploadHeaderTitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.docUploadHeaderTitle)

    writer.name("subtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

    writer.name("subtitleColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.subtitleColor)

    writer.name("description")
    // description goes through the nullable adapter, so a null value is written as a JSON null
    // rather than omitted.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
