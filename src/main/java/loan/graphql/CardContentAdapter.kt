/*
 * Converts a card-content JSON object to a PropertyCardFragment and back. fromJson reads the
 * fields in whatever order they arrive and builds the result once the loop ends; toJson writes
 * them in a fixed order. Neither method opens or closes the JSON object, so the caller must
 * already be positioned inside it.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CardContentAdapter : Adapter<PropertyCardFragment> {
  /**
   * Each name's index is the branch number in fromJson's when, so reordering this list without
   * renumbering the branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES = listOf("title", "subtitle", "description", "alertCount", "accentColor",
      "guid", "guidType", "sac")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PropertyCardFragment {
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    var alertCount: Int? = null
    var accentColor: String? = null
    var guid: String? = null
    var guidType: String? = null
    var sac: String? = null

    // The loop stops at the first name that selectName does not map to 0 through 7. If a name
    // repeats, the later value overwrites the earlier one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> alertCount = IntAdapter.fromJson(reader, customScalarAdapters)
        // accentColor is the only field that may be null or absent; every other field is required.
        4 -> accentColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> guidType = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> sac = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If any required field never appeared, its !! throws a NullPointerException. For example,
    // JSON without "guid" fails here even when the other seven fields are present.
    return PropertyCardFragment(
      title!!, subtitle!!, description!!, alertCount!!, accentColor, guid!!, guidType!!, sac!!
    )
  }

  /**
   * Each field is written as a name followed by its value. accentColor is written even when it is
   * null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PropertyCardFragment) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("alertCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.alertCount)
    writer.name("accentColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.accentColor)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("guidType")
    StringAdapter.toJson(writer, customScalarAdapters, value.guidType)
    writer.name("sac")
    StringAdapter.toJson(writer, customScalarAdapters, value.sac)
  }
}
