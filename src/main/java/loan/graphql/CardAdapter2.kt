/*
 * Parses and serialises a FeedCardFragment. Scalar keys go through Apollo's built-in string and
 * boolean adapters, and the content array is handed item by item to ContentItemAdapter. Only
 * __typename and title are required, so every other key may be absent or null and then stays null.
 * toJson mirrors fromJson and emits all eight keys in RESPONSE_NAMES order, writing null for
 * missing optional values.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CardAdapter2 :
    Adapter<FeedCardFragment> {
  /**
   * The positions in this list are the numbers matched by fromJson's when branches, so both must
   * change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "title",
      "cardSubtitle",
      "titleDivider",
      "illustration",
      "mobileFooterText",
      "mobileFooterAction",
      "content"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedCardFragment {
    var typename: String? = null
    var title: String? = null
    var cardSubtitle: String? = null
    var titleDivider: Boolean? = null
    var illustration: String? = null
    var mobileFooterText: String? = null
    var mobileFooterAction: String? = null
    var content: List<FeedCardFragment.Content>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> cardSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> titleDivider = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> illustration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> mobileFooterText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 ->
            mobileFooterAction = NullableStringAdapter.fromJson(reader,
                customScalarAdapters)
        // The chain is built from the inside out. obj(true) reads each element as an object and
        // buffers it so it can be read more than once, list() collects the elements, and
        // nullable() turns a JSON null into a null list instead of failing.
        7 -> content = ContentItemAdapter.obj(true).list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // __typename and title are the only !! fields, so a card without either one throws. content
    // stays null when its key is missing, which differs from an empty list for [].
    return FeedCardFragment(
        __typename = typename!!,
        title = title!!,
        cardSubtitle = cardSubtitle,
        titleDivider = titleDivider,
        illustration = illustration,
        mobileFooterText = mobileFooterText,
        mobileFooterAction = mobileFooterAction,
        content = content
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedCardFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("cardSubtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardSubtitle)
    writer.name("titleDivider")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.titleDivider)
    writer.name("illustration")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.illustration)
    writer.name("mobileFooterText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileFooterText)
    writer.name("mobileFooterAction")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileFooterAction)
    writer.name("content")
    // This must use the same obj(true).list().nullable() chain as fromJson so that the written
    // shape can be read back.
    ContentItemAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
        value.content)
  }
}
