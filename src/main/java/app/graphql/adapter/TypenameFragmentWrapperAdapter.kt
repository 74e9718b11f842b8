/*
 * Converts a channel-creation node made of a required __typename plus fields owned by
 * loan.graphql.ChatMessageAdapter. Decoding reads __typename, rewinds, and hands the whole object
 * to ChatMessageAdapter. Encoding writes __typename and lets the same adapter append its keys to
 * the open object.
 */
package app.graphql.adapter

import loan.graphql.ChatMessageAdapter
import app.graphql.CreateChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentWrapperAdapter : Adapter<CreateChannelMutation.CreateChannelNode> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMutation.CreateChannelNode {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    // Reads from the object's start because of the rewind above, so fields the first loop passed
    // over are still available here.
    val chatMessageDetails = ChatMessageAdapter.fromJson(reader, customScalarAdapters)
    // __typename!! throws if the object carried no __typename key, even when the fragment itself
    // parsed.
    return CreateChannelMutation.CreateChannelNode(
      __typename = __typename!!,
      chatMessageDetails = chatMessageDetails
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMutation.CreateChannelNode) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    loan.graphql.ChatMessageAdapter.toJson(writer, customScalarAdapters, value.chatMessageDetails)
  }
}
