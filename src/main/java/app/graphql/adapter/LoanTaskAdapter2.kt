package app.graphql.adapter

import api.Adapter
import api.Adapters.StringAdapter
import api.CustomScalarAdapters
import loan.graphql.LoanTaskAdapter
import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import json.JsonReader
import json.JsonWriter

object LoanTaskAdapter2 : Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery.LoanTask> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUnfinishedAggregatedLoanTasksQuery.LoanTask {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename is the only field taken on this first pass; LoanTaskAdapter reads the
        // fragment's fields.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.Y0()
    val completeActivityDetails = LoanTaskAdapter.fromJson(reader, customScalarAdapters)
    // __typename must have been present; otherwise !! throws, after the fragment has already been
    // read.
    return ActivityFeedUnfinishedAggregatedLoanTasksQuery.LoanTask(
      __typename = __typename!!,
      completeActivityDetails = completeActivityDetails
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.LoanTask) {
    writer.o1("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the fragment's fields go into the same object as
    // __typename.
    loan.graphql.LoanTaskAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
  }
}
