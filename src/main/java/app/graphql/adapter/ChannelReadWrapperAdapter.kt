/*
 * Converts the createOrUpdateChannelRead result between JSON and CreateOrUpdateChannelRead, which
 * holds one optional channelRead object. Both directions delegate that object to UpdatedAtAdapter.
 * The obj() wrapper handles the object braces, and nullable() maps a JSON null to a null field.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChannelReadMutation.ChannelRead
import app.graphql.CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelReadWrapperAdapter : Adapter<CreateOrUpdateChannelRead> {
    private val RESPONSE_NAMES = listOf("channelRead")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateOrUpdateChannelRead {
        // This stays null if the key is missing or its value is null. The result is still built,
        // because the field is not required.
        var channelRead: ChannelRead? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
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
        // A null channelRead is written as an explicit null, so the key is always present in the
        // output.
        UpdatedAtAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.channelRead)
    }
}
