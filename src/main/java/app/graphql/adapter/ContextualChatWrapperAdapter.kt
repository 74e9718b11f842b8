package app.graphql.adapter

import app.graphql.EnableChatMutation.Data
import app.graphql.EnableChatMutation.EnableContextualChat
import i6.Adapter
import i6.CustomScalarAdapters
import i6.nullable
import i6.obj
import m6.JsonReader
import m6.JsonWriter

/**
 * Top-level data for the enable-chat mutation, holding one nullable enable_contextual_chat object.
 */
object ContextualChatWrapperAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("enable_contextual_chat")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        var enableContextualChat: EnableContextualChat? = null
        while (true) {
            // Stays null when the key is absent or holds null; no !! guards it.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enableContextualChat = ResultAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Data(
            enableContextualChat
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        // The key is written even for a null value.
        writer.name("enable_contextual_chat")
        ResultAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.enableContextualChat)
    }
}
