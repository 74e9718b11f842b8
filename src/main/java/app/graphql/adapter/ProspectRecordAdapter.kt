/*
 * Converts one Node of GetRecentContactsQuery: a contact record with two ids, a last-activity
 * time, and optional prospect and app user objects. fromJson collects fields in whatever order
 * they appear, then checks the two required ids. toJson writes all five keys in the same order as
 * FIELD_NAMES. The activity time is a custom scalar, so its converter comes from
 * customScalarAdapters rather than a built-in adapter. The nested objects are handled by
 * PersonAdapter and UserAdapter2.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date

object ProspectRecordAdapter: Adapter<app.graphql.GetRecentContactsQuery.Node> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): app.graphql.GetRecentContactsQuery.Node {
        var id: String? = null
        var guid: String? = null
        // Filled from the JSON key "recent_activity"; the Kotlin name differs from the key name.
        var recentActivity: Date? = null
        var prospect: app.graphql.GetRecentContactsQuery.Prospect? = null
        var app_user: app.graphql.GetRecentContactsQuery.AppUser? = null

        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // id and guid are required. If either key is missing, the !! used when building
                // Node throws a NullPointerException.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // The Date conversion comes from whatever adapter customScalarAdapters supplies
                // for Iso8601DateTimeTypes.dateTimeType. nullable() lets a JSON null through as a
                // null Date.
                2 -> recentActivity = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
                3 -> prospect = PersonAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> app_user = UserAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else ->
                    return GetRecentContactsQuery.Node(
                        id = id!!,
                        guid = guid!!,
                        recentActivity = recentActivity,
                        prospect = prospect,
                        app_user = app_user,
                    )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: app.graphql.GetRecentContactsQuery.Node
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        // The key is written as "recent_activity" rather than the Kotlin name, so the output
        // matches FIELD_NAMES and reads back through fromJson.
        writer.name("recent_activity")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.recentActivity)
        writer.name("prospect")
        PersonAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.prospect)
        writer.name("app_user")
        UserAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.app_user)
    }

    private val FIELD_NAMES = listOf("id", "guid", "recent_activity", "prospect", "app_user")
}
