/*
 * Reads and writes a slider title as its __typename plus a heading fragment handled by
 * CountHeadingAdapter. The fragment is read by rewinding to the start of the same object after the
 * typename is taken.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleFragmentAdapter : Adapter<CardSliderFragment.SliderTitle> {
  private val RESPONSE_KEYS: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardSliderFragment.SliderTitle {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    // CountHeadingAdapter parses the object again, starting from its first key.
    val titleFragment = CountHeadingAdapter.fromJson(reader, customScalarAdapters)

    // The !! on typename throws when the object had no __typename key.
    return CardSliderFragment.SliderTitle(
      __typename = typename!!,
      titleFragment = titleFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardSliderFragment.SliderTitle) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writes the heading fields into the same open object after __typename, with no name of their
    // own.
    CountHeadingAdapter.toJson(writer, customScalarAdapters, value.titleFragment)
  }
}
