/*
 * Converts the messages object of the more-channel-messages query, made of its "__typename" plus
 * the fields of a fragment read by PagedNodesAdapter. fromJson reads the type name, rewinds, and
 * lets the fragment adapter read the same object again. toJson writes the type name and then the
 * fragment's fields into one flat object.
 */
package app.graphql.adapter

import app.graphql.GetMoreChannelMessagesQuery
import loan.graphql.PagedNodesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameOwnerAdapter : Adapter<GetMoreChannelMessagesQuery.Messages> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetMoreChannelMessagesQuery.Messages {
        var _typename: String? = null
        // Only "__typename" is matched in this pass; the fragment picks up its own fields after
        // the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads its fields from the start of the same object.
        reader.rewind()
        // Depends on the rewind just above, since PagedNodesAdapter must start from the object's
        // first field and not from where the typename loop stopped.
        val messagesFragment = PagedNodesAdapter.fromJson(reader, customScalarAdapters)

        // `!!` makes a missing "__typename" a parse failure.
        return GetMoreChannelMessagesQuery.Messages(
            typename = _typename!!,
            messagesFragment = messagesFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMoreChannelMessagesQuery.Messages,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Writes the fragment's fields directly after "__typename" under no name of its own,
        // matching the flat shape fromJson reads.
        PagedNodesAdapter.toJson(writer, customScalarAdapters, value.messagesFragment)
    }
}
