/*
 * Converts one edge of the paged resolved loan tasks response between JSON and
 * ActivityFeedPagedResolvedLoanTasksQuery.Edge. fromJson collects the two known keys in whatever
 * order they arrive and then builds the Edge, while toJson writes the same keys back in a fixed
 * order. Both sides hand the nested loan task object to TypenameAdapter through the same buffered,
 * nullable wrapper.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CursorLoanTaskAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.Edge> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery.Edge {
    var cursor: String? = null
    var loanTask: ActivityFeedPagedResolvedLoanTasksQuery.LoanTask? = null
    // Each selectName call matches the next key against RESPONSE_NAMES, and any result other than
    // 0 or 1 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // The loan task adapter is wrapped the same way as in toJson. Keep the two in step.
        1 -> loanTask = TypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // cursor is required: if the response had no cursor key, the !! throws NullPointerException. A
    // missing or null loan_task just yields null.
    return ActivityFeedPagedResolvedLoanTasksQuery.Edge(
      cursor = cursor!!,
      loanTask = loanTask
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedPagedResolvedLoanTasksQuery.Edge) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("loan_task")
    TypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loanTask)
  }

  /**
   * selectName returns the position in this list, so index 0 must be cursor and 1 must be
   * loan_task, as the when branches assume.
   */
  private val RESPONSE_NAMES: List<String> = listOf("cursor", "loan_task")
}
