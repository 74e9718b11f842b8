package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object PageConnectionAdapter3 : b_2<ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks> {
    /**
     * Position 0 is pageInfo and 1 is edges, matching the branches in a.
     */
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun a(reader: f_2, customScalarAdapters: p_2): ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks {
        var _pageInfo: ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo? = null
        var _edges: List<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge?>? = null
        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _pageInfo = d_2.d(PageInfoAdapter9, false).a(reader, customScalarAdapters)
                1 -> _edges = d_2.b(d_2.a(d_2.b(d_2.d(CursorLoanTaskAdapter2, false)))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // pageInfo is required: a response carrying only edges throws at the !! here. edges may be
        // absent and then stays null.
        return ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks(
          pageInfo = _pageInfo!!,
          edges = _edges
        )
    }

    /**
     * Fields are written in list order, pageInfo first. Each goes through the same adapter that
     * reads it.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks) {
        writer.o1("pageInfo")
        d_2.d(PageInfoAdapter9, false).b(writer, customScalarAdapters, value.pageInfo)
        writer.o1("edges")
        d_2.b(d_2.a(d_2.b(d_2.d(CursorLoanTaskAdapter2, false)))).b(writer, customScalarAdapters, value.edges)
    }
}
