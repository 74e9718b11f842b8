/*
 * Converts the create chat channel mutation's result data between JSON and its Kotlin form. The
 * createChannel field is passed through ChannelErrorsAdapter, wrapped so that it reads a nested
 * object or a JSON null.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CreateChannelAdapter : Adapter<CreateChatChannelMutation.Data> {

    private val RESPONSE_NAMES: List<String> = listOf("createChannel")

    /**
     * Keys other than createChannel are skipped by selectName. If the key is missing or JSON null,
     * the result holds a null createChannel, and a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMutation.Data {
        var createChannel: CreateChatChannelMutation.CreateChannel? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createChannel = ChannelErrorsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CreateChatChannelMutation.Data(
                createChannel = createChannel
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMutation.Data) {
        writer.name("createChannel")
        ChannelErrorsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createChannel)
    }
}
