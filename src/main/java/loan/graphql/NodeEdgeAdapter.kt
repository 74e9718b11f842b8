/*
 * Maps a CompleteActivityDetails.Edge to and from JSON through its single node key and delegates
 * the node object itself to AppraisalHistoryAdapter. The node may be null or missing. In both
 * cases fromJson yields an Edge whose node is null, and toJson writes an explicit null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.CompleteActivityDetails.Edge
import loan.graphql.CompleteActivityDetails.Node as EdgeNode

public object NodeEdgeAdapter : Adapter<Edge> {
  private val RESPONSE_NAMES: List<String> = listOf("node")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Edge {
    var nodePageInfo: EdgeNode? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() without buffering parses the node object in place as the reader streams it.
        0 -> nodePageInfo = AppraisalHistoryAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return Edge(
        node = nodePageInfo
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Edge,
  ) {
    "node".let { writer.name(it) }
    AppraisalHistoryAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.node)
  }
}
