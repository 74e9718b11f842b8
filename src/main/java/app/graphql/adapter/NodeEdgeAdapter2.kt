/*
 * Converts one edge of the loan tasks connection between JSON and LoanTasksEdge, which wraps an
 * optional node. The node is a LoanTask handled by TypedRecordWithOwnerAdapter. It is wrapped the
 * same way on both paths, so parsing and writing agree.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery

import app.graphql.ActivityFeedLoanTasksQuery.Node
import app.graphql.ActivityFeedLoanTasksQuery.LoanTasksEdge
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeEdgeAdapter2 : Adapter<LoanTasksEdge> {
    private val RESPONSE_NAMES = listOf("node")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanTasksEdge {
        // This stays null when node is absent or null, and the edge is still built.
        var node: ActivityFeedLoanTasksQuery.LoanTask? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the node object before the inner adapter reads it. nullable()
                // lets a null node come through as null instead of failing.
                0 -> node = TypedRecordWithOwnerAdapter
                    .obj(true)
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LoanTasksEdge(
            node
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanTasksEdge
    ) {
        // A null node is written as an explicit null under the node key.
        writer.name("node")
        TypedRecordWithOwnerAdapter
            .obj(true)
            .nullable()
            .toJson(writer, customScalarAdapters, value.node)
    }
}
