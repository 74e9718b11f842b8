/*
 * Maps the feature setting object of the team member feature flags query to and from its Kotlin
 * type: five required booleans stored under snake_case JSON keys. Reading stores each flag by its
 * index in RESPONSE_NAMES until selectName stops matching, then requires all five, and writing
 * emits them in list order through BooleanAdapter.
 */
package app.graphql.adapter

import app.graphql.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeatureFlagsAdapter : Adapter<TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsFeatureSetting> {

    /**
     * Index i must match branch i in fromJson; for example index 3, sn_watermark_enabled, fills
     * snWatermarkEnabled. The keys differ from the camelCase property names, and toJson repeats
     * them as literals that must stay in step with this list.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "unified_share_flow_enabled",
        "allow_in_app_feedback_links",
        "display_new_notification_in_app_feedback_links",
        "sn_watermark_enabled",
        "allow_partner_cobranding"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsFeatureSetting {
        var _unifiedShareFlowEnabled: Boolean? = null
        var _allowInAppFeedbackLinks: Boolean? = null
        var _displayNewNotificationInAppFeedbackLinks: Boolean? = null
        var snWatermarkEnabled: Boolean? = null
        var allowPartnerCobranding: Boolean? = null
        // Flags may arrive in any order, and a repeated key overwrites the value read earlier.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _unifiedShareFlowEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> _allowInAppFeedbackLinks = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> _displayNewNotificationInAppFeedbackLinks = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> snWatermarkEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> allowPartnerCobranding = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A flag missing from the response leaves its variable null, so !! throws
        // NullPointerException; there is no fallback to false.
        return TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsFeatureSetting(
                unifiedShareFlowEnabled = _unifiedShareFlowEnabled!!,
                allowInAppFeedbackLinks = _allowInAppFeedbackLinks!!,
                displayNewNotificationInAppFeedbackLinks = _displayNewNotificationInAppFeedbackLinks!!,
                snWatermarkEnabled = snWatermarkEnabled!!,
                allowPartnerCobranding = allowPartnerCobranding!!
        )
    }

    /**
     * No object is opened or closed here, so the caller must start the enclosing object first, as
     * the obj() wrappers in the other adapters do.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsFeatureSetting) {
        writer.name("unified_share_flow_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.unifiedShareFlowEnabled)

        writer.name("allow_in_app_feedback_links")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allowInAppFeedbackLinks)

        writer.name("display_new_notification_in_app_feedback_links")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.displayNewNotificationInAppFeedbackLinks)

        writer.name("sn_watermark_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.snWatermarkEnabled)

        writer.name("allow_partner_cobranding")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allowPartnerCobranding)
    }
}
