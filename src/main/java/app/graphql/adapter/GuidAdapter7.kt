/*
 * Converts the LoanTask returned by the mark-aggregated-loan-task-completed mutation, which
 * carries only its guid string, between JSON and the model object.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter7 : Adapter<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.LoanTask> {
  private val FIELD_NAMES = listOf("guid")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedMarkAggregatedLoanTaskCompletedMutation.LoanTask {
    var guid: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // StringAdapter is the non-null string adapter, so guid is treated as a required field.
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without guid fails at the !! with a NullPointerException.
    return ActivityFeedMarkAggregatedLoanTaskCompletedMutation.LoanTask(
        guid = guid!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.LoanTask
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }

  const val SIZE_HINT = 8
}
