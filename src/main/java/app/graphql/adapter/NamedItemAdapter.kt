/*
 * Reads the messages object of the get channel query as its __typename plus one fragment parsed by
 * PagedNodesAdapter, and writes both back into the same object.
 */
package app.graphql.adapter

import app.graphql.GetChannelQuery.Messages
import loan.graphql.PagedNodesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NamedItemAdapter : Adapter<Messages> {

    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Messages {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Unlike a type-checked fragment, this one is parsed unconditionally. Rewinding lets
        // PagedNodesAdapter see every field, including the __typename that the loop already
        // consumed.
        reader.rewind()
        val messagesFragment = PagedNodesAdapter.fromJson(reader, customScalarAdapters)

        // The !! runs after the fragment has been parsed, so a missing __typename throws
        // NullPointerException only once the whole object has been read.
        return Messages(
                typename = typename!!,
                messagesFragment = messagesFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Messages) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        PagedNodesAdapter.toJson(writer, customScalarAdapters, value.messagesFragment)
    }
}
