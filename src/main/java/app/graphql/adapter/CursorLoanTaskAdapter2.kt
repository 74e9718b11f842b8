/*
 * Reads and writes one edge of the ActivityFeedUnfinishedAggregatedLoanTasksQuery result: a
 * required cursor string plus an optional loan_task object delegated to LoanTaskAdapter2.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CursorLoanTaskAdapter2 : Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "loan_task")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge {
        var cursor: String? = null
        var loanTask: ActivityFeedUnfinishedAggregatedLoanTasksQuery.LoanTask? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the whole loan_task object before LoanTaskAdapter2 reads it,
                // so an adapter that rewinds the reader can read it more than once; a JSON null
                // gives a null loanTask.
                1 -> loanTask =
                    LoanTaskAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // cursor!! throws NullPointerException if the cursor key was missing, even when loan_task
        // was read.
        return ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge(
            cursor = cursor!!,
            loanTask = loanTask
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("loan_task")
        // The same obj(true).nullable() chain as in reading is used here, so a null loanTask is
        // written as a JSON null.
        LoanTaskAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.loanTask)
    }
}
