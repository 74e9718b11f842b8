package app.graphql.adapter

import app.graphql.CreateOrUpdateChannelReadMutation.ChannelRead
import app.graphql.CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead
import i6.Adapter
import i6.CustomScalarAdapters
import i6.nullable
import i6.obj
import m6.JsonReader
import m6.JsonWriter

/**
 * Wraps the mutation result's optional channelRead object.
 */
object ChannelReadWrapperAdapter : Adapter<CreateOrUpdateChannelRead> {
    private val RESPONSE_NAMES = listOf("channelRead")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateOrUpdateChannelRead {
        var channelRead: ChannelRead? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null or a missing channelRead both leave the field null.
                0 -> channelRead = UpdatedAtAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CreateOrUpdateChannelRead(
            channelRead
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateOrUpdateChannelRead
    ) {
        writer.name("channelRead")
        // Written even when null, so the name is always present in the output.
        UpdatedAtAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.channelRead)
    }
}
