package loan.graphql

import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Adapter for the Title fragment. SectionItemAdapter calls it after rewinding, so __typename is
 * read again here.
 */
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
        0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _headingLevel = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // count is read as a nullable Int, so a missing count and a null count both leave null.
        3 -> _count = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> _countColor = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename and title are required, and a missing one throws at its !!. headingLevel, count
    // and countColor may be null.
    return loan.graphql.TitleFragment(
      typename = _typename!!,
      title = _title!!,
      headingLevel = _headingLevel,
      count = _count,
      countColor = _countColor
    )
  }

  /**
   * Writes names and values only. The caller opens and closes the enclosing object.
   */
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: loan.graphql.TitleFragment
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("headingLevel")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.headingLevel)
    writer.name("count")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name("countColor")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.countColor)
  }
}
