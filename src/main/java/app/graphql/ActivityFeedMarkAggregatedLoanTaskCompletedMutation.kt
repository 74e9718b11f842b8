/*
 * Builds the GraphQL mutation that marks an aggregated loan task completed for one event ID, and
 * holds its typed result. serializeVariables writes the variables, and adapter() supplies the
 * reader that turns a response into Data, whose nested classes mirror the selection
 * mark_aggregated_loan_task_completed { loan_tasks { guid } }. Every class compares and hashes
 * only its constructor values, so two operations with the same eventId are equal.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.EventIdInputAdapter
import app.graphql.adapter.MarkTaskCompletedAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

class ActivityFeedMarkAggregatedLoanTaskCompletedMutation(
  val eventId: String
) : Mutation<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data> {
  override fun id(): String = ID

  /**
   * obj() wraps MarkTaskCompletedAdapter as an object adapter, so the response's JSON object is
   * read into Data.
   */
  override fun adapter(): Adapter<Data> = MarkTaskCompletedAdapter.obj()

  override fun document(): String = DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    // Passes this whole operation to EventIdInputAdapter rather than the bare eventId, so the
    // adapter takes the variable value from the instance.
    EventIdInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Equals the operation name declared after the mutation keyword in DOCUMENT.
   */
  override fun name(): String = "ActivityFeedMarkAggregatedLoanTaskCompleted"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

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
    val markAggregatedLoanTaskCompleted: MarkAggregatedLoanTaskCompleted?,
  ) : Mutation.Data {
    override fun toString(): String =
        "Data(mark_aggregated_loan_task_completed=$markAggregatedLoanTaskCompleted)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (markAggregatedLoanTaskCompleted != other.markAggregatedLoanTaskCompleted) return false
      return true
    }

    // Kotlin's nullable hashCode gives 0 when markAggregatedLoanTaskCompleted is null, so a Data
    // with no result hashes to 0.
    override fun hashCode(): Int = markAggregatedLoanTaskCompleted.hashCode()
  }

  class MarkAggregatedLoanTaskCompleted(
    val loanTasks: List<LoanTask>?,
  ) {
    override fun toString(): String = "Mark_aggregated_loan_task_completed(loan_tasks=$loanTasks)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MarkAggregatedLoanTaskCompleted) return false
      // List equality compares the tasks in order, each by guid, so the same tasks in another
      // order are not equal.
      if (loanTasks != other.loanTasks) return false
      return true
    }

    override fun hashCode(): Int = loanTasks.hashCode()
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
     * ${'$'} emits a literal dollar sign, because a bare dollar would start a Kotlin string
     * template; the text declares eventId as a non-null ID variable.
     */
    val DOCUMENT: String
      get() =
        "mutation ActivityFeedMarkAggregatedLoanTaskCompleted(${'$'}eventId: ID!) { mark_aggregated_loan_task_completed(event_id: ${'$'}eventId) { loan_tasks { guid } } }"
  }
}
