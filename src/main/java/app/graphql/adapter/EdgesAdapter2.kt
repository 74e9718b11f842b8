/*
 * Converts ActivityFeedLoanTasksQuery.LoanTasksConnection, whose only field is a list of edges,
 * and parses each edge with NodeEdgeAdapter2.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object EdgesAdapter2 : Adapter<ActivityFeedLoanTasksQuery.LoanTasksConnection> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedLoanTasksQuery.LoanTasksConnection {
    var _edges: List<ActivityFeedLoanTasksQuery.LoanTasksEdge?>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Read the chain from the inside out: each edge is an object that may be null, the edges
        // form a list, and the list itself may be null. So null, [] and [null, {...}] are all
        // accepted and kept as null, an empty list, and a list with a null entry.
        0 -> _edges = NodeEdgeAdapter2.obj().nullable().list().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityFeedLoanTasksQuery.LoanTasksConnection(
      edges = _edges
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedLoanTasksQuery.LoanTasksConnection
  ) {
    writer.name("edges")
    NodeEdgeAdapter2.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.edges)
  }

  private val RESPONSE_NAMES: List<String> = listOf("edges")
}
