/*
 * Reads and writes a card slider item whose one known kind is DocumentFolderCard. fromJson reads
 * __typename, and only when it names DocumentFolderCard does it rewind and hand the whole object
 * to CardAdapter3. Any other kind keeps a null fragment. toJson writes __typename and then, if the
 * card is present, its fields into the object the caller has open.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object DocumentFolderAdapter: Adapter<CardSliderItemsFragment> {
    
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardSliderItemsFragment {
    var __typename: String? = null
    var documentFolderCardFragment: DocumentFolderCardFragment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws IllegalStateException when the object has no __typename, since the kind check needs
    // it.
    check(__typename != null) {
      "__typename was not found"
    }

    // DocumentFolderCard
    if (possibleTypes("DocumentFolderCard").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinds so CardAdapter3 reads the object from its first field, not from where the
        // __typename scan stopped.
        reader.rewind()

    	documentFolderCardFragment = CardAdapter3.fromJson(reader, customScalarAdapters)
    }

    return CardSliderItemsFragment(
      __typename = __typename!!,
      documentFolderCardFragment = documentFolderCardFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CardSliderItemsFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // DocumentFolderCard
    if (value.documentFolderCardFragment != null) {
        CardAdapter3.toJson(writer, customScalarAdapters, value.documentFolderCardFragment)
    }
  }
}
