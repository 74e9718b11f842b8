/*
 * Reads and writes the loanTasks connection of the activity feed query, flattening its edges. The
 * JSON holds a list of edge objects, each parsed by LoanTaskAdapter, while LoanTasks keeps only
 * the loanTask inside each edge. toJson rebuilds the edge wrappers, so the two directions mirror
 * each other.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTaskHomeScreenQuery.LoanTask
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery.LoanTaskEdge
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery.LoanTasks
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EdgesAdapter : Adapter<LoanTasks> {
  private val EDGES_FIELDS = listOf("edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanTasks {
    var edges: List<LoanTask?>? = null

    while (true) {
      when (reader.selectName(EDGES_FIELDS)) {
        // A null edge maps to a null entry through it?.loanTask, so the list keeps its length:
        // [edge(t1), null] becomes [t1, null].
        0 -> edges =
            LoanTaskAdapter.obj().nullable().list().nullable()
                .fromJson(reader, customScalarAdapters)?.map { it?.loanTask }
        else -> break
      }
    }
	return app.graphql.ActivityFeedLoanTaskHomeScreenQuery.LoanTasks(edges = edges)	}

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanTasks
  ) {
    writer.name("edges")
    // Every entry, null ones included, is wrapped in a new LoanTaskEdge before it is written.
    LoanTaskAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.edges?.map { LoanTaskEdge(it) })
  }
}
