/*
 * Holds the string keys under which session values for the signed-in user, their contact record
 * and per-account switches are stored and read, so that every reader and writer uses the same
 * spelling. The constants are compile-time strings that Kotlin inlines at each use site, so
 * changing a value changes the key that every caller uses. featureFlags() gathers a subset of
 * these keys into a new list. It leaves out the identity, contact, token and profile keys, and
 * also some keys that look like switches.
 */
package com.ralmetia.auth.models

/**
 * Defines field keys for user sessions
 */
object SessionFields {
    /**
     * These identify the session itself and the signed-in user, and neither one is part of
     * featureFlags().
     */
    const val TOKEN_ID = "token"
    const val USER_ID = "user_id"

    /**
     * Contact keys are kept apart from GUID further down, which holds the bare "guid" key.
     */
    const val CONTACT_ID = "contact_id"
    const val CONTACT_GUID = "contact_guid"
    const val CONTACT_TYPE = "contact_type"

    /**
     * Unlike the user_has_ group below, these values carry no prefix, and each of them is listed
     * in featureFlags().
     */
    const val DU_ENABLED = "du_enabled"
    const val LPA_ENABLED = "lpa_enabled"
    const val AUS_ENABLED = "aus_enabled"
    const val MIMERO_LO_COMP_SNAPSHOT = "mimero_lo_comp_snapshot"
    const val PARTNER_PROFILE_EDIT_ENABLED = "partner_profile_edit_enabled"
    const val PARTNERS_ENABLED = "partners_enabled"
    const val ALLOW_PARTNER_COBRANDING = "allow_partner_cobranding"
    const val SHOW_SNUI_V1_MOBILE_CONTACT_PAGES = "show_snui_v1_mobile_contact_pages"
    const val GENERIC_DOC_UPLOADS_ENABLED = "generic_doc_uploads_enabled"
    const val CAN_AUTO_CALCULATE_LOAN_AMOUNT = "can_auto_calculate_loan_amount"

    /**
     * Most of these values start with user_has_, but HAS_LOAN_OBJECT and HAS_LOAN_FILTERING do
     * not, so the prefix cannot be assumed when matching keys.
     */
    const val HAS_CALCULATOR = "user_has_calculator"
    const val HAS_EDUCATION = "user_has_education"
    const val HAS_SCANNER = "user_has_scanner"
    const val HAS_MY_LOAN = "user_has_myloan"
    const val HAS_LOAN_OBJECT = "has_loan_object"
    const val HAS_DISCLOSURES = "user_has_disclosures"
    const val HAS_PREQUAL = "user_has_prequal"
    const val HAS_PRE_APPROVAL = "user_has_pre_approval"
    const val HAS_LOAN_APP_ACCESS = "user_has_loan_app_access"
    const val HAS_MULTI_LOAN_AND_MULTI_DOC = "user_has_multi_loan_and_multi_doc"
    const val HAS_LOAN_FILTERING = "has_loan_filtering"

    /**
     * The value here reads canViewMivoVioPriorToLoan, with "Loan" before "Docs" unlike the
     * constant name.
     */
    const val CAN_VIEW_DOCS_PRIOR_TO_LOAN = "canViewMivoVioPriorToLoan"
    /**
     * As with the key above, the value's wording differs from the constant name, so callers must
     * use the constant rather than a key derived from its name.
     */
    const val ALLOW_VIEW_MOBILE_LOAN_DOCS = "allowViewMobileMivoVio"

    /**
     * HAS_1003 and ALLOW_UNASSOCIATED_PREQUAL use the user_has_ prefix, MOBILE_LO_1003_ENABLED
     * starts with has_, and BORROWER_1003_V2_ENABLED has no prefix.
     */
    const val HAS_1003 = "user_has_1003"
    const val MOBILE_LO_1003_ENABLED = "has_mobile_lo_1003_enabled"
    const val BORROWER_1003_V2_ENABLED = "borrower_1003_v2_enabled"
    const val ALLOW_UNASSOCIATED_PREQUAL = "user_has_unassociated_prequal"

    /**
     * NAME holds only the first name; the last name is stored under LAST_NAME near the end of the
     * object.
     */
    const val NAME = "first_name"
    const val PHONE = "user_phone"
    const val EMAIL = "user_email"
    const val ACCOUNT_TYPE = "account_type"
    const val PARENT_TYPE = "parent_account_type"
    const val LAST_UPDATED = "session_last_updated"
    const val LOAN_CONTEXT = "loan_context"
    /**
     * This value is camelCase while the keys around it are snake_case, so the exact string matters
     * when matching stored data.
     */
    const val ACCOUNT_LOCKED = "accountLocked"

