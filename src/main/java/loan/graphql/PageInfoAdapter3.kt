/*
 * Reads and writes PageInfoDetails, a two-field object with a required boolean hasNextPage and an
 * optional string endCursor.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter3 : Adapter<PageInfoDetails> {
  private val FIELD_NAMES = listOf(
    "hasNextPage",
      "endCursor"
  )

  /**
   * With {"hasNextPage":false,"endCursor":null}, the result is hasNextPage false and endCursor
   * null. Without a hasNextPage key, the !! below throws a NullPointerException.
   */
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): PageInfoDetails {
    var _hasNextPage: kotlin.Boolean? = null
    var _endCursor: kotlin.String? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PageInfoDetails(
      hasNextPage = _hasNextPage!!,
      endCursor = _endCursor
    )
  }

  /**
   * Writes both keys every time, so a null endCursor appears as "endCursor": null rather than
   * being omitted.
   */
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageInfoDetails
  ) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }
}
