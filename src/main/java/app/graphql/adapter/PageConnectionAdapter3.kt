/*
 * Converts the UnresolvedLoanTasks object between JSON and its Kotlin type, with a required
 * pageInfo handled by PageInfoAdapter9 and an optional edges list whose entries go through
 * CursorLoanTaskAdapter2. fromJson gathers both fields in any key order and then builds the
 * result, while toJson writes pageInfo first and then edges.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object PageConnectionAdapter3 : Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks> {
    /**
     * Position 0 is pageInfo and 1 is edges, matching the branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks {
        var _pageInfo: ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo? = null
        var _edges: List<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge?>? = null
        // Leaves only through else, that is, when selectName returns neither 0 nor 1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _pageInfo = PageInfoAdapter9.obj().fromJson(reader, customScalarAdapters)
                // Both the list and each of its entries may be null, matching the type
                // List<Edge?>?.
                1 -> _edges = CursorLoanTaskAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // pageInfo!! throws if that key never appeared, while a missing edges key just leaves
        // edges null.
        return ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks(
          pageInfo = _pageInfo!!,
          edges = _edges
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks) {
        writer.name("pageInfo")
        // Unlike edges, pageInfo goes through obj() with no nullable(), in line with the non-null
        // handling it gets in fromJson.
        PageInfoAdapter9.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("edges")
        CursorLoanTaskAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
}
