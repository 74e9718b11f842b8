package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ActionTypenameAdapter : b_2<ChatUserData.User> {
  /**
   * __typename is required; if it never appears, the !! on the return throws NullPointerException.
   */
  override fun a(reader: f_2, customScalarAdapters: p_2): ChatUserData.User {
    var __typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields are read from the same object again.
    reader.Y0()
    val chatLoanUserFragment=PersonInfoAdapter2.a(reader, customScalarAdapters)

    return ChatUserData.User(__typename = __typename!!,chatLoanUserFragment = chatLoanUserFragment)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: ChatUserData.User) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    // No field name is written first, so these fields share the object with __typename.
    PersonInfoAdapter2.b(writer, customScalarAdapters, value.chatLoanUserFragment)
  }

  private val RESPONSE_NAMES= listOf("__typename")
}
