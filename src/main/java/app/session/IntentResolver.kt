/*
 * Picks the Intent to launch after startup or login. A deep-link request stored by
 * setPendingRequest is consumed by the next resolveIntent call, which reads and clears it, so it
 * affects exactly one resolution. Disclosure and custom-form requests send app users to the loan
 * screen, possibly switching the borrower context in the background, and send other accounts to
 * request-specific screens. An activation-code request goes to the main screen and fetches the
 * code when nobody is logged in. Without a request, permission checks choose the screen in a fixed
 * priority order.
 */
package app.session

import android.content.Context
import android.content.Intent
import app.api.ApiServices
import app.graphql.ServicerActivationCodeQuery
import app.loan.Loan
import app.loan.LoanType
import app.logging.AnalyticsTracker
import app.model2.Request2
import app.prefs.AppPrefs
import app.prefs.StringPref
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IntentResolver constructor(
    private val logUtils: AnalyticsTracker,
    private val sessionStorage: SessionStorage,
    private val permissions: PermissionChecker,
    private val prefs: AppPrefs,
    private val snServiceProvider: ApiServices,
    private val application: GlobalApplication
) {

    /**
     * Holds at most one request; calling setPendingRequest again before resolveIntent replaces the
     * earlier one.
     */
    private var pendingRequest: Request2? = null

    fun resolveIntent(context: Context, showLoanPicker: Boolean = false): Intent {
        var intent: Intent
        // Reading into a local val and clearing the field at once lets the type checks below
        // smart-cast it. It also makes a second resolveIntent fall through to the permission-based
        // screens.
        val request = pendingRequest.also { pendingRequest = null }
        if (request is Request2.DisclosureRequest) {
            logUtils.trackEvent("DISCLOSURES_open_app_from_link")
            // Only the exact stored value "app_user" takes this branch; any other value, including
            // null, takes the else branch.
            if (sessionStorage.getString("account_type") == "app_user") {
                if (permissions.isAppUser() && permissions.hasPermission("loan_context")) {
                    // The context update is launched and not awaited, so the returned intent may
                    // start before it finishes. A missing loanGuid becomes an empty guid.
                    GlobalScope.launch {
                        BorrowerContextRepository.getInstance(application).let { block ->
                            block.updateBorrowerContext(
                                BorrowerContext(
                                    contextType = BorrowerContext.ContextType.LOAN,
                                    guid = request.loanGuid ?: ""
                                )
                            )
                        }
                    }
                }
                intent = Intent(context, NewMyLoanActivity::class.java)
                intent.putExtra("force_loan_reload", true)
            } else {
                // Non-app-user accounts open the requested documents for this loan, wrapped as a
                // Loan of type LOAN.
                intent = Intent(context, RequestedDocsActivity::class.java)
                intent.putExtra(
                    "abstract_loan_id",
                    Loan(LoanType.LOAN, request.loanGuid ?: "")
                )
                intent.putExtra("force_loan_reload", true)
                intent.putExtra("FOR_CURRENT_USER_PARAM", true)
            }
        } else if (request is Request2.CustomFormRequest) {
            logUtils.trackEvent("FORM_REQUEST_open_app_from_link")
            // Same account and permission split as the disclosure branch, differing only in the
            // event name and the non-app-user screen.
            if (sessionStorage.getString("account_type") == "app_user") {
                if (permissions.isAppUser() && permissions.hasPermission("loan_context")) {
                    GlobalScope.launch {
                        BorrowerContextRepository.getInstance(application).let { block ->
                            block.updateBorrowerContext(
                                BorrowerContext(
                                    contextType = BorrowerContext.ContextType.LOAN,
                                    guid = request.loanGuid ?: ""
                                )
                            )
                        }
                    }
                }
                intent = Intent(context, NewMyLoanActivity::class.java)
                intent.putExtra("force_loan_reload", true)
            } else {
                // Opens the specific form by its guid.
                intent = Intent(context, CustomFormRequestActivity::class.java)
                intent.putExtra("REQUEST_GUID", request.customFormRequestGuid)
            }
        } else if (request is Request2.SACRequest) {
            // The lookup runs only when logged out. A null at any level of the response stores an
            // empty string, and errors go to recordError through the handler instead of crashing.
            if (!sessionStorage.isLoggedIn) {
                // look up the servicer activation code and store it in prefs
                GlobalScope.launch(CoroutineExceptionHandler { _, e -> logUtils.recordError(e) }) {
                    prefs[StringPref.ACTIVATION_CODE] =
                        snServiceProvider.graphQlClient.query(ServicerActivationCodeQuery(Optional.Present(request.sacCode))).execute().data?.publicData?.servicerActivationCode?.code ?: ""
                }
            }
            // The main screen is returned at once, whether or not the lookup has finished.
            intent = Intent(context, RalmeTiaMain::class.java)
        } else if (permissions.hasPermission("hasActivityFeed")) {
            intent = Intent(context, ActivityFeedActivity::class.java)
        } else if (permissions.hasPermission("loan_context") && showLoanPicker) {
            intent = Intent(context, BorrowerContextPickerActivity::class.java)
        } else if (permissions.hasPermission("borrower_dashboard_as_mobile_home_screen") && permissions.isAppUser()) {
            intent = Intent(context, TalreDorComposeActivity::class.java)
        } else {
            intent = Intent(context, HomeActivity::class.java)
        }
        return intent
    }

    fun setPendingRequest(linkRequest: Request2) {
        pendingRequest = linkRequest
    }
}
