/*
 * Converts the EnableChatMutation response data between JSON and Data. Its single
 * enable_contextual_chat field is an optional object that ResultAdapter parses and writes. The
 * JSON key is snake_case while the Kotlin property is camelCase, so RESPONSE_NAMES and writer.name
 * must both keep the snake_case form.
 */
package app.graphql.adapter

import app.graphql.EnableChatMutation.Data
import app.graphql.EnableChatMutation.EnableContextualChat
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContextualChatWrapperAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("enable_contextual_chat")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        // This is null when the key is absent or null, and Data is built either way.
        var enableContextualChat: EnableContextualChat? = null
        while (true) {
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
        writer.name("enable_contextual_chat")
        // nullable() writes a null field as an explicit JSON null instead of failing.
        ResultAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.enableContextualChat)
    }
}
