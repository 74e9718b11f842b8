package app.graphql.adapter

import app.graphql.CreateChatChannelMessageMutation
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.MessageAdapter3
import m6.f_2
import m6.g_2

/**
 * Reads __typename, then rewinds the reader and reads the same object
 * again as the chat message fragment.
 **/
object TypenameAccountFragmentAdapter : b_2<CreateChatChannelMessageMutation
.ChannelMessage> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2):
          CreateChatChannelMessageMutation.ChannelMessage {

    var __typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Y0 is called only after the __typename loop ends, and before MessageAdapter3 reads the same
    // object into the fragment.
    reader.Y0()
    val fragment = MessageAdapter3.a(reader, customScalarAdapters)
    // Throws NullPointerException if __typename was never read.
    return CreateChatChannelMessageMutation.ChannelMessage(
            __typename = __typename!!,
            chatMessageFragment = fragment
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
                 value: CreateChatChannelMessageMutation.ChannelMessage) {

    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same object, right after __typename.
    MessageAdapter3
            .b(writer, customScalarAdapters, value.chatMessageFragment)
  }

}
