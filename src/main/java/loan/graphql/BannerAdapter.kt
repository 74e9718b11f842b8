/*
 * Maps a JSON object with six keys, __typename among them, to a HeroBannerFragment and back.
 * __typename, image, fullScreen and wrapInCard are required, while bannerTitle and subtitle may be
 * null or absent. toJson writes all six keys in RESPONSE_NAMES order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BannerAdapter : Adapter<HeroBannerFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "bannerTitle",
      "subtitle",
      "image",
      "fullScreen",
      "wrapInCard"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HeroBannerFragment {
    var typename: String? = null
    var title: String? = null
    var subtitle: String? = null
    var image: String? = null
    var fullScreen: Boolean? = null
    var wrapInCard: Boolean? = null
    while (true) {
      // The index from selectName is the key's position in RESPONSE_NAMES, so "image" arrives as
      // 3. If that list is reordered without renumbering these branches, values are assigned to
      // the wrong fields.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> image = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> fullScreen = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> wrapInCard = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Required fields use !!, so a response missing __typename, image, fullScreen or wrapInCard
    // throws here. The JSON key bannerTitle is read into the local title and stored as
    // bannerTitle.
    return HeroBannerFragment(
        __typename = typename!!,
        bannerTitle = title,
        subtitle = subtitle,
        image = image!!,
        fullScreen = fullScreen!!,
        wrapInCard = wrapInCard!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeroBannerFragment
  ) {
    // No beginObject or endObject is written here, so the caller supplies the enclosing object.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("bannerTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bannerTitle)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("image")
    StringAdapter.toJson(writer, customScalarAdapters, value.image)
    writer.name("fullScreen")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.fullScreen)
    writer.name("wrapInCard")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.wrapInCard)
  }
}
