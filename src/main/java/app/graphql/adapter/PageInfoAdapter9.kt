/*
 * Converts the paging data of ActivityFeedUnfinishedAggregatedLoanTasksQuery between JSON and its
 * PageInfo, which holds one required flag and two nullable cursors. fromJson fills locals as
 * matching names come up and stops when selectName returns an index outside the list. toJson
 * writes the three fields back in the list's order.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter9 : Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo> {
    /**
     * Index 0 is endCursor, 1 is hasNextPage and 2 is startCursor, which matches the branches in
     * fromJson and the constructor order below.
     */
    private val RESPONSE_FIELDS = listOf("endCursor", "hasNextPage", "startCursor")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo {
        var endCursor: String? = null
        var hasNextPage: Boolean? = null
        var startCursor: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only hasNextPage is required. {"hasNextPage":true} gives a PageInfo with both cursors
        // null, while omitting hasNextPage makes !! throw NullPointerException.
        return ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo(endCursor, hasNextPage!!, startCursor)
    }

    /**
     * Nullable cursors are written as explicit JSON null, so every key is always present in the
     * output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo) {
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name("startCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
    }
}
