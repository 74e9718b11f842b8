package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2
import app.hermes.Iso8601DateTimeTypes
import java.util.Date

object MessageThreadAdapter : b_2<ChatChannelFragment> {
    private val RESPONSE_NAMES = listOf(
        "id",
        "guid",
        "displayName",
        "unread",
        "previewText",
        "updatedAt",
        "userGuidsString",
        "users"
    )

    override fun a(reader: f_2, customScalarAdapters: p_2):
            ChatChannelFragment {
        var _id: String? = null
        var _guid: String? = null
        var _displayName: String? = null
        var _unread: Boolean? = null
        var _previewText: String? = null
        var _updatedAt: Date? = null
        var _userGuidsString: String? = null
        var _users: List<Any?>? = null
        // The arm numbers follow the order of RESPONSE_NAMES, with updatedAt as 5 and users as 7.
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _id = d_2.a.a(reader, customScalarAdapters)
                1 -> _guid = d_2.a.a(reader, customScalarAdapters)
                2 -> _displayName = d_2.i.a(reader, customScalarAdapters)
                3 -> _unread = d_2.f.a(reader, customScalarAdapters)
                4 -> _previewText = d_2.i.a(reader, customScalarAdapters)
                // updatedAt is decoded with the adapter that customScalarAdapters returns for
                // Iso8601DateTimeTypes.dateTime. The writer uses that same adapter.
                5 -> _updatedAt = d_2.b(customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTime)).a(reader, customScalarAdapters)
                6 -> _userGuidsString = d_2.i.a(reader, customScalarAdapters)
                7 -> _users = d_2.b(d_2.a(d_2.d(ContactAdapter, false, 1, null))).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id, guid and unread are required, and a response missing any of them makes !! throw. The
        // other five fields may be absent and stay null.
        return ChatChannelFragment(
            id = _id!!,
            guid = _guid!!,
            displayName = _displayName,
            unread = _unread!!,
            previewText = _previewText,
            updatedAt = _updatedAt,
            userGuidsString = _userGuidsString,
            users = _users
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: ChatChannelFragment
    ) {
        writer.o1("id")
        d_2.a.b(writer, customScalarAdapters, value.id)
        writer.o1("guid")
        d_2.a.b(writer, customScalarAdapters, value.guid)
        writer.o1("displayName")
        d_2.i.b(writer, customScalarAdapters, value.displayName)
        writer.o1("unread")
        d_2.f.b(writer, customScalarAdapters, value.unread)
        writer.o1("previewText")
        d_2.i.b(writer, customScalarAdapters, value.previewText)
        writer.o1("updatedAt")
        d_2.b(customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTime)).b(writer, customScalarAdapters, value.updatedAt)
        writer.o1("userGuidsString")
        d_2.i.b(writer, customScalarAdapters, value.userGuidsString)
        writer.o1("users")
        // users is written through the same nested ContactAdapter wrapping used on read, which
        // keeps both directions symmetric.
        d_2.b(d_2.a(d_2.d(ContactAdapter, false, 1, null))).b(writer, customScalarAdapters, value.users)
    }
}
