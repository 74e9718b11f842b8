/*
 * Reads and writes an Edge of ExternalContactQuery, whose only field, node, is a nullable contact
 * object handled by ContactAdapter.
 */
package app.graphql.adapter

import app.graphql.ExternalContactQuery.Edge
import app.graphql.ExternalContactQuery.Node
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeAdapter: Adapter<Edge> {
  private val RESPONSE_KEYS: List<String> = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
    var node: Node? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj(true) buffers the node object in memory before ContactAdapter reads it, which lets a
        // reader inside it rewind. A JSON null for node gives a null Node, and so does a missing
        // key.
        0 -> node =
            ContactAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> return Edge(node)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Edge,
  ) {
    writer.name("node")
    ContactAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.node)
  }
}
