/*
 * Reads and writes a loan task whose data is split between a required __typename and fragment
 * fields handled by loan.graphql.LoanTaskAdapter. fromJson makes two passes over the same object:
 * the first reads __typename, and after a rewind the fragment adapter reads its own fields from
 * the start.
 */
package app.graphql.adapter

import loan.graphql.LoanTaskAdapter
import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanTaskAdapter2 : Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery.LoanTask> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUnfinishedAggregatedLoanTasksQuery.LoanTask {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    // Runs on the rewound reader, so the fragment adapter sees the whole object, __typename
    // included; without the rewind it would begin where the first loop stopped.
    val completeActivityDetails = LoanTaskAdapter.fromJson(reader, customScalarAdapters)
    return ActivityFeedUnfinishedAggregatedLoanTasksQuery.LoanTask(
      __typename = __typename!!,
      completeActivityDetails = completeActivityDetails
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.LoanTask) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before the fragment; its adapter writes its own keys into the same open
    // object, after __typename.
    loan.graphql.LoanTaskAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
  }
}
