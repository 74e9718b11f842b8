/*
 * Converts CardSliderFragment.Card to and from JSON by pairing its __typename with a fragment that
 * DocumentFolderAdapter reads from, and writes into, the same object. The fragment is read
 * unconditionally, whatever the typename.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter : Adapter<CardSliderFragment.Card> {
  private val FIELD_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardSliderFragment.Card {
    var _typename: String? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads its fields from the same object again
    reader.rewind()
    val cardSliderItemsFragment = DocumentFolderAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required; if it is absent, `!!` throws, but only after the fragment adapter
    // has already run.
    return CardSliderFragment.Card(
      __typename = _typename!!,
      cardSliderItemsFragment = cardSliderItemsFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardSliderFragment.Card) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No field name is written before this call, so the fragment's output joins the current object
    // right after __typename.
    DocumentFolderAdapter.toJson(writer, customScalarAdapters, value.cardSliderItemsFragment)
  }
}
