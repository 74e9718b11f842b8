/*
 * Converts one Node of GetChatChannelsQuery, which is a __typename plus a fragment read from the
 * same JSON object. fromJson first scans for __typename, then rewinds so MessageThreadAdapter can
 * read the object again for the fragment fields. toJson writes __typename and then the fragment's
 * fields into the same object, with no nested key.
 */
package app.graphql.adapter

import app.graphql.GetChatChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.MessageThreadAdapter

object TypenameFieldAdapter: Adapter<GetChatChannelsQuery.Node> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): app.graphql.GetChatChannelsQuery.Node {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Only __typename is collected here; the loop ends as soon as selectName gives
                // anything other than index 0.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads all of its fields
        reader.rewind()
        // The fragment adapter reads the whole object, so it sees every field, including any this
        // loop passed over.
        val chatChannelFragment_Node = MessageThreadAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw a NullPointerException.
        return app.graphql.GetChatChannelsQuery.Node(
            __typename = __typename!!,
            chatChannelFragment = chatChannelFragment_Node,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: app.graphql.GetChatChannelsQuery.Node
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written directly after __typename, without a key of their own,
        // which mirrors how fromJson reads both parts from one object.
        MessageThreadAdapter.toJson(writer, customScalarAdapters, value.chatChannelFragment)
    }

    private val FIELD_NAMES = listOf("__typename")
}
