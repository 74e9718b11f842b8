package app.graphql.adapter

import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2
import loan.graphql.LoanTaskAdapter

/**
 * Reads a LoanTask as its __typename plus the fields LoanTaskAdapter reads from the same object.
 * Writing emits __typename first, then LoanTaskAdapter's fields.
 */
object TypedFragmentAdapter : b_2<ActivityFeedMarkLoanTasksCompletedMutation.LoanTask> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      ActivityFeedMarkLoanTasksCompletedMutation.LoanTask {
    var typename: String? = null

    while (true) {
      // Index 0 is __typename, the only entry in RESPONSE_NAMES. Any other result ends the loop.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.Y0()
    val completeActivityDetails = with(LoanTaskAdapter) {
      a(reader, customScalarAdapters)
    }
    // Throws NullPointerException if the object had no __typename.
    return ActivityFeedMarkLoanTasksCompletedMutation.LoanTask(
      typename = typename!!,
      completeActivityDetails = completeActivityDetails
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      ActivityFeedMarkLoanTasksCompletedMutation.LoanTask) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)

    with(LoanTaskAdapter) {
      b(writer, customScalarAdapters, value.completeActivityDetails)
    }
  }
}
