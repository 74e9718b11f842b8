/*
 * Fetches settings over GraphQL with Rx2Apollo and writes them into local storage as a
 * Completable. loadSettings picks the team-member query or the full settings query by role, and
 * loadPricing fetches the pricing vendor separately. Each chain takes only the first response,
 * extracts one part of its data and hands it to a writer whose CompletableSource stores the values
 * and then completes. The writes run on the thread that delivered the response; observeOn moves
 * only the completion or error signal to the main thread. Query errors reach the subscriber as
 * Completable errors.
 */
package app.nav

import app.api.ApiServices
import app.graphql.PricingVendorQuery
import app.graphql.SettingsQuery
import app.graphql.TeamMemberFeatureFlagsQuery
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.session.PermissionChecker
import app.session.SessionStorage
import com.apollographql.apollo3.api.ApolloResponse as Response
import com.apollographql.apollo3.rx2.Rx2Apollo
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * snServiceProvider supplies the GraphQL client; sessionStorage receives the flags and prefs only
 * the pricing vendor; userPermissions is read on each loadSettings call to choose the query.
 */
class SettingsSync(
    private val snServiceProvider: ApiServices,
    private val prefs: AppPrefs,
    private val sessionStorage: SessionStorage,
    private val userPermissions: PermissionChecker
) {
    /**
     * Team members get only the five share flags from writeShareFlags; everyone else gets the full
     * set from writeFeatureFlags.
     */
    fun loadSettings(): Completable {
        return if (userPermissions.isTeamMember()) loadShareSettings() else loadFeatureSettings()
    }

    /**
     * Pricing is mapped into an Optional rather than filtered, since RxJava 2 rejects null values
     * from map; a response with no pricing still reaches writePricingVendor, which then passes
     * null to setString.
     */
    fun loadPricing(): Completable {
        return Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(PricingVendorQuery()))
            .firstElement()
            .map(::extractPricing)
            .flatMapCompletable(::pricingWriter)
            .observeOn(AndroidSchedulers.mainThread())
    }

    @Suppress("DEPRECATION", "ComplexCondition")
    private fun loadFeatureSettings(): Completable {
        // firstElement turns the query stream into a Maybe; when data or
        // effectiveServicerProfileSettings is null the Maybe is empty, so the Completable
        // completes without writing any flag and stored flags are left as they were.
        return Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(SettingsQuery()))
            .firstElement()
            .flatMap { response -> extractFeatureSettings(response)?.let { Maybe.just(it) } ?: Maybe.empty<SettingsQuery.EffectiveServicerProfileSettings>() }
            .flatMapCompletable(::featureFlagsWriter)
            .observeOn(AndroidSchedulers.mainThread())
    }

    @Suppress("DEPRECATION")
    private fun loadShareSettings(): Completable {
        // Same shape as loadFeatureSettings: a missing teamMember completes the Completable
        // without a single write.
        return Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(TeamMemberFeatureFlagsQuery()))
            .firstElement()
            .flatMap { response -> extractShareSettings(response)?.let { Maybe.just(it) } ?: Maybe.empty<TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsTeamMember>() }
            .flatMapCompletable(::shareSettingsWriter)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both this and extractFeatureSettings return null when the response carries no data, which
     * the loaders above turn into an empty Maybe.
     */
    private fun extractShareSettings(response: Response<TeamMemberFeatureFlagsQuery.Data>): TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsTeamMember? {
        return response.data?.teamMember
    }

    private fun extractFeatureSettings(response: Response<SettingsQuery.Data>): SettingsQuery.EffectiveServicerProfileSettings? {
        return response.data?.effectiveServicerProfileSettings
    }

    /**
     * optionalOf keeps a null pricing as an empty Optional instead of a null map result.
     */
    private fun extractPricing(response: Response<PricingVendorQuery.Data>): Optional<PricingVendorQuery.Pricing?> {
        return response.data?.pricing.optionalOf()
    }

    /**
     * The lambda is the subscribe method of CompletableSource, so the writes happen only when
     * flatMapCompletable subscribes to it.
     */
    private fun shareSettingsWriter(teamMember: TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsTeamMember): CompletableSource {
        return CompletableSource { emitter ->
            writeShareFlags(teamMember.featureSetting, emitter)
        }
    }

    /**
     * Writes only these five keys, each also written by writeFeatureFlags under the same name, so
     * both roles feed the same stored flags; onComplete is called after the last put.
     */
    private fun writeShareFlags(featureSettings: TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsFeatureSetting, emitter: CompletableObserver) {
        sessionStorage.putBoolean("unified_share_flow_enabled", featureSettings.unifiedShareFlowEnabled)
        sessionStorage.putBoolean("allow_in_app_feedback_links", featureSettings.allowInAppFeedbackLinks)
        sessionStorage.putBoolean("display_new_notification_in_app_feedback_links", featureSettings.displayNewNotificationInAppFeedbackLinks)
        sessionStorage.putBoolean("sn_watermark_enabled", featureSettings.snWatermarkEnabled)
        sessionStorage.putBoolean("allow_partner_cobranding", featureSettings.allowPartnerCobranding)
        emitter.onComplete()
    }

    /**
     * Deferred like the other writers: nothing is stored until subscription.
     */
    private fun pricingWriter(pricingData: Optional<PricingVendorQuery.Pricing?>): CompletableSource {
        return CompletableSource { emitter ->
            writePricingVendor(pricingData, emitter)
        }
    }

    /**
     * Each parameter of writeFeatureFlags has its own declared type, so passing these settings in
     * the wrong order fails to compile rather than storing flags under the wrong keys.
     */
    private fun featureFlagsWriter(settings: SettingsQuery.EffectiveServicerProfileSettings): CompletableSource {
        return CompletableSource { emitter ->
            writeFeatureFlags(
                settings.featureSetting,
                settings.obSetting,
                settings.ausSetting,
                settings.hermesSetting,
                settings.voaSetting,
                settings.chatSetting,
                settings.analyticsSetting,
                settings.lbaWareSetting,
                emitter
            )
        }
    }

    /**
     * The key strings, not the field names, identify each flag in storage, and several differ from
     * their field. For example, loan_context holds isUseLoanContextForBorrower, borrower_dashboard
     * holds isTalreDorV2Enabled, and voa_refresh_enabled holds
     * voaSettings.isRefreshEnabled.
     */
    private fun writeFeatureFlags(
        featureSettings: SettingsQuery.FeatureSetting,
        obSettings: SettingsQuery.ObSetting,
        ausSettings: SettingsQuery.AusSetting,
        hermesSettings: SettingsQuery.HermesSetting,
        voaSettings: SettingsQuery.VoaSetting,
        chatSettings: SettingsQuery.ChatSetting,
        analyticsSettings: SettingsQuery.AnalyticsSetting,
        lbaWareSetting: SettingsQuery.LbaWareSetting,
        emitter: CompletableObserver
    ) {
        // Every key here is written once, and onComplete follows the last put, so a subscriber
        // acting on completion runs after every put has been called.
        sessionStorage.putBoolean("allow_sending_prequal_and_preapp_through_ralmetia", featureSettings.allowSendingPrequalAndPreappInApp)
        sessionStorage.putBoolean("rate_locking_enabled", obSettings.rateLockingEnabled)
        sessionStorage.putBoolean("push_updates_to_los_enabled", obSettings.pushUpdatesToLosEnabled)
        sessionStorage.putBoolean("du_enabled", ausSettings.isDuEnabled)
        sessionStorage.putBoolean("aus_enabled", ausSettings.isAusEnabled)
        sessionStorage.putBoolean("lpa_enabled", ausSettings.isLpaEnabled)
        sessionStorage.putBoolean("view_du_findings_enabled", ausSettings.isViewDuFindingsEnabled)
        sessionStorage.putBoolean("show_snui_contact_page_mobile", featureSettings.showSnuiContactPageMobile)
        sessionStorage.putBoolean("hermes_enabled", hermesSettings.hermesEnabled)
        // The one string entry: the name of the selected CRM partner rather than a boolean.
        sessionStorage.putString("crm_integration", hermesSettings.hermesSelectedCrmPartner.name)
        sessionStorage.putBoolean("unified_share_flow_enabled", featureSettings.unifiedShareFlowEnabled)
        sessionStorage.putBoolean("view_dynamic_letters_from_mobile_loan", featureSettings.viewDynamicLettersFromMobileLoan)
        sessionStorage.putBoolean("edit_loan_related_contacts_on_mobile", featureSettings.editLoanRelatedContactsOnMobile)
        sessionStorage.putBoolean("allow_in_app_feedback_links", featureSettings.allowInAppFeedbackLinks)
        sessionStorage.putBoolean("display_new_notification_in_app_feedback_links", featureSettings.displayNewNotificationInAppFeedbackLinks)
        sessionStorage.putBoolean("refine_refreshed_reports_enabled", voaSettings.refine_refreshed_reports_enabled)
        sessionStorage.putBoolean("voie_enabled", voaSettings.voie_enabled)
        sessionStorage.putBoolean("voa_refresh_enabled", voaSettings.refresh_enabled)
        sessionStorage.putBoolean("loan_context", featureSettings.useLoanContextForBorrower)
        sessionStorage.putBoolean("allow_sending_attachments", chatSettings.allowSendingAttachments)
        sessionStorage.putBoolean("contextual_chat_new_ui_mobile", chatSettings.contextualChatNewUiMobile)
        sessionStorage.putBoolean("borrower_dashboard", featureSettings.talreDorV2Enabled)
        sessionStorage.putBoolean("borrower_dashboard_as_mobile_home_screen", featureSettings.talreDorAsMobileHomeScreen)
        sessionStorage.putBoolean("borrower_home_page_refresh", featureSettings.borrowerHomePageRefresh)
        sessionStorage.putBoolean("partner_profile_edit_enabled", featureSettings.partnerProfileEditEnabled)
        sessionStorage.putBoolean("borrower_multi_doc_upload_enabled", featureSettings.borrowerMultipleDocUploadEnabled)
        // Further pairs where key and field differ: borrower_document_portal_enabled reads
        // borrowerValvoRioEnabled and show_loa_on_borrower_dashboard reads showLoaOnTalreDor.
        sessionStorage.putBoolean("borrower_document_portal_enabled", featureSettings.borrowerValvoRioEnabled)
        sessionStorage.putBoolean("enable_new_partner_loan_experience", featureSettings.enableNewPartnerLoanExperience)
        sessionStorage.putBoolean("sn_watermark_enabled", featureSettings.snWatermarkEnabled)
        sessionStorage.putBoolean("order_credit_enabled_for_loan", featureSettings.orderCreditEnabledForLoan)
        sessionStorage.putBoolean("order_credit_enabled_for_loan_app", featureSettings.orderCreditEnabledForLoanApp)
        sessionStorage.putBoolean("borrower_1003_v2_enabled", featureSettings.borrower1003V2Enabled)
        sessionStorage.putBoolean("show_loa_on_borrower_dashboard", featureSettings.showLoaOnTalreDor)
        sessionStorage.putBoolean("log_analytics_to_pendo", analyticsSettings.isLogAnalyticsToPendo)
        // The only flag read from lbaWareSetting, just as the line above is the only one from
        // analyticsSettings.
        sessionStorage.putBoolean("mimero_lo_comp_snapshot", lbaWareSetting.isMimeroLoCompSnapshotForMobile)
        sessionStorage.putBoolean("has_mobile_lo_1003_enabled", featureSettings.hasMobileLo1003Enabled)
        sessionStorage.putBoolean("partners_enabled", featureSettings.partnersEnabled)
        sessionStorage.putBoolean("allow_partner_cobranding", featureSettings.allowPartnerCobranding)
        sessionStorage.putBoolean("show_snui_v1_mobile_contact_pages", featureSettings.showSnuiV1MobileContactPages)
        sessionStorage.putBoolean("generic_doc_uploads_enabled", featureSettings.genericDocUploadsEnabled)
        sessionStorage.putBoolean("can_auto_calculate_loan_amount", featureSettings.canAutoCalculateLoanAmount)
        emitter.onComplete()
    }

    private fun writePricingVendor(
        pricingData: Optional<PricingVendorQuery.Pricing?>,
        emitter: CompletableObserver
    ) {
        // vendor's rawValue is read through two safe calls, so null goes to setString when either
        // pricing or its vendor is absent.
        prefs.setString(StringPref.PRICING_VENDOR, pricingData.value?.vendor?.rawValue)
        emitter.onComplete()
    }
}
