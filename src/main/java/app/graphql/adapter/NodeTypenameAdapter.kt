/*
 * Parses CreateChannelMessageMutation.ChannelMessage in two passes over one JSON object: first the
 * __typename, then, after rewinding, the chat message fragment through ChatMessageAdapter. toJson
 * writes __typename and then lets the fragment adapter add its fields to the same object.
 */
package app.graphql.adapter

import app.graphql.CreateChannelMessageMutation
import loan.graphql.ChatMessageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NodeTypenameAdapter : Adapter<CreateChannelMessageMutation.ChannelMessage> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateChannelMessageMutation.ChannelMessage {
    var _typename: String? = null
    // The loop stops only when selectName returns an index with no branch; the rewind below then
    // returns to the first field so the fragment can read it.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Go back to the start of the object so the fragment reads its own fields
    reader.rewind()
    // ChatMessageAdapter reads the same object from its start, so the fragment's fields sit at the
    // same level as __typename and are not nested under a key.
    val _fragmentChatMessageDetails = ChatMessageAdapter.fromJson(reader, customScalarAdapters)
    return CreateChannelMessageMutation.ChannelMessage(
      typename = _typename!!,
      chatMessageDetails = _fragmentChatMessageDetails
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateChannelMessageMutation.ChannelMessage
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No name is written before the fragment, so its keys end up beside __typename in one flat
    // object.
    ChatMessageAdapter.toJson(writer, customScalarAdapters, value.chatMessageDetails)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
