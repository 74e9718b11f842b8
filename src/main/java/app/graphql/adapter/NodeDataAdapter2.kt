/*
 * Converts one edge of the external contacts connection, an object with a single optional node,
 * between JSON and Edge.
 */
package app.graphql.adapter

import app.graphql.ExternalContactsQuery.Edge
import app.graphql.ExternalContactsQuery.Node
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeDataAdapter2 : Adapter<Edge> {
    private val RESPONSE_KEYS = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
        var node: Node? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // obj(true) buffers the node object before ContactAdapter4 reads it. A JSON null
                // or a missing node key both leave node null.
                0 -> node = ContactAdapter4.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Edge(node = node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) {
        writer.name("node")
        // Mirrors fromJson and writes JSON null when node is null.
        ContactAdapter4.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
