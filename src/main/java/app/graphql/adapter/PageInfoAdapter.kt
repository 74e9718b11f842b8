/*
 * Maps the pagination info of AppraisalHistoriesQuery between JSON and PageInfo, which holds a
 * required hasNextPage flag and an optional endCursor. fromJson takes the keys in any order, and
 * toJson always writes both.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PageInfoAdapter : Adapter<AppraisalHistoriesQuery.PageInfo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistoriesQuery.PageInfo {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // hasNextPage must be present, or the !! throws NullPointerException. For example,
    // {"hasNextPage": true} reads as hasNextPage true with endCursor null.
    return AppraisalHistoriesQuery.PageInfo(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery.PageInfo) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }

  /**
   * Indices follow this list: 0 is hasNextPage and 1 is endCursor.
   */
  private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")
}
