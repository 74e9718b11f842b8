package app.graphql.adapter

import app.graphql.SettingsQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object FeatureSettingAdapter2 : b_2<SettingsQuery.FeatureSetting> {
    /**
     * Each name's position is its branch number in a: 26 names, indices 0 through 25. Adding a
     * flag means adding a name here, a variable, a branch, a constructor argument and a write step
     * in b, all at the same position.
     */
    private val RESPONSE_NAMES: List<String> = listOf("allow_sending_prequal_and_preapp_through_ralmetia",
            "show_snui_contact_page_mobile", "unified_share_flow_enabled", "view_dynamic_letters_from_mobile_loan",
            "edit_loan_related_contacts_on_mobile", "use_loan_context_for_borrower", "allow_in_app_feedback_links",
            "display_new_notification_in_app_feedback_links", "borrower_dashboard_v2_enabled",
            "borrower_multiple_doc_upload_enabled", "borrower_document_portal_enabled",
            "enable_new_partner_loan_experience", "sn_watermark_enabled", "order_credit_enabled_for_loan",
            "order_credit_enabled_for_loan_app", "borrower_1003_v2_enabled", "show_loa_on_borrower_dashboard",
            "borrower_dashboard_as_mobile_home_screen", "partner_profile_edit_enabled", "has_mobile_lo_1003_enabled",
            "partners_enabled", "allow_partner_cobranding", "show_snui_v1_mobile_contact_pages",
            "borrower_home_page_refresh", "generic_doc_uploads_enabled", "can_auto_calculate_loan_amount")

    /**
     * Every flag starts null so that a missing key can be told apart after the loop, rather than
     * quietly becoming false.
     */
    override fun a(reader: f_2, customScalarAdapters: p_2): SettingsQuery.FeatureSetting {
        var _allowSendingPrequalAndPreappInApp: Boolean? = null
        var _showSnuiContactPageMobile: Boolean? = null
        var _unifiedShareFlowEnabled: Boolean? = null
        var _viewDynamicLettersFromMobileLoan: Boolean? = null
        var _editLoanRelatedContactsOnMobile: Boolean? = null
        var _useLoanContextForBorrower: Boolean? = null
        var _allowInAppFeedbackLinks: Boolean? = null
        var _displayNewNotificationInAppFeedbackLinks: Boolean? = null
        var _talreDorV2Enabled: Boolean? = null
        var _borrowerMultipleDocUploadEnabled: Boolean? = null
        var _borrowerValvoRioEnabled: Boolean? = null
        var _enableNewPartnerLoanExperience: Boolean? = null
        var _snWatermarkEnabled: Boolean? = null
        var _orderCreditEnabledForLoan: Boolean? = null
        var _orderCreditEnabledForLoanApp: Boolean? = null
        var _borrower1003V2Enabled: Boolean? = null
        var _showLoaOnTalreDor: Boolean? = null
        var _talreDorAsMobileHomeScreen: Boolean? = null
        var _partnerProfileEditEnabled: Boolean? = null
        var _hasMobileLo1003Enabled: Boolean? = null
        var _partnersEnabled: Boolean? = null
        var _allowPartnerCobranding: Boolean? = null
        var _showSnuiV1MobileContactPages: Boolean? = null
        var _borrowerHomePageRefresh: Boolean? = null
        var _genericDocUploadsEnabled: Boolean? = null
        var _canAutoCalculateLoanAmount: Boolean? = null
        // Keys may arrive in any order. Each branch assigns only its own variable, and a repeated
        // key keeps the last value read.
        while (true) {
            // Any result outside 0 to 25 ends the loop and leaves the remaining variables as they
            // are.
            when (reader.X0(RESPONSE_NAMES)) {
                // The key at index 0 is worded differently from this property name, so this pair
                // is matched by position, not by name.
                0 -> _allowSendingPrequalAndPreappInApp = d_2.f.a(reader, customScalarAdapters)
                1 -> _showSnuiContactPageMobile = d_2.f.a(reader, customScalarAdapters)
                2 -> _unifiedShareFlowEnabled = d_2.f.a(reader, customScalarAdapters)
                3 -> _viewDynamicLettersFromMobileLoan = d_2.f.a(reader, customScalarAdapters)
                4 -> _editLoanRelatedContactsOnMobile = d_2.f.a(reader, customScalarAdapters)
                5 -> _useLoanContextForBorrower = d_2.f.a(reader, customScalarAdapters)
                6 -> _allowInAppFeedbackLinks = d_2.f.a(reader, customScalarAdapters)
                7 -> _displayNewNotificationInAppFeedbackLinks = d_2.f.a(reader, customScalarAdapters)
                8 -> _talreDorV2Enabled = d_2.f.a(reader, customScalarAdapters)
                9 -> _borrowerMultipleDocUploadEnabled = d_2.f.a(reader, customScalarAdapters)
                10 -> _borrowerValvoRioEnabled = d_2.f.a(reader, customScalarAdapters)
                11 -> _enableNewPartnerLoanExperience = d_2.f.a(reader, customScalarAdapters)
                12 -> _snWatermarkEnabled = d_2.f.a(reader, customScalarAdapters)
                13 -> _orderCreditEnabledForLoan = d_2.f.a(reader, customScalarAdapters)
                14 -> _orderCreditEnabledForLoanApp = d_2.f.a(reader, customScalarAdapters)
                15 -> _borrower1003V2Enabled = d_2.f.a(reader, customScalarAdapters)
                16 -> _showLoaOnTalreDor = d_2.f.a(reader, customScalarAdapters)
                17 -> _talreDorAsMobileHomeScreen = d_2.f.a(reader, customScalarAdapters)
                18 -> _partnerProfileEditEnabled = d_2.f.a(reader, customScalarAdapters)
                19 -> _hasMobileLo1003Enabled = d_2.f.a(reader, customScalarAdapters)
                20 -> _partnersEnabled = d_2.f.a(reader, customScalarAdapters)
                21 -> _allowPartnerCobranding = d_2.f.a(reader, customScalarAdapters)
                22 -> _showSnuiV1MobileContactPages = d_2.f.a(reader, customScalarAdapters)
                23 -> _borrowerHomePageRefresh = d_2.f.a(reader, customScalarAdapters)
                24 -> _genericDocUploadsEnabled = d_2.f.a(reader, customScalarAdapters)
                25 -> _canAutoCalculateLoanAmount = d_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // All 26 flags are required. If the response omits even one, its !! throws
        // NullPointerException here, and no FeatureSetting is built. A partly filled
        // FeatureSetting is never returned.
        return SettingsQuery.FeatureSetting(
          allowSendingPrequalAndPreappInApp = _allowSendingPrequalAndPreappInApp!!,
          showSnuiContactPageMobile = _showSnuiContactPageMobile!!,
          unifiedShareFlowEnabled = _unifiedShareFlowEnabled!!,
          viewDynamicLettersFromMobileLoan = _viewDynamicLettersFromMobileLoan!!,
          editLoanRelatedContactsOnMobile = _editLoanRelatedContactsOnMobile!!,
          useLoanContextForBorrower = _useLoanContextForBorrower!!,
          allowInAppFeedbackLinks = _allowInAppFeedbackLinks!!,
          displayNewNotificationInAppFeedbackLinks = _displayNewNotificationInAppFeedbackLinks!!,
          talreDorV2Enabled = _talreDorV2Enabled!!,
          borrowerMultipleDocUploadEnabled = _borrowerMultipleDocUploadEnabled!!,
          borrowerValvoRioEnabled = _borrowerValvoRioEnabled!!,
          enableNewPartnerLoanExperience = _enableNewPartnerLoanExperience!!,
          snWatermarkEnabled = _snWatermarkEnabled!!,
          orderCreditEnabledForLoan = _orderCreditEnabledForLoan!!,
          orderCreditEnabledForLoanApp = _orderCreditEnabledForLoanApp!!,
          borrower1003V2Enabled = _borrower1003V2Enabled!!,
          showLoaOnTalreDor = _showLoaOnTalreDor!!,
          talreDorAsMobileHomeScreen = _talreDorAsMobileHomeScreen!!,
          partnerProfileEditEnabled = _partnerProfileEditEnabled!!,
          hasMobileLo1003Enabled = _hasMobileLo1003Enabled!!,
          partnersEnabled = _partnersEnabled!!,
          allowPartnerCobranding = _allowPartnerCobranding!!,
          showSnuiV1MobileContactPages = _showSnuiV1MobileContactPages!!,
          borrowerHomePageRefresh = _borrowerHomePageRefresh!!,
          genericDocUploadsEnabled = _genericDocUploadsEnabled!!,
          canAutoCalculateLoanAmount = _canAutoCalculateLoanAmount!!
        )
    }

    /**
     * Writes all 26 flags in RESPONSE_NAMES order. Each key string is spelled exactly as in the
     * list, so the output reads back through a.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: SettingsQuery.FeatureSetting) {
        // This key differs from the property name allowSendingPrequalAndPreappInApp. Keep the two
        // paired as shown.
        writer.o1("allow_sending_prequal_and_preapp_through_ralmetia")
        d_2.f.b(writer, customScalarAdapters, value.allowSendingPrequalAndPreappInApp)
        writer.o1("show_snui_contact_page_mobile")
        d_2.f.b(writer, customScalarAdapters, value.showSnuiContactPageMobile)
        writer.o1("unified_share_flow_enabled")
        d_2.f.b(writer, customScalarAdapters, value.unifiedShareFlowEnabled)
        writer.o1("view_dynamic_letters_from_mobile_loan")
        d_2.f.b(writer, customScalarAdapters, value.viewDynamicLettersFromMobileLoan)
        writer.o1("edit_loan_related_contacts_on_mobile")
        d_2.f.b(writer, customScalarAdapters, value.editLoanRelatedContactsOnMobile)
        writer.o1("use_loan_context_for_borrower")
        d_2.f.b(writer, customScalarAdapters, value.useLoanContextForBorrower)
        writer.o1("allow_in_app_feedback_links")
        d_2.f.b(writer, customScalarAdapters, value.allowInAppFeedbackLinks)
        writer.o1("display_new_notification_in_app_feedback_links")
        d_2.f.b(writer, customScalarAdapters, value.displayNewNotificationInAppFeedbackLinks)
        writer.o1("borrower_dashboard_v2_enabled")
        d_2.f.b(writer, customScalarAdapters, value.talreDorV2Enabled)
        writer.o1("borrower_multiple_doc_upload_enabled")
        d_2.f.b(writer, customScalarAdapters, value.borrowerMultipleDocUploadEnabled)
        writer.o1("borrower_document_portal_enabled")
        d_2.f.b(writer, customScalarAdapters, value.borrowerValvoRioEnabled)
        writer.o1("enable_new_partner_loan_experience")
        d_2.f.b(writer, customScalarAdapters, value.enableNewPartnerLoanExperience)
        writer.o1("sn_watermark_enabled")
        d_2.f.b(writer, customScalarAdapters, value.snWatermarkEnabled)
        writer.o1("order_credit_enabled_for_loan")
        d_2.f.b(writer, customScalarAdapters, value.orderCreditEnabledForLoan)
        writer.o1("order_credit_enabled_for_loan_app")
        d_2.f.b(writer, customScalarAdapters, value.orderCreditEnabledForLoanApp)
        writer.o1("borrower_1003_v2_enabled")
        d_2.f.b(writer, customScalarAdapters, value.borrower1003V2Enabled)
        writer.o1("show_loa_on_borrower_dashboard")
        d_2.f.b(writer, customScalarAdapters, value.showLoaOnTalreDor)
        writer.o1("borrower_dashboard_as_mobile_home_screen")
        d_2.f.b(writer, customScalarAdapters, value.talreDorAsMobileHomeScreen)
        writer.o1("partner_profile_edit_enabled")
        d_2.f.b(writer, customScalarAdapters, value.partnerProfileEditEnabled)
        writer.o1("has_mobile_lo_1003_enabled")
        d_2.f.b(writer, customScalarAdapters, value.hasMobileLo1003Enabled)
        writer.o1("partners_enabled")
        d_2.f.b(writer, customScalarAdapters, value.partnersEnabled)
        writer.o1("allow_partner_cobranding")
        d_2.f.b(writer, customScalarAdapters, value.allowPartnerCobranding)
        writer.o1("show_snui_v1_mobile_contact_pages")
        d_2.f.b(writer, customScalarAdapters, value.showSnuiV1MobileContactPages)
        writer.o1("borrower_home_page_refresh")
        d_2.f.b(writer, customScalarAdapters, value.borrowerHomePageRefresh)
        writer.o1("generic_doc_uploads_enabled")
        d_2.f.b(writer, customScalarAdapters, value.genericDocUploadsEnabled)
        writer.o1("can_auto_calculate_loan_amount")
        d_2.f.b(writer, customScalarAdapters, value.canAutoCalculateLoanAmount)
    }
}
