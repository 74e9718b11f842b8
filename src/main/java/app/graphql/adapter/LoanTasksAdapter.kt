/*
 * Converts the MarkLoanTasksCompleted result of the mark loan tasks completed mutation between
 * JSON and Kotlin. It carries two optional lists. The elements of loan_tasks are read by
 * TypedFragmentAdapter through buffered objects from obj(true), and the elements of
 * aggregated_loan_tasks by TaskEventAdapter through plain obj(). fromJson accepts the two keys in
 * either order, and toJson writes both in list order.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanTasksAdapter :
    Adapter<ActivityFeedMarkLoanTasksCompletedMutation.MarkLoanTasksCompleted> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "loan_tasks",
    "aggregated_loan_tasks"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedMarkLoanTasksCompletedMutation.MarkLoanTasksCompleted {
    var loanTasks:
        List<ActivityFeedMarkLoanTasksCompletedMutation.LoanTask>? = null
    var aggregatedLoanTasks:
        List<ActivityFeedMarkLoanTasksCompletedMutation.AggregatedLoanTask>? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Only the list itself may be null. There is no nullable() inside list(), so the element
        // type is non-null and every element is expected to be an object.
        0 -> loanTasks =
            TypedFragmentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        1 -> aggregatedLoanTasks =
            TaskEventAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Either list stays null when its key is missing, while an empty array gives an empty list
    // rather than null.
    return ActivityFeedMarkLoanTasksCompletedMutation.MarkLoanTasksCompleted(
        loanTasks = loanTasks,
        aggregatedLoanTasks = aggregatedLoanTasks
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      ActivityFeedMarkLoanTasksCompletedMutation.MarkLoanTasksCompleted) {
    writer.name("loan_tasks")
    TypedFragmentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
        value.loanTasks)
    writer.name("aggregated_loan_tasks")
    TaskEventAdapter.obj().list().nullable().toJson(writer, customScalarAdapters,
        value.aggregatedLoanTasks)
  }
}
