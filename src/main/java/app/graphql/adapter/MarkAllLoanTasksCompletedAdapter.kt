/*
 * Converts the data of the mark-all-loan-tasks-completed mutation, a single optional result
 * object, to and from JSON. That object's fields are handled by LoanTasksDataAdapter2. The obj()
 * and nullable() chain is built the same way in fromJson and toJson, so a value written here reads
 * back through the same path.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAllLoanTasksCompleted
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Data(
 *     mark_all_loan_tasks_completed: MarkAllLoanTasksCompleted?
 * ) **/
object MarkAllLoanTasksCompletedAdapter : Adapter<ActivityFeedMarkAllLoanTasksCompleted.Data> {

  private val RESPONSE_NAMES = listOf(
          "mark_all_loan_tasks_completed")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ActivityFeedMarkAllLoanTasksCompleted.Data {

    var mark_all_loan_tasks_completed: ActivityFeedMarkAllLoanTasksCompleted.MarkAllLoanTasksCompleted? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // obj() reads the nested object's braces around LoanTasksDataAdapter2, and nullable()
          // returns null for JSON null without calling that adapter.
          mark_all_loan_tasks_completed = LoanTasksDataAdapter2.obj().nullable()
                  .fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }

    // An absent key and JSON null both give a null result here.
    return ActivityFeedMarkAllLoanTasksCompleted.Data(
            markAllLoanTasksCompleted = mark_all_loan_tasks_completed
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                 value: ActivityFeedMarkAllLoanTasksCompleted.Data) {

    writer.name("mark_all_loan_tasks_completed")
    LoanTasksDataAdapter2.obj().nullable()
            .toJson(writer, customScalarAdapters, value.markAllLoanTasksCompleted)

  }
}
