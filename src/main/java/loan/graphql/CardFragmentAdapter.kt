/*
 * Reads and writes a ZeroStateCardFragment as five required string fields. Each JSON name is
 * mapped to a local variable by its position in RESPONSE_NAMES, so the order of names in the JSON
 * doesn't matter. The loop keeps asking selectName for positions until it gets one with no branch,
 * then builds the object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CardFragmentAdapter : Adapter<ZeroStateCardFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZeroStateCardFragment {
    var __typename: String? = null
    var title: String? = null
    var subtitle: String? = null
    var primaryColor: String? = null
    var image: String? = null

    while (true) {
      // selectName returns the position of the current name in RESPONSE_NAMES, so "title" yields 1
      // and fills title wherever it appears in the object.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> primaryColor = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> image = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field is required: if any name was absent, its variable is still null and the !!
    // throws NullPointerException.
    return ZeroStateCardFragment(__typename = __typename!!,title = title!!,subtitle = subtitle!!,primaryColor = primaryColor!!,image =
    image!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZeroStateCardFragment) {
    // There is no beginObject or endObject here, so the caller must have opened the object these
    // names are written into.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("primaryColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.primaryColor)
    writer.name("image")
    StringAdapter.toJson(writer, customScalarAdapters, value.image)
  }

  /**
   * Order must stay in step with the when branches in fromJson.
   */
  private val RESPONSE_NAMES= listOf("__typename", "title", "subtitle", "primaryColor", "image")
}
