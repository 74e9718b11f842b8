/*
 * Reads and writes the pagination block PagedResult.PageInfo, where PagedResult is an alias for
 * MessagesFragment. fromJson gathers the two cursors and the two page flags in any order and
 * builds the value, and toJson emits them in list order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.MessagesFragment as PagedResult

public object PageInfoAdapter2 : Adapter<PagedResult.PageInfo> {
  /**
   * The order sets the indices selectName returns, which match branches 0 to 3 in fromJson.
   */
  private val RESPONSE_FIELDS: List<String> = listOf("startCursor",
      "endCursor",
      "hasNextPage",
      "hasPreviousPage")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PagedResult.PageInfo {
    var _startCursor: String? = null
    var _endCursor: String? = null
    var _hasNextPage: Boolean? = null
    var _hasPreviousPage: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // BooleanAdapter expects a non-null boolean, so both flags must be real booleans, while
        // the cursors may be null.
        2 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The cursors may stay null, but a missing hasNextPage or hasPreviousPage makes !! throw
    // NullPointerException. For example, {"hasNextPage":false,"hasPreviousPage":false} gives a
    // PageInfo with both cursors null.
    return PagedResult.PageInfo(
      startCursor = _startCursor,
      endCursor = _endCursor,
      hasNextPage = _hasNextPage!!,
      hasPreviousPage = _hasPreviousPage!!
    )
  }

  override public fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PagedResult.PageInfo,
  ) {
    writer.name("startCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("hasPreviousPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
