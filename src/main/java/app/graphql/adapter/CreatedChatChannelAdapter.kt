/*
 * Converts the created channel of CreateChatChannelMutation to and from JSON. It pairs the
 * object's __typename with a fragment that MessageThreadAdapter reads from the same JSON object.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.MessageThreadAdapter

/**
 * The created channel of CreateChatChannelMutation: { __typename ...ChatChannelFragment }. Reads
 * __typename, then rewinds so MessageThreadAdapter reads the fragment's fields from the same
 * (buffered) object.
 */
object CreatedChatChannelAdapter : Adapter<CreateChatChannelMutation.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Makes two passes over one object. The first pass collects only __typename, and selectName
     * skips every other field. rewind then returns to the object's first field, so
     * MessageThreadAdapter can read the fragment's fields in a second pass. rewind needs a
     * buffered reader. A response without __typename makes typename!! throw NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMutation.Channel {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val chatChannelFragment = MessageThreadAdapter.fromJson(reader, customScalarAdapters)
        return CreateChatChannelMutation.Channel(
            __typename = typename!!,
            chatChannelFragment = chatChannelFragment
        )
    }

    /**
     * Writes __typename first and then the fragment's fields into the same open object, so they
     * sit side by side rather than nested, matching the shape that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMutation.Channel) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        MessageThreadAdapter.toJson(writer, customScalarAdapters, value.chatChannelFragment)
    }
}
