/*
 * Converts the top-level data of GetTeamMemberQuery between JSON and GetTeamMemberQuery.Data,
 * which holds one nullable app_user object. This adapter handles only the app_user key. The
 * object's own fields go to TeamMembersDataAdapter, wrapped by obj() for the surrounding braces
 * and by nullable() for JSON null.
 */
package app.graphql.adapter

import app.graphql.GetTeamMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AppUserAdapter4 : Adapter<GetTeamMemberQuery.Data> {
  private val FIELD_NAMES: List<String> = listOf("app_user")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): GetTeamMemberQuery.Data {
    var _appUser: GetTeamMemberQuery.AppUser? = null
    while (true) {
      // Each pass reads the next app_user value, and any other selectName result ends the loop, so
      // a response without app_user yields appUser = null rather than an error.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _appUser = TeamMembersDataAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetTeamMemberQuery.Data(
      appUser = _appUser
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTeamMemberQuery.Data,
  ) {
    writer.name("app_user")
    TeamMembersDataAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.appUser)
  }
}
