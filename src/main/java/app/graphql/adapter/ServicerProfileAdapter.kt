package app.graphql.adapter

import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ServicerProfileAdapter : b_2<ActivityFeedLoanTaskHomeScreenQuery.ActivityFeedData> {
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      ActivityFeedLoanTaskHomeScreenQuery.ActivityFeedData {
    var servicerProfile: ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // servicer_profile is optional. It stays null when the key is absent, and the chain must
        // match the one used when writing.
        0 -> servicerProfile = d_2.b(d_2.c(UnresolvedLoanTasksAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityFeedLoanTaskHomeScreenQuery.ActivityFeedData(
      servicerProfile = servicerProfile
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      ActivityFeedLoanTaskHomeScreenQuery.ActivityFeedData) {
    // The key is always written, whatever value.servicerProfile holds.
    writer.o1("servicer_profile")
    d_2.b(d_2.c(UnresolvedLoanTasksAdapter, false)).b(writer, customScalarAdapters,
        value.servicerProfile)
  }
}
