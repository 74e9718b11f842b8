package loan.graphql

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter

@GraphQlAdaptersGenerated
public object PageConnectionAdapter : Adapter<CompleteActivityDetails.AppraisalHistories> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.AppraisalHistories {
    var pageInfo: CompleteActivityDetails.PageInfo? = null
    var edges: List<NodeEdge?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // pageInfo is required; a missing key fails at the `!!` below.
        0 -> pageInfo = Adapters.obj(PageInfoAdapter5).fromJson(reader, customScalarAdapters)
        // Two null levels: the whole edges list may be null, and so may any single edge inside it.
        1 -> edges =
            Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(NodeEdgeAdapter)))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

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
    Adapters.obj(PageInfoAdapter5).toJson(writer, customScalarAdapters, value.pageInfo)

    // Edges are written through the same nested adapter, keeping null list entries in place.
    writer.name("edges")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(NodeEdgeAdapter)))).toJson(writer, customScalarAdapters, value.edges)
  }

  /**
   * Indexes here must stay in step with the `when` branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "pageInfo",
    "edges"
  )

  public const val SIZE: Int = 8
}
