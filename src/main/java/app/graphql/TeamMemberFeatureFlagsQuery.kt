package app.graphql

import app.graphql.adapter.TeamMemberDataAdapter
import i6.Adapter
import i6.CustomScalarAdapters
import i6.Operation
import i6.Query
import i6.obj
import m6.JsonWriter

class TeamMemberFeatureFlagsQuery() : Query<TeamMemberFeatureFlagsQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query has no variables.
  }

  override fun adapter(): Adapter<Data> = TeamMemberDataAdapter.obj()

  override fun document(): String = DOCUMENT_DEFINITION

  /**
   * The query holds no state, so every instance equals every other. hashCode uses the class, so
   * equal instances also hash alike.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other::class == TeamMemberFeatureFlagsQuery::class

  override fun hashCode(): Int = TeamMemberFeatureFlagsQuery::class.hashCode()

  override fun id(): String = "8ede98230154a5848c6e10f86f6e0aa23bd7a5566a645b13329999077b67e39f"

  override fun name(): String = "TeamMemberFeatureFlags"

  /**
   * team_member may be null. When it is present, feature_setting and each flag in it are non-null.
   */
  data class Data(
    val team_member: Team_member?,
  ) : Operation.Data

  data class Team_member(
    val feature_setting: Feature_setting,
  )

  /**
   * Field names mirror the selection in DOCUMENT_DEFINITION, so adding a flag means editing both.
   */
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
}
