package app.graphql.adapter

import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object MarkTaskCompletedAdapter : Adapter<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data {
        // Stays null when the key is absent or holds null. Data accepts that, so a missing result
        // does not fail parsing.
        var markAggregatedLoanTaskCompleted: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.MarkAggregatedLoanTaskCompleted? =
            null

        // Only index 0 exists in FIELD_NAMES, so the loop stops at the first other result. A
        // repeated key overwrites the earlier value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            markAggregatedLoanTaskCompleted =
                Adapters.nullable(Adapters.obj(LoanTasksDataAdapter, false)).fromJson(reader,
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
        Adapters.nullable(Adapters.obj(LoanTasksDataAdapter, false)).toJson(writer, customScalarAdapters,
            value.markAggregatedLoanTaskCompleted)
    }

    private val FIELD_NAMES = listOf("mark_aggregated_loan_task_completed")
}
