/*
 * Reads a chat channel message by first taking its __typename, then rewinding and parsing the same
 * object again with MessageAdapter3 as a fragment. toJson writes __typename and then lets
 * MessageAdapter3 write the fragment's fields into that same object, without nesting. Because the
 * object is read twice, the reader must be able to rewind to the object's start.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMessageMutation
import loan.graphql.MessageAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads __typename, then rewinds the reader and reads the same object
 * again as the chat message fragment.
 **/
object TypenameAccountFragmentAdapter : Adapter<CreateChatChannelMessageMutation
.ChannelMessage> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CreateChatChannelMessageMutation.ChannelMessage {

    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The first loop has moved the reader past the names it scanned, so the reader must return to
    // the start of the object before the fragment adapter reads it.
    reader.rewind()
    val fragment = MessageAdapter3.fromJson(reader, customScalarAdapters)
    // If __typename was missing, !! throws NullPointerException after the fragment has already
    // been parsed.
    return CreateChatChannelMessageMutation.ChannelMessage(
            __typename = __typename!!,
            chatMessageFragment = fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                 value: CreateChatChannelMessageMutation.ChannelMessage) {

    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    MessageAdapter3
            .toJson(writer, customScalarAdapters, value.chatMessageFragment)
  }

}
