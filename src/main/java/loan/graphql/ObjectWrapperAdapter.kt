/*
 * Maps an expansion-card item made of __typename plus the fragment read by SectionItemAdapter.
 * fromJson picks up __typename, rewinds, and passes the whole object to SectionItemAdapter. toJson
 * writes __typename and then that adapter's fields into the object the caller opened.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@GraphQlAdaptersGenerated
public object ObjectWrapperAdapter : Adapter<ExpansionCardFragment.Item> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpansionCardFragment.Item {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind lets SectionItemAdapter see the object from its first field, not just whatever
    // remains after the loop.
    reader.rewind()
    val cardContentItemsFragment = SectionItemAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename leaves typename null, and !! then throws a NullPointerException.
    return ExpansionCardFragment.Item(
      __typename = typename!!,
      cardContentItemsFragment = cardContentItemsFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExpansionCardFragment.Item
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    SectionItemAdapter.toJson(writer, customScalarAdapters, value.cardContentItemsFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  public const val SIZE: Int = 8
}
