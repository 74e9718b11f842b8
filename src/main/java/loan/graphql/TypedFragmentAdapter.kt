package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Only __typename is listed here. The fragment's fields come from a second pass over the same
 * object.
 */
object TypedFragmentAdapter : b_2<ChatLoanPartnerFragment.User> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): ChatLoanPartnerFragment.User  {
    var _typename:String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          _typename = d_2.a.a(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    // Go back over the same object to read the fragment's fields
    reader.Y0()
    val _chatLoanUserFragment:ChatLoanUserFragment = 
        PersonInfoAdapter2.a(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException here, after the fragment has already been
    // read.
    return ChatLoanPartnerFragment.User(
      typename = _typename!!,
      chatLoanUserFragment = _chatLoanUserFragment
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: ChatLoanPartnerFragment.User
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)

    // The fragment's fields are written beside __typename with no key of their own.
    PersonInfoAdapter2.b(writer, customScalarAdapters, value.chatLoanUserFragment)
  }
}
