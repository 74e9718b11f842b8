/*
 * Converts one edge of AppraisalHistoriesQuery to and from JSON. The edge wraps a single nullable
 * node, and AppraisalHistoryItemAdapter parses the node.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeDataAdapter : Adapter<AppraisalHistoriesQuery.Edge> {
  private val RESPONSE_NAMES = listOf("node")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): AppraisalHistoriesQuery.Edge {
    var node: AppraisalHistoriesQuery.Node? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() reads the node directly from the stream without buffering. A null node or an
        // absent node key both produce an Edge whose node is null.
        0 -> node = AppraisalHistoryItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AppraisalHistoriesQuery.Edge(
      node = node
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppraisalHistoriesQuery.Edge
  ) {
    writer.name("node")
    // toJson mirrors fromJson: the node key is always written, with JSON null when the edge has no
    // node.
    AppraisalHistoryItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.node)
  }
}
