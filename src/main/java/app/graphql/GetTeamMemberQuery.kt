/*
 * Defines the GraphQL query that looks up an app user by an optional guid and reads that user's
 * team member contact details and texting setting. Apollo writes the variables through
 * serializeVariables and sends the document() text as getTeamMember. The adapter from adapter()
 * turns the reply into nested Data, AppUser, TeamMembers and FeatureSetting values.
 */
package app.graphql

import app.graphql.adapter.AppUserAdapter4
import app.graphql.adapter.AppUserGuidInputAdapter4
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetTeamMemberQuery(
  val appUserGuid: Optional<String?> = Optional.Absent,
) : Query<GetTeamMemberQuery.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    AppUserGuidInputAdapter4.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AppUserAdapter4.obj()

  override fun document(): String = GetTeamMemberQueryCompanion.document()

  override fun id(): String = "230958671e7c1af014464b600f3679ff0d62ec84c1c793dc99342bf553d988dc"

  override fun name(): String = "getTeamMember"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  data class Data(
    val appUser: AppUser?,
  ) : Query.Data

  data class AppUser(
    val teamMembers: TeamMembers?,
  )

  data class TeamMembers(
    val guid: String,
    val fullName: String?,
    val lastName: String?,
    val unformattedPhone: String?,
    val email: String?,
    val presignedProfileUrl: String?,
    val roleType: String?,
    val featureSetting: FeatureSetting,
  )

  data class FeatureSetting(
    val allowTextingOnTeamMemberContactPage: Boolean,
  )

  companion object GetTeamMemberQueryCompanion {
    fun document(): String =
        "query getTeamMember(\$appUserGuid: ID) { app_user(guid: \$appUserGuid) { team_members { guid full_name last_name unformatted_phone email presigned_profile_url role_type feature_setting { allow_texting_on_team_member_contact_page } } } }"
  }
}
