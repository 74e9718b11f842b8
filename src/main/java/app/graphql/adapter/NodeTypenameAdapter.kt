package app.graphql.adapter

import app.graphql.CreateChannelMessageMutation
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.ChatMessageAdapter
import m6.f_2
import m6.g_2

internal object NodeTypenameAdapter : b_2<CreateChannelMessageMutation.ChannelMessage> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      CreateChannelMessageMutation.ChannelMessage {
    var _typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Only __typename is matched here. Any other key ends this loop and is left to the
        // fragment adapter.
        0 -> _typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Go back to the start of the object so the fragment reads its own fields
    reader.Y0()
    // This must come after the rewind. Otherwise ChatMessageAdapter would start mid-object and
    // miss fields already passed.
    val _fragmentChatMessageDetails = ChatMessageAdapter.a(reader, customScalarAdapters)
    return CreateChannelMessageMutation.ChannelMessage(
      typename = _typename!!,
      chatMessageDetails = _fragmentChatMessageDetails
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: CreateChannelMessageMutation.ChannelMessage
  ) {
    // __typename is written first, then the fragment adds its own fields to the same object.
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    ChatMessageAdapter.b(writer, customScalarAdapters, value.chatMessageDetails)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
