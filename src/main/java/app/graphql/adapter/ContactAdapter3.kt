package app.graphql.adapter

import app.graphql.CreateChannelMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ContactAdapter3 : b_2<CreateChannelMutation.CreateChannelUser> {
    /**
     * Branch numbers follow this list's order, not the order of the local variables below. isMe is
     * declared first but read as index 5.
     */
    private val RESPONSE_FIELDS = listOf("guid", "name", "lastName", "profileImageUrl", "fullName", "isMe", "email", "contactTypeFormatted")
    override fun a(reader: f_2, customScalarAdapters: p_2): CreateChannelMutation.CreateChannelUser {
        var isMe: Boolean? = null
        var guid: String? = null
        var name: String? = null
        var lastName: String? = null
        var profileImageUrl: String? = null
        var fullName: String? = null
        var email: String? = null
        var contactTypeFormatted: String? = null
        while (true) {
            when (reader.X0(RESPONSE_FIELDS)) {
                0 -> guid = d_2.a.a(reader, customScalarAdapters)
                1 -> name = d_2.a.a(reader, customScalarAdapters)
                2 -> lastName = d_2.a.a(reader, customScalarAdapters)
                3 -> profileImageUrl = d_2.i.a(reader, customScalarAdapters)
                4 -> fullName = d_2.a.a(reader, customScalarAdapters)
                5 -> isMe = d_2.f.a(reader, customScalarAdapters)
                6 -> email = d_2.i.a(reader, customScalarAdapters)
                7 -> contactTypeFormatted = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // guid, name, lastName, fullName and isMe are required and throw NullPointerException if
        // absent. profileImageUrl, email and contactTypeFormatted stay null when missing.
        return CreateChannelMutation.CreateChannelUser(guid!!, name!!, lastName!!, profileImageUrl, fullName!!, isMe!!, email, contactTypeFormatted)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: CreateChannelMutation.CreateChannelUser) {
        // The write order mirrors RESPONSE_FIELDS, one key per field, so output read back lands in
        // the same branches.
        writer.o1("guid")
        d_2.a.b(writer, customScalarAdapters, value.guid)
        writer.o1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.o1("lastName")
        d_2.a.b(writer, customScalarAdapters, value.lastName)
        writer.o1("profileImageUrl")
        d_2.i.b(writer, customScalarAdapters, value.profileImageUrl)
        writer.o1("fullName")
        d_2.a.b(writer, customScalarAdapters, value.fullName)
        writer.o1("isMe")
        d_2.f.b(writer, customScalarAdapters, value.isMe)
        writer.o1("email")
        d_2.i.b(writer, customScalarAdapters, value.email)
        writer.o1("contactTypeFormatted")
        d_2.i.b(writer, customScalarAdapters, value.contactTypeFormatted)
    }
}
