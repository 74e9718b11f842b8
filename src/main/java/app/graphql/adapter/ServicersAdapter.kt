/*
 * Maps ActivityFeedLoanTasksQueryData, whose only field is the optional servicer_profile object,
 * to and from JSON. The nested object goes through LoanTaskCountsAdapter wrapped in an unbuffered
 * obj() plus nullable(), the same chain in both directions, so the profile is read in a single
 * pass without rewinding.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicersAdapter : Adapter<ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksQueryData> {
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksQueryData {
    var servicerProfile: ActivityFeedLoanTasksQuery.ServicerProfile? = null
    // Each pass reads servicer_profile when selectName returns 0; any other result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // LoanTaskCountsAdapter is the nested adapter used in both directions. There is no !!, so a missing
        // profile stays null.
        0 -> servicerProfile =
            LoanTaskCountsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksQueryData(
      servicerProfile = servicerProfile
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksQueryData
  ) {
    // servicer_profile is always written, as a JSON null when servicerProfile is null.
    writer.name("servicer_profile")
    LoanTaskCountsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
  }
}
