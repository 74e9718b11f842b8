package app.graphql.adapter

import app.graphql.ActivityFeedMarkAllLoanTasksCompleted
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Data(
 *     mark_all_loan_tasks_completed: MarkAllLoanTasksCompleted?
 * ) **/
object MarkAllLoanTasksCompletedAdapter : b_2<ActivityFeedMarkAllLoanTasksCompleted.Data> {

  /**
   * Position 0 matches the single reader branch; keep the list and the branches in step.
   */
  private val RESPONSE_NAMES = listOf(
          "mark_all_loan_tasks_completed")

  override fun a(reader: f_2, customScalarAdapters: p_2):
          ActivityFeedMarkAllLoanTasksCompleted.Data {

    var mark_all_loan_tasks_completed: ActivityFeedMarkAllLoanTasksCompleted.MarkAllLoanTasksCompleted? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          // b uses the same chain, so a change to one side must be made on the other.
          mark_all_loan_tasks_completed = d_2.b(d_2.c(LoanTasksDataAdapter2, false))
                  .a(reader, customScalarAdapters)
        }
        else -> break
      }
    }

    // Without the field in the response, the result stays null.
    return ActivityFeedMarkAllLoanTasksCompleted.Data(
            mark_all_loan_tasks_completed = mark_all_loan_tasks_completed
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
                 value: ActivityFeedMarkAllLoanTasksCompleted.Data) {

    writer.o1("mark_all_loan_tasks_completed")
    d_2.b(d_2.c(LoanTasksDataAdapter2, false))
            .b(writer, customScalarAdapters, value.markAllLoanTasksCompleted)

  }
}
