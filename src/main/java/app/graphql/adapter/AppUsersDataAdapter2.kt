/*
 * Converts the query's top-level data object to and from JSON through its single "app_users"
 * field, which NodesAdapter2 handles as an object or as JSON null. fromJson reads names from an
 * object the caller has already opened and builds Data once selectName returns anything other than
 * 0. toJson writes only the name and value and leaves the enclosing braces to the caller.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object AppUsersDataAdapter2 : Adapter<ShareFlowSearchAppUsersQuery.Data> {
    /**
     * selectName reports a position in this list, so index 0 stands for "app_users".
     */
    private val FIELD_NAMES = listOf("app_users")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ShareFlowSearchAppUsersQuery.Data {
        // Stays null when the key is missing or holds JSON null, and Data is still built because
        // the field is nullable.
        var appUsers: ShareFlowSearchAppUsersQuery.AppUsers? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> appUsers = NodesAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return ShareFlowSearchAppUsersQuery.Data(
                    appUsers = appUsers
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareFlowSearchAppUsersQuery.Data
    ) {
        writer.name("app_users")
        NodesAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.appUsers)
    }
}
