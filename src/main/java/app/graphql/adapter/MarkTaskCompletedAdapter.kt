/*
 * Converts the response Data of ActivityFeedMarkAggregatedLoanTaskCompletedMutation, which holds
 * one nullable result object handled by LoanTasksDataAdapter.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MarkTaskCompletedAdapter : Adapter<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data {
        var markAggregatedLoanTaskCompleted: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.MarkAggregatedLoanTaskCompleted? =
            null

        // Only mark_aggregated_loan_task_completed is listed, so the loop ends with -1 when no
        // such name remains; if the key never appears, the result stays null instead of failing.
        while (reader.selectName(FIELD_NAMES) == 0) {
            markAggregatedLoanTaskCompleted =
                LoanTasksDataAdapter.obj().nullable().fromJson(reader,
                    customScalarAdapters)
        }

        return ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data(markAggregatedLoanTaskCompleted)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data
    ) {
        writer.name("mark_aggregated_loan_task_completed")
        LoanTasksDataAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.markAggregatedLoanTaskCompleted)
    }

    private val FIELD_NAMES = listOf("mark_aggregated_loan_task_completed")
}
