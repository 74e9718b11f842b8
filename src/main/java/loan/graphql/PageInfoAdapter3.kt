package loan.graphql

import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Reads paging state. hasNextPage is required and its absence throws at the !! below. endCursor
 * may be null or missing.
 */
object PageInfoAdapter3 : Adapter<PageInfoDetails> {
  private val FIELD_NAMES = listOf(
    "hasNextPage",
      "endCursor"
  )

  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): PageInfoDetails {
    var _hasNextPage: kotlin.Boolean? = null
    var _endCursor: kotlin.String? = null
    while(true) {
      // Index 0 is hasNextPage and 1 is endCursor, matching the FIELD_NAMES order.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _hasNextPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _endCursor = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PageInfoDetails(
      hasNextPage = _hasNextPage!!,
      endCursor = _endCursor
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageInfoDetails
  ) {
    writer.name("hasNextPage")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("endCursor")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }
}
