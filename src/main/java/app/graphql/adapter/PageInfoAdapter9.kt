package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object PageInfoAdapter9 : b_2<ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo> {
    private val RESPONSE_FIELDS = listOf("endCursor", "hasNextPage", "startCursor")
    override fun a(reader: f_2, customScalarAdapters: p_2): ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo {
        var endCursor: String? = null
        var hasNextPage: Boolean? = null
        var startCursor: String? = null
        while (true) {
            // Branch numbers follow RESPONSE_FIELDS order: endCursor is 0, hasNextPage is 1 and
            // startCursor is 2.
            when (reader.X0(RESPONSE_FIELDS)) {
                0 -> endCursor = d_2.i.a(reader, customScalarAdapters)
                1 -> hasNextPage = d_2.f.a(reader, customScalarAdapters)
                2 -> startCursor = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both cursors may be null, but hasNextPage is required, so a response without it throws
        // here.
        return ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo(endCursor, hasNextPage!!, startCursor)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo) {
        writer.o1("endCursor")
        d_2.i.b(writer, customScalarAdapters, value.endCursor)
        writer.o1("hasNextPage")
        d_2.f.b(writer, customScalarAdapters, value.hasNextPage)
        writer.o1("startCursor")
        d_2.i.b(writer, customScalarAdapters, value.startCursor)
    }
}
