package app.graphql.adapter

import app.graphql.GetChannelQuery.Messages
import i6.Adapter
import i6.CustomScalarAdapters
import i6.StringAdapter
import m6.JsonReader
import m6.JsonWriter
import loan.graphql.PagedNodesAdapter

/**
 * Messages whose content comes entirely from one fragment. __typename is read first only so it can
 * be stored.
 */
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

        // The fragment adapter needs the object from its start, including __typename, so the
        // reader is rewound.
        reader.rewind()
        val messagesFragment = PagedNodesAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws NullPointerException when the response has no __typename.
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
