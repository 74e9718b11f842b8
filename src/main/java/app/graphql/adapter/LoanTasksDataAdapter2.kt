/*
 * Converts the MarkAllLoanTasksCompleted object of ActivityFeedMarkAllLoanTasksCompleted to and
 * from JSON. Its only field is an optional list of loan task objects. Each element is decoded and
 * encoded by GuidAdapter9 inside a list wrapper, and the whole list may be null.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAllLoanTasksCompleted
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object LoanTasksDataAdapter2 : Adapter<ActivityFeedMarkAllLoanTasksCompleted.MarkAllLoanTasksCompleted> {
  private val RESPONSE_NAMES: List<String> = listOf("loan_tasks")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedMarkAllLoanTasksCompleted.MarkAllLoanTasksCompleted {
    var loanTasks: List<ActivityFeedMarkAllLoanTasksCompleted.LoanTask>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The wrappers apply from the inside out: obj() handles each element object, list()
        // handles the surrounding array, and nullable() lets the whole array be JSON null.
        0 -> loanTasks =
            GuidAdapter9.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // An empty array gives an empty list, while a missing key or JSON null gives null. Callers
    // should treat these two results differently.
    return ActivityFeedMarkAllLoanTasksCompleted.MarkAllLoanTasksCompleted(
      loanTasks = loanTasks
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedMarkAllLoanTasksCompleted.MarkAllLoanTasksCompleted,
  ) {
    writer.name("loan_tasks")
    GuidAdapter9.obj().list().nullable().toJson(writer, customScalarAdapters,
        value.loanTasks)
  }
}
