/*
 * Describes a no-argument GraphQL mutation that marks all loan tasks completed and reads back the
 * guid of each affected task. The runtime takes the id, document text and name from the companion
 * constants, and writes no variables. It parses the reply through the adapter into Data.
 */
package app.graphql

import app.graphql.adapter.MarkAllLoanTasksCompletedAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ActivityFeedMarkAllLoanTasksCompleted : Mutation<ActivityFeedMarkAllLoanTasksCompleted.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation takes no variables.
  }

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun adapter(): Adapter<Data> = MarkAllLoanTasksCompletedAdapter.obj()

  /**
   * The class holds no state, so any two instances compare equal. hashCode returns the class's
   * hash, which keeps equal instances on one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == ActivityFeedMarkAllLoanTasksCompleted::class

  override fun hashCode(): Int = ActivityFeedMarkAllLoanTasksCompleted::class.hashCode()

  /**
   * Response root. markAllLoanTasksCompleted and loanTasks are both nullable, so callers must
   * handle a missing field or list, while each guid inside is non-null.
   */
  data class Data(
    val markAllLoanTasksCompleted: MarkAllLoanTasksCompleted?
  ) : Mutation.Data

  data class MarkAllLoanTasksCompleted(
    val loanTasks: List<LoanTask>?,
  )

  data class LoanTask(
    val guid: String,
  )

  companion object {
    const val OPERATION_ID: String = "6e7f540d0fe14c80fac56cdaad6086efe20e456126eb94109d424e57abb9324d"

    const val QUERY_DOCUMENT: String = "mutation ActivityFeedMarkAllLoanTasksCompleted { mark_all_loan_tasks_completed { loan_tasks { guid } } }"

    const val OPERATION_NAME: String = "ActivityFeedMarkAllLoanTasksCompleted"
  }
}
