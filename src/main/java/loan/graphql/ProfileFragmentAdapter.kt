/*
 * Reads a chat-message node by first taking its __typename, then handing the whole object to
 * MessageAdapter3, and joins both results into ChatMessages.Node. toJson writes __typename and
 * then lets MessageAdapter3 write into the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.ChatMessagePagingFragment as ChatMessages

object ProfileFragmentAdapter : Adapter<ChatMessages.Node> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ChatMessages.Node {
        var _typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind so the fragment adapter reads the same object again
        reader.rewind()
        // This needs a reader that can return to the start of the object, such as one buffered
        // through obj(true), because the first pass has already moved past every field.
        val __chatMessageFragment = MessageAdapter3.fromJson(reader, customScalarAdapters)
        // If __typename never matched, _typename is null and the !! throws NullPointerException.
        return ChatMessages.Node(
            typename = _typename!!,
            chatMessageFragment = __chatMessageFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChatMessages.Node
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name is written before this call, so the fragment's output lands inside the object
        // that already holds __typename.
        MessageAdapter3.toJson(writer, customScalarAdapters,
            value.chatMessageFragment)
    }
}
