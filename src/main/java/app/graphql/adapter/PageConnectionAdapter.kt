/*
 * Converts one page of appraisal histories. The page has required pagination info, handled by
 * PageInfoAdapter, and an optional list of edges whose items go through NodeDataAdapter.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageConnectionAdapter : Adapter<AppraisalHistoriesQuery.AppraisalHistories> {
  private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppraisalHistoriesQuery.AppraisalHistories {
    var pageInfo: AppraisalHistoriesQuery.PageInfo? = null
    var edges: List<AppraisalHistoriesQuery.Edge>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        // Both the list and its items may be null in JSON. filterNotNull() then drops the null
        // items, so edges holds only real Edge values. For example, [e1, null, e2] becomes [e1,
        // e2], while a JSON null list stays null because of the ?. call.
        1 -> edges = NodeDataAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)?.filterNotNull()
        else -> break
      }
    }
    return AppraisalHistoriesQuery.AppraisalHistories(
      pageInfo = pageInfo!!,
      edges = edges
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      AppraisalHistoriesQuery.AppraisalHistories) {
    writer.name("pageInfo")
    PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)

    writer.name("edges")
    // Writing uses the filtered list, so null items dropped while reading do not reappear on
    // output.
    NodeDataAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.edges)
  }
}
