package app.graphql

import app.graphql.adapter.GetTeamMemberDataAdapter
import app.graphql.adapter.GetTeamMemberVariablesAdapter
import i6.Adapter
import i6.CustomScalarAdapters
import i6.Operation
import i6.Optional
import i6.Query
import i6.obj
import m6.JsonWriter
import java.io.IOException

data class GetTeamMemberQuery(
  val appUserGuid: Optional<String?> = Optional.Absent,
) : Query<GetTeamMemberQuery.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    GetTeamMemberVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetTeamMemberDataAdapter.obj()

  override fun document(): String = GetTeamMemberQueryCompanion.document()

  override fun id(): String = "230958671e7c1af014464b600f3679ff0d62ec84c1c793dc99342bf553d988dc"

  override fun name(): String = "getTeamMember"

  data class Data(val app_user: App_user?) : Operation.Data

  data class App_user(val team_members: Team_members?)

  /**
   * team_members is a single object here, not a list. Only guid and feature_setting are non-null.
   */
  data class Team_members(
    val guid: String,
    val full_name: String?,
    val last_name: String?,
    val unformatted_phone: String?,
    val email: String?,
    val presigned_profile_url: String?,
    val role_type: String?,
    val feature_setting: Feature_setting,
  )

  /**
   * The flag is a non-null Boolean, so callers need no null check before deciding whether texting
   * is allowed.
   */
  data class Feature_setting(val allow_texting_on_team_member_contact_page: Boolean)

  companion object GetTeamMemberQueryCompanion {
    fun document(): String =
        "query getTeamMember(\$appUserGuid: ID) { app_user(guid: \$appUserGuid) { team_members { guid full_name last_name unformatted_phone email presigned_profile_url role_type feature_setting { allow_texting_on_team_member_contact_page } } } }"
  }
}
