/*
 * Reads and writes the top-level data object of the chat-channels query, whose only field
 * "channels" is a nested object decoded by ConnectionAdapter. fromJson and toJson use the same
 * wrapped adapter chain, so a written value reads back the same way.
 */
package app.graphql.adapter

import app.graphql.GetChatChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelsAdapter : Adapter<GetChatChannelsQuery.Data> {
    private val RESPONSE_NAMES = listOf("channels")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetChatChannelsQuery.Data {
        var _channels: GetChatChannelsQuery.Channels? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested JSON object around ConnectionAdapter, and
                // nullable() turns a JSON null into a null channels value instead of an error.
                0 ->
                    _channels =
                        ConnectionAdapter
                            .obj()
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetChatChannelsQuery.Data(
            channels = _channels,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChatChannelsQuery.Data,
    ) {
        // The name is written before its value and matches the entry in RESPONSE_NAMES, so the
        // output reads back through fromJson.
        writer.name("channels")
        ConnectionAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.channels)
    }
}
