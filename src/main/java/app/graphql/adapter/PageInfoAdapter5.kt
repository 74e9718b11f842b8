/*
 * Converts GetChannelsQuery.PageInfo between JSON and the model: an optional endCursor string and
 * a required hasNextPage flag.
 */
package app.graphql.adapter

import app.graphql.GetChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PageInfoAdapter5 : Adapter<GetChannelsQuery.PageInfo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChannelsQuery.PageInfo {
    var _endCursor: String? = null
    var _hasNextPage: Boolean? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here is mapped to a null endCursor.
        0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // hasNextPage must be present: without the key, _hasNextPage stays null and !! throws
    // NullPointerException, whereas {"hasNextPage": false} with no endCursor builds
    // PageInfo(endCursor = null, hasNextPage = false).
    return GetChannelsQuery.PageInfo(
      endCursor = _endCursor,
      hasNextPage = _hasNextPage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChannelsQuery.PageInfo
  ) {
    // Keys are written in RESPONSE_NAMES order, and a null endCursor is emitted as JSON null.
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
  }

  private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")
}
