/*
 * Reads and writes TitleFragment, a flat object with a required __typename and title and optional
 * headingLevel, count and countColor. JSON keys are matched to positions in FIELD_NAMES, and the
 * fragment is built once the object's names are exhausted.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CountHeadingAdapter : Adapter<loan.graphql.TitleFragment> {
  private val FIELD_NAMES = listOf(
    "__typename",
      "title",
      "headingLevel",
      "count",
      "countColor"
  )

  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): loan.graphql.TitleFragment {
    var _typename: kotlin.String? = null
    var _title: kotlin.String? = null
    var _headingLevel: kotlin.String? = null
    var _count: kotlin.Int? = null
    var _countColor: kotlin.String? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        // __typename and title use the non-null StringAdapter. If either key is absent, its local
        // stays null and the !! in the constructor call throws.
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _headingLevel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> _countColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return loan.graphql.TitleFragment(
      __typename = _typename!!,
      title = _title!!,
      headingLevel = _headingLevel,
      count = _count,
      countColor = _countColor
    )
  }

  /**
   * Emits all five keys in list order, writing JSON null for absent optional values. The enclosing
   * braces are left to the caller, which lets SectionItemAdapter write these fields into the
   * object it has already started.
   */
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: loan.graphql.TitleFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("headingLevel")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.headingLevel)
    writer.name("count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name("countColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.countColor)
  }
}
