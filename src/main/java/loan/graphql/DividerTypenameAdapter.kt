/*
 * Maps ExpansionPanelFragment.Card to and from JSON. It pulls __typename from the object, rewinds,
 * and lets CardAdapter read the same object into expansionCardFragment. Writing mirrors this, with
 * CardAdapter's names following __typename in one object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DividerTypenameAdapter : Adapter<ExpansionPanelFragment.Card> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpansionPanelFragment.Card {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields are read from the same object again.
    reader.rewind()
    val expansionCardFragment=CardAdapter.fromJson(reader, customScalarAdapters)

    // Throws NullPointerException through !! when the object had no __typename.
    return ExpansionPanelFragment.Card(__typename = __typename!!,expansionCardFragment = expansionCardFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpansionPanelFragment.Card) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CardAdapter.toJson(writer, customScalarAdapters, value.expansionCardFragment)
  }

  /**
   * Holds only __typename; CardAdapter reads the other names after the rewind.
   */
  private val RESPONSE_NAMES= listOf("__typename")
}
