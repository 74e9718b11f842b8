/*
 * Maps the PageInfo paging block of ActivityFeedPagedResolvedLoanTasksQuery to and from JSON: two
 * optional cursor strings around a required hasNextPage flag. fromJson gathers the three keys in
 * any order and builds PageInfo, and toJson writes them back in RESPONSE_NAMES order.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter13 : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.PageInfo> {
  private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage", "startCursor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedPagedResolvedLoanTasksQuery.PageInfo {
    var endCursor: String? = null
    // hasNextPage is read with the non-null BooleanAdapter, so it is the one field that must be
    // present and non-null; it is null here only until its key is read.
    var hasNextPage: Boolean? = null
    var startCursor: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // hasNextPage!! throws NullPointerException when its key was missing, while a missing
    // endCursor or startCursor simply stays null.
    return ActivityFeedPagedResolvedLoanTasksQuery.PageInfo(
      endCursor = endCursor,
      hasNextPage = hasNextPage!!,
      startCursor = startCursor
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedPagedResolvedLoanTasksQuery.PageInfo
  ) {
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("startCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
  }
}
