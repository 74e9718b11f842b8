/*
 * Parses a message node by reading its __typename and then rewinding so that ChatMessageAdapter
 * can read the whole object as the node's details. Unlike the type-checked adapters, it applies
 * the chat-message adapter to every node, whatever its typename.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.MessagesFragment as MessageConnection

object LoanDetailsMetadataAdapter : Adapter<MessageConnection.Node> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageConnection.Node {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The rewind happens unconditionally, so ChatMessageAdapter always parses the object from its
    // first field.
    reader.rewind()
    val chatMessageDetails = ChatMessageAdapter.fromJson(reader, customScalarAdapters)
    // If __typename was absent, this !! throws a NullPointerException, but only after the details
    // have already been parsed.
    return MessageConnection.Node(
      __typename!!,
      chatMessageDetails
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageConnection.Node) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The details' fields follow __typename in the same JSON object.
    ChatMessageAdapter.toJson(writer, customScalarAdapters, value.chatMessageDetails)
  }
}
