/*
 * Keeps server-supplied custom UI strings in preferences and serves them with bundled defaults.
 * fetchCustomStrings runs GetCustomStringsQuery, writes each field of the returned customStrings
 * under its key, and completes. getString then reads a key back, with the resource text that
 * CustomStringIds names for that key as the fallback. The key strings in writeCustomStrings,
 * CustomStringIds and callers of getString must agree.
 */
package app.strings

import app.api.ApiServices
import app.graphql.GetCustomStringsQuery
import app.prefs.PrefsBase
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.rx2.Rx2Apollo
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.schedulers.Schedulers

class CustomStrings (application: GlobalApplication, private val snServiceProvider: ApiServices) : PrefsBase(application, null, "com.ralmetia_custom_strings") {
    /**
     * Resolved once at construction with the application's resources, so the defaults stay in the
     * locale active then; e.g. support_phone maps to the text of R.string.custom_support_phone.
     */
    private val strings: Map<String, String> = CustomStringIds.keyToResId.mapValues { application.getString(it.value) }

    /**
     * Cold: nothing is queried or written until the caller subscribes, and the query and writes
     * then run on the io scheduler set by subscribeOn. A response with no data, settings or
     * customStrings is filtered out, so the Completable can complete without writing anything, and
     * a query error ends it with that error.
     */
    fun fetchCustomStrings(): Completable {
        return Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(GetCustomStringsQuery()))
            .onBackpressureBuffer()
            .filter { extractCustomString(it) != null }
            .map { extractCustomString(it)!! }
            .flatMapCompletable { createWriteCompletable(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Null when any link of data, settings or customStrings is missing. It is called twice per
     * response, once by the filter and once by the map, whose non-null assertion relies on the
     * filter having passed that same response.
     */
    private fun extractCustomString(response: ApolloResponse<GetCustomStringsQuery.Data>): GetCustomStringsQuery.CustomStrings? {
        return response.data?.settings?.customStrings
    }

    private fun createWriteCompletable(customString: GetCustomStringsQuery.CustomStrings): CompletableSource {
        // Defers the write until flatMapCompletable subscribes, handing it the observer to
        // complete.
        return CompletableSource { writeCustomStrings(customString, it) }
    }

    private fun writeCustomStrings(customString: GetCustomStringsQuery.CustomStrings, observer: CompletableObserver) {
        putString("continue_loan_app_screen_body", customString.continueLoanAppScreenBody)
        putString("continue_loan_app_screen_button", customString.continueLoanAppScreenButton)
        putString("continue_loan_app_screen_title", customString.continueLoanAppScreenTitle)
        putString("finished_loan_app_screen_body", customString.finishedLoanAppScreenBody)
        putString("finished_loan_app_screen_title", customString.finishedLoanAppScreenTitle)
        putString("loan_officer_term", customString.loanOfficerTerm)
        putString("pre_approval_term", customString.preApprovalTerm)
        putString("pre_qual_term", customString.preQualTerm)
        putString("requested_docs_term", customString.requestedDocsTerm)
        putString("send_loan_app_screen_body", customString.sendLoanAppScreenBody)
        putString("send_loan_app_screen_button", customString.sendLoanAppScreenButton)
        putString("send_loan_app_screen_title", customString.sendLoanAppScreenTitle)
        putString("share_this_app_term", customString.shareThisAppTerm)
        putString("start_loan_app_screen_body", customString.startLoanAppScreenBody)
        putString("start_loan_app_screen_button", customString.startLoanAppScreenButton)
        putString("start_loan_app_screen_title", customString.startLoanAppScreenTitle)
        putString("support_email", customString.supportEmail)
        putString("support_phone", customString.supportPhone)
        putString("visit_website_term", customString.visitWebsiteTerm)
        putString("loan_info_access_message", customString.loanInfoAccessMessage)
        putString("loan_info_access_button", customString.loanInfoAccessButton)
        putString("credit_auth_flow_confirmation", customString.creditAuthFlowConfirmation)
        putString("scanner_take_picture_button", customString.scannerTakePictureButton)
        putString("scanner_send_file_button", customString.scannerSendFileButton)
        putString("scanner_drafts_and_sent_button", customString.scannerDraftsAndSentButton)
        putString("enter_authentication_code_message", customString.enterAuthenticationCodeMessage)
        putString("get_a_new_code_button", customString.getANewCodeButton)
        putString("select_method_of_authentication_message", customString.selectMethodOfAuthenticationMessage)
        putString("send_code_button", customString.sendCodeButton)
        putString("two_factor_auth_needed_message", customString.twoFactorAuthNeededMessage)
        putString("verify_code_button", customString.verifyCodeButton)
        putString("verify_phone_title", customString.verifyPhoneTitle)
        putString("verify_phone_message", customString.verifyPhoneMessage)
        putString("verify_phone_button", customString.verifyPhoneButton)
        putString("cancel_verify_phone_button", customString.cancelVerifyPhoneButton)
        putString("new_loan_app_menu_text", customString.newLoanAppMenuText)
        putString("new_loan_app_dialog_title", customString.newLoanAppDialogTitle)
        putString("new_loan_app_dialog_text", customString.newLoanAppDialogText)
        putString("new_loan_app_dialog_checkbox", customString.newLoanAppDialogCheckbox)
        putString("new_loan_app_dialog_confirm_button", customString.newLoanAppDialogConfirmButton)
        // Signalled only after all 40 puts have run, so flatMapCompletable, and with it
        // fetchCustomStrings, completes once every key is written.
        observer.onComplete()
    }

    fun getString(key: String): String {
        // Passes the resource text as readStringOr's fallback; a key not in CustomStringIds gets
        // the empty string as its fallback instead.
        return super.readStringOr(key, strings[key] ?: "")
    }
}
