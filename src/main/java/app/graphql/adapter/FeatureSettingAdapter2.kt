/*
 * Converts between a JSON object holding 26 boolean flags and SettingsQuery.FeatureSetting, in
 * both directions. fromJson matches each incoming key against RESPONSE_NAMES with selectName,
 * stores the value in a nullable local chosen by the matched position, and once the keys run out
 * builds the result, demanding every flag. toJson writes the same 26 keys in list order, each
 * followed by its boolean. The name list, the when branches, the constructor arguments and the
 * write steps all share one ordering by position. Neither method begins or ends the surrounding
 * object, so the caller must already have the reader or writer inside it.
 */
package app.graphql.adapter

import app.graphql.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object FeatureSettingAdapter2 : Adapter<SettingsQuery.FeatureSetting> {
    /**
     * Each name's position is its branch number in fromJson: 26 names, indices 0 through 25. Adding a
     * flag means adding a name here, a variable, a branch, a constructor argument and a write step
     * in toJson, all at the same position.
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
     * Keys may arrive in any order, since each one is matched by name rather than by place. If a
     * key appears twice, the second value wins, because each branch simply overwrites its local.
     * For input holding exactly the 26 listed keys with boolean values, the loop runs 26 branches
     * and then leaves through else.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.FeatureSetting {
        // All 26 locals start as null, which here means "not yet read", and each must be set by
        // its branch before the constructor call rejects any null left over. Using Boolean?
        // instead of Boolean with a false default is what lets an absent key be told apart from a
        // flag that is false.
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
        // The only way out of this loop is the else branch, so the loop ends only when selectName
        // returns a value outside 0 through 25.
        while (true) {
            // Worked case: for the key "partners_enabled", which sits at position 20 in
            // RESPONSE_NAMES, selectName returns 20 and branch 20 stores the value in
            // _partnersEnabled.
            when (reader.selectName(RESPONSE_NAMES)) {
                // Pairing is by index, not by spelling: branch 0 fills
                // _allowSendingPrequalAndPreappInApp from the key at position 0, whose text
                // differs from this variable's name. The same holds for branches 8, 10, 16 and 17.
                0 -> _allowSendingPrequalAndPreappInApp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> _showSnuiContactPageMobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> _unifiedShareFlowEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> _viewDynamicLettersFromMobileLoan = BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> _editLoanRelatedContactsOnMobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> _useLoanContextForBorrower = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> _allowInAppFeedbackLinks = BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> _displayNewNotificationInAppFeedbackLinks = BooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> _talreDorV2Enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> _borrowerMultipleDocUploadEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                10 -> _borrowerValvoRioEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                11 -> _enableNewPartnerLoanExperience = BooleanAdapter.fromJson(reader, customScalarAdapters)
                12 -> _snWatermarkEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                13 -> _orderCreditEnabledForLoan = BooleanAdapter.fromJson(reader, customScalarAdapters)
                14 -> _orderCreditEnabledForLoanApp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                15 -> _borrower1003V2Enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                16 -> _showLoaOnTalreDor = BooleanAdapter.fromJson(reader, customScalarAdapters)
                17 -> _talreDorAsMobileHomeScreen = BooleanAdapter.fromJson(reader, customScalarAdapters)
                18 -> _partnerProfileEditEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                19 -> _hasMobileLo1003Enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                20 -> _partnersEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                21 -> _allowPartnerCobranding = BooleanAdapter.fromJson(reader, customScalarAdapters)
                22 -> _showSnuiV1MobileContactPages = BooleanAdapter.fromJson(reader, customScalarAdapters)
                23 -> _borrowerHomePageRefresh = BooleanAdapter.fromJson(reader, customScalarAdapters)
                24 -> _genericDocUploadsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Position 25 is the last branch. A 27th name added to RESPONSE_NAMES without a
                // matching branch 26 would land in else and stop the loop at that key, before any
                // later keys are read.
                25 -> _canAutoCalculateLoanAmount = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each !! throws NullPointerException when its key never appeared, so one missing flag
        // fails the whole read instead of falling back to a default. Example: input holding only
        // "partners_enabled": true sets one local, and the first !! on
        // _allowSendingPrequalAndPreappInApp throws before FeatureSetting is built. The arguments
        // are named, so their order here need not follow positions, but each name must get the
        // local filled by the branch for the same key.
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
     * list, so the output reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.FeatureSetting) {
        // Each flag is one name() call followed by exactly one value write, and the two must stay
        // adjacent, since a second name with no value between them leaves the first one unpaired.
        // For a FeatureSetting with every flag true, the output is the 26 keys in list order, each
        // followed by true.
        writer.name("allow_sending_prequal_and_preapp_through_ralmetia")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allowSendingPrequalAndPreappInApp)
        writer.name("show_snui_contact_page_mobile")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.showSnuiContactPageMobile)
        writer.name("unified_share_flow_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.unifiedShareFlowEnabled)
        writer.name("view_dynamic_letters_from_mobile_loan")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.viewDynamicLettersFromMobileLoan)
        writer.name("edit_loan_related_contacts_on_mobile")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.editLoanRelatedContactsOnMobile)
        writer.name("use_loan_context_for_borrower")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.useLoanContextForBorrower)
        writer.name("allow_in_app_feedback_links")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allowInAppFeedbackLinks)
        writer.name("display_new_notification_in_app_feedback_links")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.displayNewNotificationInAppFeedbackLinks)
        writer.name("borrower_dashboard_v2_enabled")
        // The key at position 8 carries value.talreDorV2Enabled, mirroring branch 8 of fromJson,
        // so reading and writing stay paired by position.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.talreDorV2Enabled)
        writer.name("borrower_multiple_doc_upload_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.borrowerMultipleDocUploadEnabled)
        writer.name("borrower_document_portal_enabled")
        // Position 10 in both directions: this key pairs with borrowerValvoRioEnabled, just as
        // branch 10 does when reading.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.borrowerValvoRioEnabled)
        writer.name("enable_new_partner_loan_experience")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enableNewPartnerLoanExperience)
        writer.name("sn_watermark_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.snWatermarkEnabled)
        writer.name("order_credit_enabled_for_loan")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.orderCreditEnabledForLoan)
        writer.name("order_credit_enabled_for_loan_app")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.orderCreditEnabledForLoanApp)
        writer.name("borrower_1003_v2_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.borrower1003V2Enabled)
        writer.name("show_loa_on_borrower_dashboard")
        // Positions 16 and 17 pair these two keys with showLoaOnTalreDor and
        // talreDorAsMobileHomeScreen, the same pairing that branches 16 and 17 use when reading.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.showLoaOnTalreDor)
        writer.name("borrower_dashboard_as_mobile_home_screen")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.talreDorAsMobileHomeScreen)
        writer.name("partner_profile_edit_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.partnerProfileEditEnabled)
        writer.name("has_mobile_lo_1003_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMobileLo1003Enabled)
        writer.name("partners_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.partnersEnabled)
        writer.name("allow_partner_cobranding")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allowPartnerCobranding)
        writer.name("show_snui_v1_mobile_contact_pages")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.showSnuiV1MobileContactPages)
        writer.name("borrower_home_page_refresh")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.borrowerHomePageRefresh)
        writer.name("generic_doc_uploads_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.genericDocUploadsEnabled)
        writer.name("can_auto_calculate_loan_amount")
        // This is the final write, position 25. No endObject follows, so closing the object is
        // left to the caller, just as opening it was.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.canAutoCalculateLoanAmount)
    }
}
