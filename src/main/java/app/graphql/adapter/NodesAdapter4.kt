/*
 * Reads and writes ShareFlowSearchPartnersQuery.Partners, an object with one optional nodes list
 * whose elements are handled by UserAdapter5.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchPartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object NodesAdapter4 : Adapter<ShareFlowSearchPartnersQuery.Partners> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchPartnersQuery.Partners {
        var _nodes: List<ShareFlowSearchPartnersQuery.Node?>? = null
        // The loop keeps reading while the next matched name is "nodes" at position 0, and any
        // other result ends it. If the key never appears, _nodes stays null and Partners is built
        // with null nodes, without throwing.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // Read from the outside in: the outer nullable accepts a null list, list reads the
            // array, the inner nullable accepts null elements, and obj wraps UserAdapter5 for each
            // element object.
            _nodes = UserAdapter5.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }
        return ShareFlowSearchPartnersQuery.Partners(
          nodes = _nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchPartnersQuery.Partners) {
        writer.name("nodes")
        // Uses the same nested adapter chain as fromJson. Changing one without the other breaks the round
        // trip.
        UserAdapter5.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
}
