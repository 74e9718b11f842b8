/*
 * Reads and writes a content item whose concrete kind is named by its __typename. fromJson first
 * scans for __typename. For each of six kinds it then checks whether that name matches; on a match
 * it rewinds the reader and lets that kind's fragment adapter re-read the same object into its own
 * slot. An item of any other kind comes back with only __typename set and every fragment null.
 * toJson writes __typename, then lets each non-null fragment adapter append its fields to the same
 * object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.CardSliderFragment as SliderFragment
import loan.graphql.HeroBannerFragment as BannerFragment
import loan.graphql.SmallButtonFragment as CardContentFragment2
import loan.graphql.SpacerFragment as SpaceFragment
import loan.graphql.TitleFragment as CountHeadingFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ContentBlockAdapter: Adapter<ValvoRioItemsFragment> {
    
  /**
   * Only __typename is read directly; every other field is left to the fragment adapters after a
   * rewind.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValvoRioItemsFragment {
    var __typename: String? = null
    var smallButtonFragment: CardContentFragment2? = null
    var titleFragment: CountHeadingFragment? = null
    var spacerFragment: SpaceFragment? = null
    var cardSliderFragment: SliderFragment? = null
    var heroBannerFragment: BannerFragment? = null
    var documentCardButtonFragment: DocumentCardButtonFragment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException with this message, because no fragment can
    // be chosen without it; the !! used when building the result cannot fail after this check.
    check(__typename != null) {
      "__typename was not found"
    }

    // SmallButton
    if (possibleTypes("SmallButton").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Moves the reader back to the start of this object, so the fragment adapter sees every
        // field, including those the __typename scan passed over. Each matching branch needs its
        // own rewind.
        reader.rewind()

    	smallButtonFragment = CardContentAdapter2.fromJson(reader, customScalarAdapters)
    }

    // Title
    if (possibleTypes("Title").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // For __typename "Title", only this check passes, so titleFragment is filled and the other
        // five slots stay null.
        reader.rewind()

    	titleFragment = CountHeadingAdapter.fromJson(reader, customScalarAdapters)
    }

    // Spacer
    if (possibleTypes("Spacer").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()

    	spacerFragment = SpaceAdapter.fromJson(reader, customScalarAdapters)
    }

    // CardSlider
    if (possibleTypes("CardSlider").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()

    	cardSliderFragment = SliderAdapter.fromJson(reader, customScalarAdapters)
    }

    // HeroBanner
    if (possibleTypes("HeroBanner").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()

    	heroBannerFragment = BannerAdapter.fromJson(reader, customScalarAdapters)
    }

    // DocumentCardButton
    if (possibleTypes("DocumentCardButton").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()

    	documentCardButtonFragment = DocumentButtonAdapter.fromJson(reader, customScalarAdapters)
    }

    // Fragment slots whose kind did not match stay null, so a caller tells the kind apart by which
    // slot is set or by __typename.
    return ValvoRioItemsFragment(
      __typename = __typename!!,
      smallButtonFragment = smallButtonFragment,
      titleFragment = titleFragment,
      spacerFragment = spacerFragment,
      cardSliderFragment = cardSliderFragment,
      heroBannerFragment = heroBannerFragment,
      documentCardButtonFragment = documentCardButtonFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ValvoRioItemsFragment
  ) {
    // __typename is written first, then the fields of whichever fragments are non-null, all into
    // the object the caller has open.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // SmallButton
    if (value.smallButtonFragment != null) {
        // Null fragments are skipped, so an item of an unlisted kind is written as just its
        // __typename.
        CardContentAdapter2.toJson(writer, customScalarAdapters, value.smallButtonFragment)
    }

    // Title
    if (value.titleFragment != null) {
        CountHeadingAdapter.toJson(writer, customScalarAdapters, value.titleFragment)
    }

    // Spacer
    if (value.spacerFragment != null) {
        SpaceAdapter.toJson(writer, customScalarAdapters, value.spacerFragment)
    }

    // CardSlider
    if (value.cardSliderFragment != null) {
        SliderAdapter.toJson(writer, customScalarAdapters, value.cardSliderFragment)
    }

    // HeroBanner
    if (value.heroBannerFragment != null) {
        BannerAdapter.toJson(writer, customScalarAdapters, value.heroBannerFragment)
    }

    // DocumentCardButton
    if (value.documentCardButtonFragment != null) {
        DocumentButtonAdapter.toJson(writer, customScalarAdapters, value.documentCardButtonFragment)
    }
  }
}
