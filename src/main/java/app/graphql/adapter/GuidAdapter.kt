package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery.User
import i6.Adapter
import i6.CustomScalarAdapters
import i6.StringAdapter
import m6.JsonReader
import m6.JsonWriter

/**
 * User with a single required field, guid.
 */
internal object GuidAdapter : Adapter<User> {

    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
        var guid: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If guid never appeared in the response, the !! throws NullPointerException.
        return User(
                guid = guid!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