    const val USER_CREATED_AT = "user_created_at"

    /**
     * The profile_has_ keys are separate from the matching user_has_ keys above, and none of them
     * is in featureFlags().
     */
    const val PROFILE_HAS_CALCULATOR = "profile_has_calculator"
    const val PROFILE_HAS_EDUCATION = "profile_has_education"
    const val PROFILE_HAS_SCANNER = "profile_has_scanner"
    const val PROFILE_HAS_MY_LOAN = "profile_has_myloan"
    const val PROFILE_HAS_MULTI_LOAN_AND_MULTI_DOC = "profile_has_multi_loan_and_multi_doc"
    const val HAS_APP_USERS = "user_has_app_users"
    const val HAS_MMG = "user_has_mmg"
    const val HAS_OB_SEARCH = "user_has_ob_search"

    /**
     * The constant name speaks of a passcode, while the value names company authentication; this
     * key is part of featureFlags().
     */
    const val REQUIRE_PASSCODE = "company_requires_authentication"

    const val PUSH_TOKEN = "push_token"
    const val GUID = "guid"

    /**
     * From here through CHAT_ENABLED the values are camelCase; the keys after that return to
     * snake_case.
     */
    const val ALLOW_ADD_PARTNER = "allowCreatePartner"
    const val ALLOW_EDIT_PARTNER = "allowEditPartner"
    const val ALLOW_DELETE_PARTNER = "allowDeletePartner"
    const val ALLOW_CREATE_PARTNER_LINKS = "allowCreatePartnerLinks"
    const val HAS_VOA = "hasVoa"
    const val SHARE_FLOW_ENABLED = "shareFlowEnabled"
    const val HAS_ACTIVITY_FEED = "hasActivityFeed"
    const val HAS_FORM_REQUESTS = "hasFormRequests"
    const val COLLECT_NPS_ON_MOBILE = "collectNpsOnMobile"
    const val CHAT_ALLOWED = "chatAllowed"
    const val HAS_REFRESHED_CONTACT_UI = "hasRefreshedContactUI"
    const val CHAT_ENABLED = "chatEnabled"
    const val CONTEXTUAL_CHAT_NEW_UI_MOBILE = "contextual_chat_new_ui_mobile"
    /**
     * OB_BUSINESS_CHANNELS is not in featureFlags(), but the two OB_ constants after it are, and
     * their values drop the ob_ part.
     */
    const val OB_BUSINESS_CHANNELS = "ob_business_channels"
    const val OB_RATE_LOCKING_ENABLED = "rate_locking_enabled"
    const val OB_PUSH_UPDATES_TO_LOS_ENABLED = "push_updates_to_los_enabled"
    const val HAS_LOAN_APP_CREATE = "user_has_loan_app_create"
    const val VIEW_DU_FINDINGS_ENABLED = "view_du_findings_enabled"
    const val ALLOW_SENDING_PREQUAL_AND_PREAPP_THROUGH_RALMETIA = "allow_sending_prequal_and_preapp_through_ralmetia"
    const val HERMES_ENABLED = "hermes_enabled"
    const val SHOW_SNUI_CONTACT_PAGE = "show_snui_contact_page_mobile"
    const val UNIFIED_SHARE_FLOW = "unified_share_flow_enabled"
    const val VIEW_DYNAMIC_LETTERS_FROM_MOBILE_LOAN = "view_dynamic_letters_from_mobile_loan"
    const val VOA_REFINE_REFRESHED_REPORTS_ENABLED = "refine_refreshed_reports_enabled"
    /**
     * VOA_REFRESH_ENABLED and VOIE_ENABLED are left out of featureFlags(), although
     * VOA_REFINE_REFRESHED_REPORTS_ENABLED above is included.
     */
    const val VOA_REFRESH_ENABLED = "voa_refresh_enabled"
    const val VOIE_ENABLED = "voie_enabled"
    const val EDIT_LOAN_RELATED_CONTACTS_ON_MOBILE = "edit_loan_related_contacts_on_mobile"

