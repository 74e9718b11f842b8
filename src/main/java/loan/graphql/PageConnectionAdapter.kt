/*
 * Converts an appraisal-history connection made of a required pageInfo object and an optional list
 * of edges. Both directions delegate to PageInfoAdapter5 and NodeEdgeAdapter, each wrapped with
 * obj() so that every value is read or written as its own JSON object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.CompleteActivityDetails.Edge as NodeEdge

@GraphQlAdaptersGenerated
public object PageConnectionAdapter : Adapter<CompleteActivityDetails.AppraisalHistories> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.AppraisalHistories {
    var pageInfo: CompleteActivityDetails.PageInfo? = null
    var edges: List<NodeEdge?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pageInfo = PageInfoAdapter5.obj().fromJson(reader, customScalarAdapters)
        // Read from the inside out, the wrapper chain allows null elements and a null list. For
        // example, [null, {...}] yields a two-item list whose first item is null, and an absent
        // edges field leaves the value null.
        1 -> edges =
            NodeEdgeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the response had no pageInfo, pageInfo!! throws a NullPointerException.
    return CompleteActivityDetails.AppraisalHistories(
      pageInfo = pageInfo!!,
      edges = edges
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompleteActivityDetails.AppraisalHistories
  ) {
    writer.name("pageInfo")
    PageInfoAdapter5.obj().toJson(writer, customScalarAdapters, value.pageInfo)

    writer.name("edges")
    // The same wrapper chain as in fromJson writes a null list as JSON null and each null element
    // as null.
    NodeEdgeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "pageInfo",
    "edges"
  )

  public const val SIZE: Int = 8
}
