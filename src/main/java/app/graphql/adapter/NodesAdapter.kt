/*
 * Converts the servicer profiles part of ShareFlowGetServicersQuery between JSON and Kotlin. Its
 * only field is "nodes", a list whose items are each read and written by
 * ShareFlowServicerNodeAdapter. fromJson scans the object's keys for "nodes", and toJson writes
 * that key and the list through the same adapter chain, so the two stay symmetrical.
 */
package app.graphql.adapter

import app.graphql.ShareFlowGetServicersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object NodesAdapter : Adapter<ShareFlowGetServicersQuery.ServicerProfiles> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowGetServicersQuery.ServicerProfiles {
        var nodes: List<ShareFlowGetServicersQuery.Node?>? = null
        // The loop ends at the first selectName result that is not 0, which happens once no listed
        // key is left in the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each node before ShareFlowServicerNodeAdapter reads it, so that
                // adapter may rewind within the node. Null nodes and a null list are both
                // accepted.
                0 -> nodes = ShareFlowServicerNodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response with no "nodes" key builds ServicerProfiles with nodes null rather than
        // failing.
        return ShareFlowGetServicersQuery.ServicerProfiles(
                nodes = nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowGetServicersQuery.ServicerProfiles) {
        writer.name("nodes")
        // Writing uses the same chain as reading, so a null list is written as JSON null and null
        // items become null array entries.
        ShareFlowServicerNodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

    private val RESPONSE_NAMES: List<String> = listOf("nodes")
}
