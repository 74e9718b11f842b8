package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ProfileFragmentAdapter : b_2<ChatMessages.Node> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    /**
     * Reads __typename first, then hands the same object to MessageAdapter3 for the fragment's own
     * fields.
     */
    override fun a(reader: f_2, customScalarAdapters: p_2):
            ChatMessages.Node {
        var _typename: String? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _typename = d_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind so the fragment adapter reads the same object again
        reader.Y0()
        val __chatMessageFragment = MessageAdapter3.a(reader, customScalarAdapters)
        // A missing __typename makes the !! throw, even if the fragment itself read successfully.
        return ChatMessages.Node(
            typename = _typename!!,
            chatMessageFragment = __chatMessageFragment
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: ChatMessages.Node
    ) {
        writer.o1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        // The fragment's fields go into the same object after __typename, with no key of their
        // own.
        MessageAdapter3.b(writer, customScalarAdapters,
            value.chatMessageFragment)
    }
}
