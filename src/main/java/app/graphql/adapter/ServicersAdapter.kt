package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ServicersAdapter : b_2<ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksQueryData> {
  /**
   * The response key "servicer_profile" is snake_case while the property is servicerProfile; the
   * key must match the response exactly.
   */
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksQueryData {
    var servicerProfile: ActivityFeedLoanTasksQuery.ServicerProfile? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // LoanData is the nested adapter used in both directions. There is no !!, so a missing
        // profile stays null.
        0 -> servicerProfile =
            d_2.b(d_2.d(LoanData, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksQueryData(
      servicerProfile = servicerProfile
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksQueryData
  ) {
    writer.o1("servicer_profile")
    d_2.b(d_2.d(LoanData, false)).b(writer, customScalarAdapters, value.servicerProfile)
  }
}
