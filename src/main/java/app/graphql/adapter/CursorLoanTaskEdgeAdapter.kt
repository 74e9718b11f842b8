/*
 * Maps one edge of the activity feed loan tasks query, made of a required cursor string and an
 * optional loan_task object. fromJson collects both fields by name and then builds the edge.
 * toJson writes cursor first and then loan_task, using the same adapters.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CursorLoanTaskEdgeAdapter : Adapter<ActivityFeedLoanTasksQuery.ResolvedLoanTaskEdge> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTasksQuery.ResolvedLoanTaskEdge {
    var cursor: String? = null
    var loanTask: ActivityFeedLoanTasksQuery.LoanTask? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads the nested object through a buffer, which the reader needs before it can
        // rewind within that object.
        1 -> loanTask = TypedRecordWithOwnerAdapter
            .obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // cursor is mandatory, so its absence makes the !! throw. A missing or null loan_task simply
    // gives null.
    return ActivityFeedLoanTasksQuery.ResolvedLoanTaskEdge(
      cursor = cursor!!,
      loanTask = loanTask
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedLoanTasksQuery.ResolvedLoanTaskEdge,
  ) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("loan_task")
    TypedRecordWithOwnerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.loanTask)
  }

  private val RESPONSE_NAMES: List<String> = listOf("cursor", "loan_task")
}
