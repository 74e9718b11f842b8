package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object TypenameFragmentAdapter4 : b_2<ChatLoanAppUserFragment.User> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): ChatLoanAppUserFragment.User {
        var typename: String? = null
        // Any result other than 0 ends the loop, so nothing beyond __typename is collected before
        // the fragment is parsed.
        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.Y0()
        val chatLoanUserFragment = PersonInfoAdapter2.a(reader, customScalarAdapters)
        // If __typename was never read, typename!! throws NullPointerException instead of building
        // a User.
        return ChatLoanAppUserFragment.User(
            typename = typename!!,
            chatLoanUserFragment = chatLoanUserFragment
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: ChatLoanAppUserFragment.User
    ) {
        writer.o1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        // Mirrors a(): __typename goes out before the fragment fields from PersonInfoAdapter2.
        PersonInfoAdapter2.b(writer, customScalarAdapters, value.chatLoanUserFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
}
