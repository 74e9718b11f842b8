/*
 * Converts ChatUserDetails pagination info between JSON and PageInfo: endCursor is an optional
 * string and hasNextPage a required boolean, read in any order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PageInfoAdapter : Adapter<ChatUserDetails.PageInfo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserDetails.PageInfo {
    var _endCursor: String? = null
    var _hasNextPage: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without hasNextPage throws NullPointerException at _hasNextPage!!, while a
    // missing or null endCursor stays null. Example: {"hasNextPage":false} yields endCursor null
    // and hasNextPage false.
    return ChatUserDetails.PageInfo(
      endCursor = _endCursor,
      hasNextPage = _hasNextPage!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ChatUserDetails.PageInfo) {
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
  }

  private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")
}
