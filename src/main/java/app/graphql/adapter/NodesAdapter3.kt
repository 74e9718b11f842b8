package app.graphql.adapter

import app.graphql.CreateChannelMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object NodesAdapter3 : Adapter<CreateChannelMutation.CreateChannelMessages> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateChannelMutation.CreateChannelMessages {
        // Stays null when "nodes" is absent. The list itself and each entry may also be null.
        var nodes: List<CreateChannelMutation.CreateChannelNode?>? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            nodes = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(
                TypenameFragmentWrapperAdapter, true
            )))).fromJson(reader, customScalarAdapters)
        }

        return CreateChannelMutation.CreateChannelMessages(nodes)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateChannelMutation.CreateChannelMessages
    ) {
        writer.name("nodes")
        // This wrapper chain mirrors the one in fromJson; changing one side alone breaks round
        // trips.
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(
            TypenameFragmentWrapperAdapter, true
        )))).toJson(writer, customScalarAdapters, value.nodes)
    }

    private val FIELD_NAMES = listOf("nodes")
}
