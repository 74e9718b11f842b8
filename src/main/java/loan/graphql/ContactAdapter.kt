package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ContactAdapter : b_2<ChatChannelFragment.User> {
    /**
     * Branch numbers follow list positions; these keys are camelCase and must match the response
     * exactly.
     */
    private val FIELD_NAMES = listOf("name", "lastName", "guid", "profileImageUrl", "isMe", "email",
            "contactTypeFormatted")
    override fun a(reader: f_2, customScalarAdapters: p_2):
            ChatChannelFragment.User {
        var name: String? = null
        var lastName: String? = null
        var guid: String? = null
        var profileImageUrl: String? = null
        var isMe: Boolean? = null
        var email: String? = null
        var contactTypeFormatted: String? = null
        while (true) {
            when (reader.X0(FIELD_NAMES)) {
                0 -> name = d_2.a.a(reader, customScalarAdapters)
                1 -> lastName = d_2.a.a(reader, customScalarAdapters)
                2 -> guid = d_2.a.a(reader, customScalarAdapters)
                3 -> profileImageUrl = d_2.i.a(reader, customScalarAdapters)
                4 -> isMe = d_2.f.a(reader, customScalarAdapters)
                5 -> email = d_2.i.a(reader, customScalarAdapters)
                6 -> contactTypeFormatted = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // name, lastName, guid and isMe are required; if any is absent, !! throws
        // NullPointerException. profileImageUrl, email and contactTypeFormatted may stay null.
        return ChatChannelFragment.User(
            name = name!!,
            lastName = lastName!!,
            guid = guid!!,
            profileImageUrl = profileImageUrl,
            isMe = isMe!!,
            email = email,
            contactTypeFormatted = contactTypeFormatted
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: ChatChannelFragment.User,
    ) {
        // Keys are written in the same order and spelling as FIELD_NAMES, so renaming one means
        // changing both lists.
        writer.o1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.o1("lastName")
        d_2.a.b(writer, customScalarAdapters, value.lastName)
        writer.o1("guid")
        d_2.a.b(writer, customScalarAdapters, value.guid)
        writer.o1("profileImageUrl")
        d_2.i.b(writer, customScalarAdapters, value.profileImageUrl)
        writer.o1("isMe")
        d_2.f.b(writer, customScalarAdapters, value.isMe)
        writer.o1("email")
        d_2.i.b(writer, customScalarAdapters, value.email)
        writer.o1("contactTypeFormatted")
        d_2.i.b(writer, customScalarAdapters, value.contactTypeFormatted)
    }
}
