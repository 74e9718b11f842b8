/*
 * Defines a GraphQL query with no variables that fetches one nested settings object of eight
 * groups, nearly all Boolean flags. Apollo reads id, name and document to identify and send the
 * operation, then parses the response through adapter() into Data. The Kotlin property names do
 * not match the snake_case fields in QUERY_DOCUMENT_TEXT, so pairing response keys with properties
 * must happen inside ServicerSettingsAdapter. Changing one of the query text, the data classes or
 * the adapter means keeping the other two in step.
 */
package app.graphql

import app.graphql.adapter.ServicerSettingsAdapter
import app.hermes.CRMContactVendor
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SettingsQuery : Query<SettingsQuery.Data> {
    /**
     * The same fixed id is returned for every instance; if persisted queries are in use, the
     * server must map it to exactly this document text.
     */
    override fun id(): String = "d428ee46cb977cfcd7cd7e23b471fe35a33d569cb66ffc1b5f4a08dacb1b9c41"

    override fun name(): String = "settings"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun document(): String = QUERY_DOCUMENT_TEXT

    /**
     * The query text declares no variables, so nothing is written and the writer is left
     * untouched.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // No variables to serialize
    }

    override fun adapter(): Adapter<Data> {
        // obj() wraps the settings adapter so it reads and writes a whole JSON object for Data.
        return ServicerSettingsAdapter.obj()
    }

    // All instances of this query are interchangeable, so equality is by class only
    override fun equals(other: Any?): Boolean = other != null && other::class == SettingsQuery::class

    /**
     * All instances are equal, so they must share one hash to keep the equals/hashCode contract
     * when queries are used as map or cache keys.
     */
    override fun hashCode(): Int = SettingsQuery::class.hashCode()

    /**
     * Only this top-level object is nullable; once it is present, every nested group and flag
     * below is non-null and must appear in the response.
     */
    data class Data(
      val effectiveServicerProfileSettings: EffectiveServicerProfileSettings?,
    ) : Query.Data

    /**
     * One property per sub-selection of effective_servicer_profile_settings, in the same order as
     * the query text.
     */
    data class EffectiveServicerProfileSettings(
      val featureSetting: FeatureSetting,
      val lbaWareSetting: LbaWareSetting,
      val obSetting: ObSetting,
      val ausSetting: AusSetting,
      val hermesSetting: HermesSetting,
      val voaSetting: VoaSetting,
      val chatSetting: ChatSetting,
      val analyticsSetting: AnalyticsSetting,
    )

    /**
     * Properties follow the order of the feature_setting selection, but several names differ from
     * the field they sit beside, so match them by position and adapter code, not by name.
     */
    data class FeatureSetting(
      val allowSendingPrequalAndPreappInApp: Boolean,
      val showSnuiContactPageMobile: Boolean,
      val unifiedShareFlowEnabled: Boolean,
      val viewDynamicLettersFromMobileLoan: Boolean,
      val editLoanRelatedContactsOnMobile: Boolean,
      val useLoanContextForBorrower: Boolean,
      val allowInAppFeedbackLinks: Boolean,
      val displayNewNotificationInAppFeedbackLinks: Boolean,
      val talreDorV2Enabled: Boolean,
      val borrowerMultipleDocUploadEnabled: Boolean,
      val borrowerValvoRioEnabled: Boolean,
      val enableNewPartnerLoanExperience: Boolean,
      val snWatermarkEnabled: Boolean,
      val orderCreditEnabledForLoan: Boolean,
      val orderCreditEnabledForLoanApp: Boolean,
      val borrower1003V2Enabled: Boolean,
      val showLoaOnTalreDor: Boolean,
      val talreDorAsMobileHomeScreen: Boolean,
      val partnerProfileEditEnabled: Boolean,
      val hasMobileLo1003Enabled: Boolean,
      val partnersEnabled: Boolean,
      val allowPartnerCobranding: Boolean,
      val showSnuiV1MobileContactPages: Boolean,
      val borrowerHomePageRefresh: Boolean,
      val genericDocUploadsEnabled: Boolean,
      val canAutoCalculateLoanAmount: Boolean,
    )

    data class LbaWareSetting(
      val isMimeroLoCompSnapshotForMobile: Boolean,
    )

    data class ObSetting(
        val rateLockingEnabled: Boolean,
        val pushUpdatesToLosEnabled: Boolean
    )

    data class AusSetting(
      val isAusEnabled: Boolean,
      val isLpaEnabled: Boolean,
      val isDuEnabled: Boolean,
      val isViewDuFindingsEnabled: Boolean,
    )

    /**
     * hermesSelectedCrmPartner is the only non-Boolean value in the response; turning the raw
     * field into a CRMContactVendor falls to the adapter.
     */
    data class HermesSetting(
      val hermesEnabled: Boolean,
      val hermesSelectedCrmPartner: app.hermes.CRMContactVendor,
    )

    /**
     * These property names keep the snake_case spelling of their query fields, unlike the other
     * groups.
     */
    data class VoaSetting(
      val refine_refreshed_reports_enabled: Boolean,
      val voie_enabled: Boolean,
      val refresh_enabled: Boolean,
    )

    data class ChatSetting(
      val allowSendingAttachments: Boolean,
      val contextualChatNewUiMobile: Boolean,
    )

    data class AnalyticsSetting(
      val isLogAnalyticsToPendo: Boolean,
    )

    companion object {
        // The getter returns the same single-line document on each access; its selections must
        // stay in step with the data classes above field for field.
        val QUERY_DOCUMENT_TEXT: String
            get() = "query settings { effective_servicer_profile_settings { feature_setting { allow_sending_prequal_and_preapp_through_ralmetia show_snui_contact_page_mobile unified_share_flow_enabled view_dynamic_letters_from_mobile_loan edit_loan_related_contacts_on_mobile use_loan_context_for_borrower allow_in_app_feedback_links display_new_notification_in_app_feedback_links borrower_dashboard_v2_enabled borrower_multiple_doc_upload_enabled borrower_document_portal_enabled enable_new_partner_loan_experience sn_watermark_enabled order_credit_enabled_for_loan order_credit_enabled_for_loan_app borrower_1003_v2_enabled show_loa_on_borrower_dashboard borrower_dashboard_as_mobile_home_screen partner_profile_edit_enabled has_mobile_lo_1003_enabled partners_enabled allow_partner_cobranding show_snui_v1_mobile_contact_pages borrower_home_page_refresh generic_doc_uploads_enabled can_auto_calculate_loan_amount } lba_ware_setting { mimero_lo_comp_snapshot_for_mobile } ob_setting { rate_locking_enabled push_updates_to_los_enabled } aus_setting { aus_enabled lpa_enabled du_enabled view_du_findings_enabled } hermes_setting { hermes_enabled hermes_selected_crm_partner } voa_setting { refine_refreshed_reports_enabled voie_enabled refresh_enabled } chat_setting { allow_sending_attachments contextual_chat_new_ui_mobile } analytics_setting { log_analytics_to_pendo } } }"
    }
}
