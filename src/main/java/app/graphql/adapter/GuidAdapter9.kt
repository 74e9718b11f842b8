/*
 * Handles the loanTask object of ActivityFeedMarkAllLoanTasksCompleted, whose only field is a
 * required guid string.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAllLoanTasksCompleted
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object GuidAdapter9 : Adapter<ActivityFeedMarkAllLoanTasksCompleted.LoanTask> {
  val FIELD_NAMES: List<String> = listOf("guid")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkAllLoanTasksCompleted.LoanTask {
    var _guid: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // StringAdapter is the non-null string adapter, unlike the NullableStringAdapter used for
        // optional fields elsewhere.
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the loop ends before index 0 is selected, _guid!! throws NullPointerException instead of
    // building a LoanTask.
    return ActivityFeedMarkAllLoanTasksCompleted.LoanTask(_guid!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedMarkAllLoanTasksCompleted.LoanTask) {
    writer.name("guid")
    // value.guid is written as a plain string through the non-null adapter, so there is no null
    // branch.
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
