/*
 * Reads and writes the user object of the chat borrowers query, which carries only a guid string.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object GuidAdapter : Adapter<User> {

    private val RESPONSE_NAMES: List<String> = listOf("guid")

    /**
     * Other keys in the object are skipped by selectName, so only guid is kept.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
        var guid: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // guid is required. If the response has no guid key, the variable stays null and the !!
        // throws NullPointerException.
        return User(
                guid = guid!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
