/*
 * Converts MarkAggregatedLoanTaskCompleted to and from JSON. Its only field, loan_tasks, is read
 * and written as an optional array of objects, each handled by GuidAdapter7.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation.MarkAggregatedLoanTaskCompleted
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanTasksDataAdapter : Adapter<MarkAggregatedLoanTaskCompleted> {
    private val RESPONSE_KEYS = listOf("loan_tasks")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAggregatedLoanTaskCompleted {
        // loanTasks remains null when the key is absent or JSON null. An empty JSON array instead
        // yields an empty list, so callers can tell the two cases apart.
        var loanTasks: List<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.LoanTask>? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // The writer in toJson must use this same wrapper chain around GuidAdapter7, so that a
                // value read here is written back in the same shape.
                0 -> loanTasks = GuidAdapter7.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MarkAggregatedLoanTaskCompleted(
            loanTasks = loanTasks
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAggregatedLoanTaskCompleted) {
        // The key is always written. A null list becomes JSON null, and an empty list becomes an
        // empty array.
        writer.name("loan_tasks")
        GuidAdapter7.obj().list().nullable().toJson(writer, customScalarAdapters, value.loanTasks)
    }

}
