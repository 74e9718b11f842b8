/*
 * Maps an app user object to and from JSON through its one field, "team_members", an object or
 * JSON null whose contents UserAdapter4 handles. fromJson collects the field from the
 * already-opened object until selectName yields anything but 0. toJson writes the key, delegates
 * the value and leaves the enclosing braces to the caller.
 */
package app.graphql.adapter

import app.graphql.GetTeamMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object TeamMembersDataAdapter : Adapter<GetTeamMemberQuery.AppUser> {
    private val FIELD_NAMES = listOf("team_members")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetTeamMemberQuery.AppUser {
        // Null when the key is absent or holds JSON null.
        var teamMembers: GetTeamMemberQuery.TeamMembers? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> teamMembers = UserAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return GetTeamMemberQuery.AppUser(
                    teamMembers = teamMembers
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, value: GetTeamMemberQuery.AppUser
    ) {
        writer.name("team_members")
        UserAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.teamMembers)
    }
}
