/*
 * Converts one edge of the get channels query, which holds only an optional node, between JSON and
 * the model. ChatChannelAdapter handles the node object in both directions.
 */
package app.graphql.adapter

import app.graphql.GetChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object NodeEdgeAdapter : Adapter<GetChannelsQuery.Edge> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelsQuery.Edge {
    var _node: GetChannelsQuery.Node? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null node in the response stays null. obj() opens and closes the nested JSON object
        // around ChatChannelAdapter's reading.
        0 -> _node = ChatChannelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetChannelsQuery.Edge(
      node = _node
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChannelsQuery.Edge,
  ) {
    // The node key is written even when the value is null, so the output always contains it.
    writer.name("node")
    ChatChannelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.node)
  }

  private val RESPONSE_NAMES: List<String> = listOf("node")
}
