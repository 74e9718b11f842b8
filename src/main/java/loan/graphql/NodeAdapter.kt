/*
 * Converts a ChatUserDetails.Edge to and from JSON. The edge holds one optional node object, which
 * is read and written through ContactAdapter2.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeAdapter : Adapter<ChatUserDetails.Edge> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ChatUserDetails.Edge {
        var node: ChatUserDetails.Node? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() makes ContactAdapter2 handle node as a nested JSON object, and nullable()
                // lets a JSON null leave node null instead of failing.
                0 -> node = ContactAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so a missing node key also gives a null node.
        return ChatUserDetails.Edge(
            node = node
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChatUserDetails.Edge
    ) {
        writer.name("node")
        // Uses the same adapter chain as fromJson, so reading and writing treat node the same way.
        ContactAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "node"
    )
}
