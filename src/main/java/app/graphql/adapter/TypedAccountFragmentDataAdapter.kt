/*
 * Reads a loan task whose body comes from a fragment. fromJson first pulls __typename, then
 * rewinds and lets LoanTaskAdapter parse the same object into completeActivityDetails. toJson
 * writes __typename and then the fragment's fields into the same object, so those fields sit
 * beside __typename rather than under a key of their own.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import loan.graphql.LoanTaskAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedAccountFragmentDataAdapter : Adapter<ActivityFeedLoanTaskHomeScreenQuery.LoanTask> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ActivityFeedLoanTaskHomeScreenQuery.LoanTask {
    var typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename is listed here. Every other field is left for the fragment adapter to
        // read after the rewind.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads its own fields
    reader.rewind()
    // rewind needs a reader that can go back, such as the buffered one that obj(true) produces.
    // LoanTaskAdapter then reads from the start of the object.
    val completeActivityDetails = LoanTaskAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required. If it was absent, the !! throws here even though the fragment has
    // already been parsed.
    return ActivityFeedLoanTaskHomeScreenQuery.LoanTask(
      typename!!,
      completeActivityDetails
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedLoanTaskHomeScreenQuery.LoanTask
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    LoanTaskAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
  }
}
