/*
 * Converts a CardSliderFragment between JSON and Kotlin. It holds a required __typename, an
 * optional title object read by TitleFragmentAdapter and an optional list of cards read by
 * TypenameFragmentAdapter. toJson writes the three names in the same order and with the same
 * adapter chains as fromJson.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.CardSliderFragment as Slider
import loan.graphql.CardSliderFragment.Card
import loan.graphql.CardSliderFragment.SliderTitle
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object SliderAdapter : Adapter<Slider> {
  private val FIELD_NAMES = listOf(
    "__typename",
    "sliderTitle",
    "cards"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Slider {
    var __typename: String? = null
    var sliderTitle: SliderTitle? = null
    var cards: List<Card>? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the object first, so the inner adapter can read it more than once.
        1 -> sliderTitle =
            TitleFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // list() has no nullable() wrapped around each element, so every card entry must be an
        // object. Only the list as a whole may be null.
        2 -> cards =
            TypenameFragmentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // __typename is required, and its !! throws NullPointerException when it is absent.
    return Slider(
      __typename = __typename!!,
      sliderTitle = sliderTitle,
      cards = cards
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Slider) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("sliderTitle")
    TitleFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.sliderTitle)
    writer.name("cards")
    TypenameFragmentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.cards)
  }
}