    const val BORROWER_DASHBOARD = "borrower_dashboard"
    const val BORROWER_DASHBOARD_AS_MOBILE_HOMESCREEN = "borrower_dashboard_as_mobile_home_screen"
    const val BORROWER_MULTI_DOC_UPLOAD = "borrower_multi_doc_upload_enabled"
    /**
     * BORROWER_HOME_PAGE_REFRESH is the only key in this borrower_ block that featureFlags() does
     * not list.
     */
    const val BORROWER_HOME_PAGE_REFRESH = "borrower_home_page_refresh"
    const val BORROWER_DOCUMENT_PORTAL_ENABLED = "borrower_document_portal_enabled"
    const val SN_WATERMARK_ENABLED = "sn_watermark_enabled"
    /**
     * From here to the end, only SHOW_LOA_ON_BORROWER_DASHBOARD, LOG_ANALYTICS_TO_PENDO and the
     * two ORDER_CREDIT keys appear in featureFlags().
     */
    const val ALLOW_IN_APP_FEEDBACK_LINKS = "allow_in_app_feedback_links"
    const val DISPLAY_NEW_NOTIFICATION_IN_APP_FEEDBACK_LINKS = "display_new_notification_in_app_feedback_links"
    const val WOOTRIC_SETTINGS = "wootric_settings"
    const val CRM_INTEGRATION = "crm_integration"
    const val SHOW_LOA_ON_BORROWER_DASHBOARD = "show_loa_on_borrower_dashboard"
    const val LOG_ANALYTICS_TO_PENDO = "log_analytics_to_pendo"
    const val ORDER_CREDIT_ENABLED_FOR_LOAN = "order_credit_enabled_for_loan"
    const val ORDER_CREDIT_ENABLED_FOR_LOAN_APP = "order_credit_enabled_for_loan_app"
    const val ENABLE_NEW_PARTNER_LOAN_EXPERIENCE = "enable_new_partner_loan_experience"
    const val LAST_NAME = "last_name"
    const val ACTIVE = "active"
    const val ACTIVATION_CODE = "default_activation_code"

    /**
     * Returns a new read-only list on every call, in the order written here; a key added above is
     * not reported until it is also added to this list.
     */
    fun featureFlags(): List<String> {
        return listOf(
            HAS_CALCULATOR, HAS_EDUCATION, HAS_SCANNER, HAS_MY_LOAN, HAS_LOAN_OBJECT, HAS_APP_USERS,
            HAS_1003, HAS_DISCLOSURES, HAS_PREQUAL, HAS_PRE_APPROVAL, ALLOW_VIEW_MOBILE_LOAN_DOCS,
            ALLOW_UNASSOCIATED_PREQUAL, HAS_MMG, HAS_LOAN_APP_ACCESS, HAS_LOAN_APP_CREATE, HAS_OB_SEARCH,
            REQUIRE_PASSCODE, ALLOW_ADD_PARTNER, ALLOW_EDIT_PARTNER, ALLOW_DELETE_PARTNER, HAS_VOA,
            SHARE_FLOW_ENABLED, HAS_LOAN_FILTERING, ALLOW_CREATE_PARTNER_LINKS, CAN_VIEW_DOCS_PRIOR_TO_LOAN,
            HAS_MULTI_LOAN_AND_MULTI_DOC, HAS_ACTIVITY_FEED, COLLECT_NPS_ON_MOBILE, HAS_FORM_REQUESTS,
            CHAT_ALLOWED, CHAT_ENABLED, CONTEXTUAL_CHAT_NEW_UI_MOBILE, HAS_REFRESHED_CONTACT_UI,
            OB_RATE_LOCKING_ENABLED, OB_PUSH_UPDATES_TO_LOS_ENABLED, VIEW_DU_FINDINGS_ENABLED,
            ALLOW_SENDING_PREQUAL_AND_PREAPP_THROUGH_RALMETIA, HERMES_ENABLED, SHOW_SNUI_CONTACT_PAGE,
            UNIFIED_SHARE_FLOW, VIEW_DYNAMIC_LETTERS_FROM_MOBILE_LOAN, VOA_REFINE_REFRESHED_REPORTS_ENABLED,
            EDIT_LOAN_RELATED_CONTACTS_ON_MOBILE, BORROWER_DASHBOARD,
            BORROWER_DASHBOARD_AS_MOBILE_HOMESCREEN, BORROWER_MULTI_DOC_UPLOAD, BORROWER_DOCUMENT_PORTAL_ENABLED,
            SN_WATERMARK_ENABLED, ORDER_CREDIT_ENABLED_FOR_LOAN, ORDER_CREDIT_ENABLED_FOR_LOAN_APP,
            BORROWER_1003_V2_ENABLED, SHOW_LOA_ON_BORROWER_DASHBOARD,
            LOG_ANALYTICS_TO_PENDO, AUS_ENABLED, DU_ENABLED, LPA_ENABLED, MIMERO_LO_COMP_SNAPSHOT,
            MOBILE_LO_1003_ENABLED, PARTNER_PROFILE_EDIT_ENABLED, PARTNERS_ENABLED, ALLOW_PARTNER_COBRANDING,
            SHOW_SNUI_V1_MOBILE_CONTACT_PAGES, GENERIC_DOC_UPLOADS_ENABLED, CAN_AUTO_CALCULATE_LOAN_AMOUNT
        )
    }
}
