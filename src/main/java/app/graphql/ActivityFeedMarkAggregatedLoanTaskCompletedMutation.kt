package app.graphql

import app.graphql.adapter.EventIdInputAdapter
import app.graphql.adapter.MarkTaskCompletedAdapter
import i6.b0_2
import i6.b_2
import i6.d
import i6.e0_2
import i6.p_2
import m6.g_2

/**
 * eventId is the only input and cannot be null, matching ID! in DOCUMENT.
 */
class ActivityFeedMarkAggregatedLoanTaskCompletedMutation(
  val eventId: String
) : b0_2<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data> {
  override fun id(): String = ID

  override fun b(): b_2<Data> = MarkTaskCompletedAdapter.d()

  override fun c(): String = DOCUMENT

  override fun a(
    writer: g_2,
    customScalarAdapters: p_2
  ) {
    EventIdInputAdapter.b(writer, customScalarAdapters, this)
  }

  /**
   * This is the operation name, which differs from the root field
   * mark_aggregated_loan_task_completed.
   */
  override fun name(): String = "ActivityFeedMarkAggregatedLoanTaskCompleted"

  override fun toString(): String =
      "ActivityFeedMarkAggregatedLoanTaskCompletedMutation(eventId=$eventId)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActivityFeedMarkAggregatedLoanTaskCompletedMutation) return false
    if (eventId != other.eventId) return false
    return true
  }

  override fun hashCode(): Int = eventId.hashCode()

  class Data(
    val mark_aggregated_loan_task_completed: MarkAggregatedLoanTaskCompleted?
  ) : e0_2.a_2 {
    override fun toString(): String =
        "Data(mark_aggregated_loan_task_completed=$mark_aggregated_loan_task_completed)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (mark_aggregated_loan_task_completed != other.mark_aggregated_loan_task_completed) return false
      return true
    }

    // A null payload hashes to 0 through Kotlin's nullable hashCode().
    override fun hashCode(): Int = mark_aggregated_loan_task_completed.hashCode()
  }

  /**
   * loan_tasks may be null or empty, and equals treats null and an empty list as different values.
   */
  class MarkAggregatedLoanTaskCompleted(
    val loan_tasks: List<LoanTask>?
  ) {
    override fun toString(): String = "Mark_aggregated_loan_task_completed(loan_tasks=$loan_tasks)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MarkAggregatedLoanTaskCompleted) return false
      if (loan_tasks != other.loan_tasks) return false
      return true
    }

    override fun hashCode(): Int = loan_tasks.hashCode()
  }

  class LoanTask(
    val guid: String
  ) {
    override fun toString(): String = "Loan_task(guid=$guid)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanTask) return false
      if (guid != other.guid) return false
      return true
    }

    override fun hashCode(): Int = guid.hashCode()
  }

  companion object {
    const val ID: String =
        "242466fcf5107619a8842e36f4567871a0cb67c5cd34235f03e03b184dd5f0ae"

    /**
     * The variable $eventId is passed to the server argument event_id, so renaming the Kotlin
     * property or the variable does not rename the argument.
     */
    val DOCUMENT: String
      get() =
        "mutation ActivityFeedMarkAggregatedLoanTaskCompleted(${'$'}eventId: ID!) { mark_aggregated_loan_task_completed(event_id: ${'$'}eventId) { loan_tasks { guid } } }"
  }
}
