/*
 * Converts the messages object of CreateChannelMutation, whose nodes field is a nullable list of
 * non-null nodes handled by TypenameFragmentWrapperAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodesAdapter3 : Adapter<CreateChannelMutation.CreateChannelMessages> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateChannelMutation.CreateChannelMessages {
        var nodes: List<CreateChannelMutation.CreateChannelNode>? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            // obj(true) buffers each node so the inner adapter may rewind over it. The elements
            // are not wrapped in nullable(), so only the array itself may be null, and a missing
            // nodes key also leaves null.
            nodes = TypenameFragmentWrapperAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        }

        return CreateChannelMutation.CreateChannelMessages(nodes)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateChannelMutation.CreateChannelMessages
    ) {
        writer.name("nodes")
        TypenameFragmentWrapperAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

    private val FIELD_NAMES = listOf("nodes")
}
