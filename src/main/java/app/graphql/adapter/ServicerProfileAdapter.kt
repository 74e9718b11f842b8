/*
 * Reads and writes ActivityFeedData, the object carrying a single optional servicer profile whose
 * contents UnresolvedLoanTasksAdapter handles.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfileAdapter : Adapter<ActivityFeedLoanTaskHomeScreenQuery.ActivityFeedData> {
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedLoanTaskHomeScreenQuery.ActivityFeedData {
    var servicerProfile: ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() without true passes the object to UnresolvedLoanTasksAdapter unbuffered.
        // nullable() lets a JSON null through as a null servicerProfile.
        0 -> servicerProfile = UnresolvedLoanTasksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityFeedLoanTaskHomeScreenQuery.ActivityFeedData(
      servicerProfile = servicerProfile
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      ActivityFeedLoanTaskHomeScreenQuery.ActivityFeedData) {
    // The key is always written. A missing "servicer_profile" and an explicit null both come out
    // as "servicer_profile": null.
    writer.name("servicer_profile")
    UnresolvedLoanTasksAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.servicerProfile)
  }
}
