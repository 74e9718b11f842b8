/*
 * Reads and writes the ResolvedLoanTasks page of ActivityFeedLoanTasksQuery. The page holds a
 * required pageInfo object from PageInfoAdapter7 and an optional list of edges, each parsed by
 * CursorLoanTaskEdgeAdapter.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery.ResolvedLoanTaskEdge as Edge
import app.graphql.ActivityFeedLoanTasksQuery.LoanTasksPageInfo
import app.graphql.ActivityFeedLoanTasksQuery.ResolvedLoanTasks
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageConnectionAdapter2: Adapter<ResolvedLoanTasks> {
  private val RESPONSE_KEYS: List<String> = listOf("pageInfo", "edges")

  /**
   * pageInfo must appear, since the !! on return throws a NullPointerException otherwise. edges
   * may be missing or null, and then it stays null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResolvedLoanTasks {
    var pageInfo: LoanTasksPageInfo? = null
    var edges: List<Edge?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> pageInfo = PageInfoAdapter7.obj().fromJson(reader, customScalarAdapters)
        // From the outside in, the chain reads a nullable JSON array whose elements may each be
        // null, so [null, {...}] yields a two-element list with null first.
        1 -> edges =
            CursorLoanTaskEdgeAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> return ResolvedLoanTasks(pageInfo!!, edges)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResolvedLoanTasks,
  ) {
    writer.name("pageInfo")
    PageInfoAdapter7.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("edges")
    CursorLoanTaskEdgeAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.edges)
  }
}
