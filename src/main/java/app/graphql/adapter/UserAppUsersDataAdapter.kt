/*
 * Converts the top-level data of the chat borrowers query, which holds an optional user object and
 * an optional app_users object, between JSON and Data.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery.AppUsers
import app.graphql.GetChatBorrowersQuery.Data
import app.graphql.GetChatBorrowersQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserAppUsersDataAdapter : Adapter<Data> {
    private val RESPONSE_KEYS = listOf("user", "app_users")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var user: User? = null
        var appUsers: AppUsers? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Each key maps to a nullable object adapter. A missing key or a JSON null leaves
                // that field null, and Data is still built.
                0 -> user = GuidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> appUsers = NodeListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Data(user = user, appUsers = appUsers)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("user")
        GuidAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
        writer.name("app_users")
        // Both keys are always written, user first and then app_users, with JSON null for any null
        // field.
        NodeListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appUsers)
    }
}
