package app.graphql

import app.graphql.adapter.ServicerSettingsAdapter
import app.hermes.CRMContactVendor
import i6.Adapter
import i6.CustomScalarAdapters
import i6.Operation
import i6.Query
import i6.obj
import m6.JsonWriter

class SettingsQuery : Query<SettingsQuery.Data> {
    override fun id(): String = "d428ee46cb977cfcd7cd7e23b471fe35a33d569cb66ffc1b5f4a08dacb1b9c41"

    override fun name(): String = "settings"

    override fun document(): String = QUERY_DOCUMENT_TEXT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // No variables to serialize
    }

    /**
     * Response parsing is handled entirely by ServicerSettingsAdapter, so its output has to line
     * up with the nesting of Data and the classes below.
     */
    override fun adapter(): Adapter<Data> {
        return ServicerSettingsAdapter.obj()
    }

    // All instances of this query are interchangeable, so equality is by class only
    override fun equals(other: Any?): Boolean = other != null && other::class == SettingsQuery::class

    /**
     * Every instance hashes to the same value, which keeps hashCode consistent with the class-only
     * equals above.
     */
    override fun hashCode(): Int = SettingsQuery::class.hashCode()

    /**
     * The top-level settings object is nullable, so callers must handle a response without it.
     * Once it is present, every group and flag inside it is non-null.
     */
    data class Data(
        val effective_servicer_profile_settings: Effective_servicer_profile_settings?
    ) : Operation.Data

    /**
     * All eight groups are required. The data classes give them no defaults, so the adapter has to
     * supply each one.
     */
    data class Effective_servicer_profile_settings(
        val feature_setting: Feature_setting,
        val lba_ware_setting: Lba_ware_setting,
        val ob_setting: Ob_setting,
        val aus_setting: Aus_setting,
        val hermes_setting: Hermes_setting,
        val voa_setting: Voa_setting,
        val chat_setting: Chat_setting,
        val analytics_setting: Analytics_setting
    )

    data class Feature_setting(
        val allow_sending_prequal_and_preapp_through_ralmetia: Boolean,
        val show_snui_contact_page_mobile: Boolean,
        val unified_share_flow_enabled: Boolean,
        val view_dynamic_letters_from_mobile_loan: Boolean,
        val edit_loan_related_contacts_on_mobile: Boolean,
        val use_loan_context_for_borrower: Boolean,
        val allow_in_app_feedback_links: Boolean,
        val display_new_notification_in_app_feedback_links: Boolean,
        val borrower_dashboard_v2_enabled: Boolean,
        val borrower_multiple_doc_upload_enabled: Boolean,
        val borrower_document_portal_enabled: Boolean,
        val enable_new_partner_loan_experience: Boolean,
        val sn_watermark_enabled: Boolean,
        val order_credit_enabled_for_loan: Boolean,
        val order_credit_enabled_for_loan_app: Boolean,
        val borrower_1003_v2_enabled: Boolean,
        val show_loa_on_borrower_dashboard: Boolean,
        val borrower_dashboard_as_mobile_home_screen: Boolean,
        val partner_profile_edit_enabled: Boolean,
        val has_mobile_lo_1003_enabled: Boolean,
        val partners_enabled: Boolean,
        val allow_partner_cobranding: Boolean,
        val show_snui_v1_mobile_contact_pages: Boolean,
        val borrower_home_page_refresh: Boolean,
        val generic_doc_uploads_enabled: Boolean,
        val can_auto_calculate_loan_amount: Boolean
    )

    data class Lba_ware_setting(
        val mimero_lo_comp_snapshot_for_mobile: Boolean
    )

    data class Ob_setting(
        val rate_locking_enabled: Boolean,
        val push_updates_to_los_enabled: Boolean
    )

    data class Aus_setting(
        val aus_enabled: Boolean,
        val lpa_enabled: Boolean,
        val du_enabled: Boolean,
        val view_du_findings_enabled: Boolean
    )

    /**
     * Unlike the other settings, which are all Boolean flags, the selected partner is a
     * CRMContactVendor, so the adapter has to map the raw value to that type.
     */
    data class Hermes_setting(
        val hermes_enabled: Boolean,
        val hermes_selected_crm_partner: CRMContactVendor
    )

    data class Voa_setting(
        val refine_refreshed_reports_enabled: Boolean,
        val voie_enabled: Boolean,
        val refresh_enabled: Boolean
    )

    data class Chat_setting(
        val allow_sending_attachments: Boolean,
        val contextual_chat_new_ui_mobile: Boolean
    )

    data class Analytics_setting(
        val log_analytics_to_pendo: Boolean
    )

    companion object {
        // Field names here are the same snake_case names as the data class properties below, and
        // ServicerSettingsAdapter reads them. Adding or removing a flag means changing this text,
        // the matching data class and the adapter together.
        val QUERY_DOCUMENT_TEXT: String
            get() = "query settings { effective_servicer_profile_settings { feature_setting { allow_sending_prequal_and_preapp_through_ralmetia show_snui_contact_page_mobile unified_share_flow_enabled view_dynamic_letters_from_mobile_loan edit_loan_related_contacts_on_mobile use_loan_context_for_borrower allow_in_app_feedback_links display_new_notification_in_app_feedback_links borrower_dashboard_v2_enabled borrower_multiple_doc_upload_enabled borrower_document_portal_enabled enable_new_partner_loan_experience sn_watermark_enabled order_credit_enabled_for_loan order_credit_enabled_for_loan_app borrower_1003_v2_enabled show_loa_on_borrower_dashboard borrower_dashboard_as_mobile_home_screen partner_profile_edit_enabled has_mobile_lo_1003_enabled partners_enabled allow_partner_cobranding show_snui_v1_mobile_contact_pages borrower_home_page_refresh generic_doc_uploads_enabled can_auto_calculate_loan_amount } lba_ware_setting { mimero_lo_comp_snapshot_for_mobile } ob_setting { rate_locking_enabled push_updates_to_los_enabled } aus_setting { aus_enabled lpa_enabled du_enabled view_du_findings_enabled } hermes_setting { hermes_enabled hermes_selected_crm_partner } voa_setting { refine_refreshed_reports_enabled voie_enabled refresh_enabled } chat_setting { allow_sending_attachments contextual_chat_new_ui_mobile } analytics_setting { log_analytics_to_pendo } } }"
    }
}
