/*
 * Converts the top-level data of ActivityFeedMarkLoanTasksCompletedMutation between JSON and its
 * class, handing the single mark_loan_tasks_completed object to LoanTasksAdapter in both
 * directions.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of ActivityFeedMarkLoanTasksCompletedMutation.
 */
object MarkLoanTasksCompletedAdapter : Adapter<ActivityFeedMarkLoanTasksCompletedMutation.Data> {
  /**
   * Field names in index order; the index that selectName returns picks the matching when branch
   * in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("mark_loan_tasks_completed")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkLoanTasksCompletedMutation.Data {
    var _markLoanTasksCompleted: ActivityFeedMarkLoanTasksCompletedMutation.MarkLoanTasksCompleted? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object before LoanTasksAdapter reads it, and nullable() turns a
        // JSON null into a null field.
        0 -> _markLoanTasksCompleted = LoanTasksAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key never appears, the field stays null rather than failing.
    return ActivityFeedMarkLoanTasksCompletedMutation.Data(
      markLoanTasksCompleted = _markLoanTasksCompleted
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedMarkLoanTasksCompletedMutation.Data) {
    writer.name("mark_loan_tasks_completed")
    LoanTasksAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.markLoanTasksCompleted)
  }
}
