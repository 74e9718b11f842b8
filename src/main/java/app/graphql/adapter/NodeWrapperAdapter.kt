/*
 * Converts one edge of the GetChatChannelsQuery connection, whose only field is the node object.
 * The node's fields go to TypenameFieldAdapter when reading and when writing.
 */
package app.graphql.adapter

import app.graphql.GetChatChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeWrapperAdapter: Adapter<GetChatChannelsQuery.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatChannelsQuery.Edge {
        // Keeps the last node read if the key repeats within the edge.
        var _node: GetChatChannelsQuery.Node? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The node object is buffered so TypenameFieldAdapter can rewind within it. A
                // JSON null or a missing "node" key yields a null node.
                0 -> _node = TypenameFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetChatChannelsQuery.Edge(
            node = _node
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatChannelsQuery.Edge) {
        writer.name("node")
        // Uses the same buffered, nullable wrapper as reading, so a null node is written as JSON
        // null under the node key.
        TypenameFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }

    /**
     * Index 0 in this list is the when branch that reads node, so adding a name also needs a
     * matching branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("node")
}
