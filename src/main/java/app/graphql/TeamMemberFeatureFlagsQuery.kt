/*
 * Describes a GraphQL query without variables that reads the five Boolean feature_setting flags
 * under team_member through the Apollo runtime. serializeVariables writes nothing, the client
 * sends the document or id, and TeamMemberDataAdapter turns the reply into Data.
 */
package app.graphql

import app.graphql.adapter.TeamMemberDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class TeamMemberFeatureFlagsQuery() : Query<TeamMemberFeatureFlagsQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query has no variables.
  }

  override fun adapter(): Adapter<Data> = TeamMemberDataAdapter.obj()

  override fun document(): String = DOCUMENT_DEFINITION

  /**
   * With no fields, every instance is equal to every other. Comparing classes rather than
   * references keeps equals in step with hashCode, which gives one value for all instances.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other::class == TeamMemberFeatureFlagsQuery::class

  override fun hashCode(): Int = TeamMemberFeatureFlagsQuery::class.hashCode()

  override fun id(): String = "8ede98230154a5848c6e10f86f6e0aa23bd7a5566a645b13329999077b67e39f"

  override fun name(): String = "TeamMemberFeatureFlags"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * teamMember is nullable, so a reply without a team member still parses into Data.
   */
  data class Data(
    val teamMember: TeamMemberFeatureFlagsTeamMember?,
  ) : Query.Data

  /**
   * Team_member and Feature_setting mirror the document's snake_case names. Data instead points to
   * the camelCase TeamMemberFeatureFlagsTeamMember, which carries the same five flags.
   */
  data class Team_member(
    val feature_setting: Feature_setting,
  )

  data class Feature_setting(
    val unified_share_flow_enabled: Boolean,
    val allow_in_app_feedback_links: Boolean,
    val display_new_notification_in_app_feedback_links: Boolean,
    val sn_watermark_enabled: Boolean,
    val allow_partner_cobranding: Boolean,
  )

  companion object {
    val DOCUMENT_DEFINITION: String
      get() = """query TeamMemberFeatureFlags { team_member { feature_setting { unified_share_flow_enabled allow_in_app_feedback_links display_new_notification_in_app_feedback_links sn_watermark_enabled allow_partner_cobranding } } }"""
  }
  data class TeamMemberFeatureFlagsTeamMember(
    val featureSetting: TeamMemberFeatureFlagsFeatureSetting,
  )
  data class TeamMemberFeatureFlagsFeatureSetting(
    val unifiedShareFlowEnabled: Boolean,
    val allowInAppFeedbackLinks: Boolean,
    val displayNewNotificationInAppFeedbackLinks: Boolean,
    val snWatermarkEnabled: Boolean,
    val allowPartnerCobranding: Boolean,
  )
  typealias TeamMemberFeatureFlagsData = Data
}
