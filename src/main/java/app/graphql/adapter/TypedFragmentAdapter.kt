/*
 * Decodes a loan task from the mark-completed mutation. The loop takes "__typename", the reader is
 * rewound to the object's start, and LoanTaskAdapter then parses the whole object as the
 * completeActivityDetails fragment. toJson writes "__typename" and lets LoanTaskAdapter add its
 * fields to the same open object.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import loan.graphql.LoanTaskAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFragmentAdapter : Adapter<ActivityFeedMarkLoanTasksCompletedMutation.LoanTask> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedMarkLoanTasksCompletedMutation.LoanTask {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.rewind()
    // This second pass reads fields that the loop above already passed over. That only works
    // because the preceding rewind() returned the reader to the object's start, which requires a
    // buffered reader.
    val completeActivityDetails = with(LoanTaskAdapter) {
      fromJson(reader, customScalarAdapters)
    }
    // A missing "__typename" makes typename!! throw.
    return ActivityFeedMarkLoanTasksCompletedMutation.LoanTask(
      typename = typename!!,
      completeActivityDetails = completeActivityDetails
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      ActivityFeedMarkLoanTasksCompletedMutation.LoanTask) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    with(LoanTaskAdapter) {
      toJson(writer, customScalarAdapters, value.completeActivityDetails)
    }
  }
}
