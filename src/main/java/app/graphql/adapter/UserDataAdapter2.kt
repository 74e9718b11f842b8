package app.graphql.adapter

import app.graphql.ProspectsQuery.Node
import app.hermes.Iso8601DateTimeTypes
import i6.b_2
import i6.d_2
import i6.p_2
import java.util.Date
import m6.f_2
import m6.g_2

object UserDataAdapter2 : b_2<Node> {
    /**
     * Index order must match the when branches, with 0 for id through 7 for created_at. A new key
     * needs a branch with its matching index.
     */
    private val RESPONSE_KEYS = listOf("id", "guid", "first_name", "last_name", "full_name", "email", "unformatted_phone", "created_at")
    override fun a(reader: f_2, customScalarAdapters: p_2): Node {
        var id: String? = null
        var guid: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var fullName: String? = null
        var email: String? = null
        var unformattedPhone: String? = null
        var createdAt: Date? = null
        while (true) {
            when (reader.X0(RESPONSE_KEYS)) {
                0 -> id = d_2.a.a(reader, customScalarAdapters)
                1 -> guid = d_2.a.a(reader, customScalarAdapters)
                2 -> firstName = d_2.i.a(reader, customScalarAdapters)
                3 -> lastName = d_2.i.a(reader, customScalarAdapters)
                4 -> fullName = d_2.i.a(reader, customScalarAdapters)
                5 -> email = d_2.i.a(reader, customScalarAdapters)
                6 -> unformattedPhone = d_2.i.a(reader, customScalarAdapters)
                // created_at is decoded by whatever adapter customScalarAdapters provides for
                // Iso8601DateTimeTypes.dateTimeType, so the Date comes from that registration.
                7 -> createdAt = d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.dateTimeType)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only id and guid are required; a response missing either throws NullPointerException,
        // while the other six fields default to null.
        return Node(
            id2 = id!!,
            guid = guid!!,
            firstName = firstName,
            lastName = lastName,
            fullName = fullName,
            email = email,
            unformattedPhone = unformattedPhone,
            createdAt = createdAt
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Node) {
        // Every key is written, including those whose value is null, in RESPONSE_KEYS order.
        writer.o1("id")
        d_2.a.b(writer, customScalarAdapters, value.id2)
        writer.o1("guid")
        d_2.a.b(writer, customScalarAdapters, value.guid)
        writer.o1("first_name")
        d_2.i.b(writer, customScalarAdapters, value.firstName)
        writer.o1("last_name")
        d_2.i.b(writer, customScalarAdapters, value.lastName)
        writer.o1("full_name")
        d_2.i.b(writer, customScalarAdapters, value.fullName)
        writer.o1("email")
        d_2.i.b(writer, customScalarAdapters, value.email)
        writer.o1("unformatted_phone")
        d_2.i.b(writer, customScalarAdapters, value.unformattedPhone)
        writer.o1("created_at")
        d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.dateTimeType)).b(writer, customScalarAdapters, value.createdAt)
    }

}
