/*
 * Turns activity feed actions into screens, dialogs and requests, and each method takes the
 * ActivityFeedActivity it acts on as its context. Most methods navigate through that activity's
 * navController, or they start activities and bottom sheets directly. handleDocumentAction and
 * toAbstractLoanId map a FeedAction's argument type and value to the right target. The suspend
 * methods pick their own dispatcher: dialogs and disclosure sheets run on Main, while the VOA
 * report query runs on IO and returns to the main thread for navigation and toasts. Failures in
 * rejecting a document or loading a VOA report are caught and shown as toasts.
 */
package app.activityfeed.utils

import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.api.ApiServices
import app.contacts.profile.ShareRequest
import app.converter.toJsonString
import app.graphql.ActivityFeedVOAQuery
import app.loan.Account
import app.loan.Appraisal
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.Loan
import app.loan.LoanType
import app.loan2.LoanRepository
import app.logging.AnalyticsTracker
import app.nav.MessagePresenter
import app.prefs.AppPrefs
import app.rx.await
import app.session.PasscodeManager
import app.session.PermissionChecker as Permissions
import app.drawing.StringUtils
import activityFeed.FeedAction
import contacts.ContactId
import contacts.ContactType
import contacts.Link
import contacts.LOProfile
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loan.graphql.CompleteActivityDetails

/**
 * Methods read only the constructor collaborators and the context passed to each call, so calls do
 * not depend on each other's order.
 */
class ActionHandler(
    private val logUtils: AnalyticsTracker,
    private val toaster: MessagePresenter,
    private val userPermissions: Permissions,
    private val loanRequestUtils: LoanRepository,
    private val snServiceProvider: ApiServices,
    private val passcodeUtils: PasscodeManager
) {
    lateinit var appPrefs: AppPrefs

    fun openLink(link: Link, context: ActivityFeedActivity) {
        // The isNotEmpty check runs first, so toInt is never called on an empty id. Every other
        // link, including an empty id, is handed back to the activity's onLinkClicked.
        if (link.linkTypeId.isNotEmpty() && link.linkTypeId.toInt() == 72) {
            Intent(context, VOABouncerActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                putExtra("page_number", 123)
                putExtra("key", "verification_of_assets")
            }.let {
                context.startActivity(it)
            }
        } else {
            context.onLinkClicked(link)
        }
    }

    fun openOnboarding(context: ActivityFeedActivity) {
        logUtils.trackEvent("HOME_quickactions_ob")
        context.startActivity(Intent(context, OBActivity::class.java))
    }

    fun share(profile: LOProfile, context: ActivityFeedActivity) {
        logUtils.trackEvent("SHARE_via_main_page")
        logUtils.trackEvent("HOME_quickactions_share")

        // Both branches log SHARE_flow_start. Only the legacy branch builds a ShareRequest from
        // the profile. The unified flow ignores the profile and starts for a result with request
        // code 123.
        val useUnifiedShare = userPermissions.hasPermission("unified_share_flow_enabled")
        if (useUnifiedShare) {
            logUtils.trackEvent("SHARE_flow_start")
            val intent = Intent(context, UnifiedShareFlowActivity::class.java)
            context.startActivityForResult(intent, 123)
        } else {
            val shareRequest = ShareRequest(
                loanOfficer = profile.contactId,
                partner = profile.partner?.contactId
            )
            logUtils.trackEvent("SHARE_flow_start")
            shareRequest.start(context, userPermissions)
        }
    }

    fun showDisclosure(
        assignment: Assignment,
        actionOption: ActionOption,
        context: ActivityFeedActivity
    ) {
        // Turns the activity's loading state on before the sheet is created. The sheet is given a
        // null loan, unlike the sheet built in showDisclosures.
        context.setLoading(true)
        ActivityFeedDisclosureAssignmentBottomSheet.newInstance(
            context.supportFragmentManager,
            null,
            assignment,
            actionOption
        )
    }

    fun rejectLoanDoc(
        guid: String?,
        msg: String,
        context: ActivityFeedActivity
    ) {
        // The toast shows when rejectLoan throws at once, or when its request fails later (on the
        // main thread).
        try {
            loanRequestUtils.rejectLoan(null, guid, msg).subscribe({}, { t ->
                t.printStackTrace()
                context.runOnUiThread {
                    toaster.showToast(context.getString(R.string.failed_to_reject_document))
                }
            })
        } catch (t: Exception) {
            t.printStackTrace()
            toaster.showToast(context.getString(R.string.failed_to_reject_document))

        }
    }

    /**
     * Runs on Main because it shows a dialog fragment. The callback rejects only when the user
     * confirms; the entered reason becomes the rejection message, and the same id serves as the
     * document guid.
     */
    suspend fun showRejectDialog(
        id: String,
        context: ActivityFeedActivity
    ) = withContext(Dispatchers.Main) {
        RejectLoanDocDialog.show(
            context.supportFragmentManager, id
        ) { isReject, reason ->
            if (isReject) rejectLoanDoc(id, reason, context)
        }
    }

    fun openContact(
        data: CompleteActivityDetails.OnAppUser,
        context: ActivityFeedActivity
    ) {
        val contactId = ContactId(
            ContactType.APP_USER, data.guid, data.id
        )
        // Because contactId is always built as APP_USER here, the second condition reduces to not
        // being a servicer. The full contact page opens only with the permission and for a
        // non-servicer; every other case gets the bottom sheet.
        if (userPermissions.hasPermission("show_snui_v1_mobile_contact_pages")
            && !(userPermissions.isServicer() && contactId.contactType == ContactType.APP_USER)
        ) {
            val intent = Intent(context, ContactPageActivity::class.java)
            intent.putExtra("CONTACT_ID", contactId)
            context.startActivity(intent)
        } else {
            ContactBottomSheet.newInstance(
                contactId
            ).show(
                context.supportFragmentManager,
                "ContactBottomSheet"
            )
        }
    }


    fun openAppraisal(
        action: FeedAction,
        context: ActivityFeedActivity
    ) {
        // The safe cast makes a null value or a value of any other type show the invalid-data
        // toast instead of throwing.
        val app =
            action.argument.value as? Appraisal
        if (app == null) {
            context.getString(R.string.invalid_appraisal_data)
                .let { toaster.showToast(it) }
        } else {
            // The appraisal reaches the fragment in two ways: through the shared view model's live
            // data, and as a JSON string under the APPRAISAL key. Loading is cleared before
            // navigating.
            context.viewModel2.appraisalLiveData.value = app
            context.viewModel2.loadingLiveData.value = false
            context.navController.navigate(
                R.id.activityFeedAppraisalFragment,
                bundleOf("APPRAISAL" to app.toMap().toJsonString())
            )
        }
    }

    fun viewCreditReport(
        guid: String,
        context: ActivityFeedActivity
    ) {
        // Without a passcode, the user only sees an alert with a single OK button that dismisses
        // it. The credit report opens only after a passcode exists.
        if (!passcodeUtils.isPasscodeSet) {
            val builder = AlertDialog.Builder(context).apply {
                setTitle(context.getString(R.string.sorry))
                setMessage(context.getString(R.string.create_passcode_first))
                setPositiveButton(R.string.basic_ok) { dialog, which -> dismissDialog(dialog, which) }
            }
            builder.create()
            builder.show()
        } else {
            // The PDF viewer receives a relative API path built from the guid, not a full URL.
            val resource = "/app_api/v1/view_doc/credit_report/$guid"
            context.navController.navigate(R.id.pdfViewerActivity, bundleOf("URL_EXTRA" to resource))
        }
    }

    fun handleDocumentAction(
        action: FeedAction,
        context: ActivityFeedActivity
    ) {
        // Only LoanDoc and CreditReport are handled; any other argument type does nothing. The
        // casts assume the value matches the type tag, so a mismatched value throws
        // ClassCastException.
        when (action.argument.type) {
            "LoanDoc" -> viewLoanDoc(action.argument.value as CompleteActivityDetails.OnLoanDoc, context)

            "CreditReport" -> viewCreditReport(action.argument.value as String, context)
        }
    }

    fun viewLoanDoc(
        loanDoc: CompleteActivityDetails.OnLoanDoc,
        context: ActivityFeedActivity
    ) {

        val creditAuthorization =
            context.resources.getString((R.string.credit_authorization_document))
        // When StringUtils.equals matches the document name against the localized credit
        // authorization name, REJECT_EXTRA is false. Every other document is opened with
        // REJECT_EXTRA true.
        val needsDecision = !StringUtils.equals(loanDoc.name, creditAuthorization, true)

        context.navController.navigate(
            R.id.pdfViewerActivity, bundleOf(
                "URL_EXTRA" to "/app_api/v1/view_doc/loan_doc/${loanDoc.guid}",
                "REJECT_EXTRA" to needsDecision,
                "from_activity_feed" to true,
                "LOAN_DOC_ID" to loanDoc.id
            )
        )
    }

    /**
     * Matches the button listener's two-argument shape; the button index is not used.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

    /**
     * Runs on Main so that the loading state and the bottom sheet are touched on the UI thread
     * while the assignment request is awaited. A null assignment turns loading off and shows
     * nothing.
     */
    suspend fun showDisclosures(
        assignmentGuid: String,
        abstractLoanId: Loan,
        context: ActivityFeedActivity
    ): Unit = withContext(Dispatchers.Main) {
        context.setLoading(true)
        val assignment = snServiceProvider.assignmentsApi.getAssignment(assignmentGuid).await()

        if (assignment == null) {
            context.setLoading(false)
            return@withContext
        }

        // This overload passes the loan as well, and the sheet is handed the activity's
        // navController so it can navigate by itself.
        ActivityFeedDisclosureAssignmentBottomSheet.newInstance(
            context.supportFragmentManager,
            abstractLoanId,
            assignment,
        ).setNavigator(context.navController)
    }

    /**
     * Maps the argument type to a LoanType. For example, "RemoteLoan" gives REMOTE_LOAN, while
     * "LoanDoc" or any unlisted type falls to LOAN. The value must be a String, or the cast
     * throws.
     */
    fun toAbstractLoanId(action: FeedAction): Loan {
        val id = action.argument.value as String
        val type = when (action.argument.type) {
            "UserLoanApp" -> LoanType.LOAN_APP
            "RemoteLoan" -> LoanType.REMOTE_LOAN
            else -> LoanType.LOAN
        }
        return Loan(type, id)
    }

    /**
     * Shares the abstract_loan_id bundle shape with openLoanAppDetails; only the destination
     * differs.
     */
    fun openCreditOrder(action: FeedAction, context: ActivityFeedActivity) {
        val abstractLoanId = toAbstractLoanId(action)
        val bundle = bundleOf("abstract_loan_id" to abstractLoanId)
        context.navController.navigate(R.id.creditOrderActivity, bundle)
    }

    fun openLoanAppDetails(action: FeedAction, context: ActivityFeedActivity) {
        val abstractLoanId = toAbstractLoanId(action)
        val bundle = bundleOf("abstract_loan_id" to abstractLoanId)
        context.navController.navigate(R.id.loanAppDetailsActivity, bundle)
    }

    fun showToast(text: String, context: ActivityFeedActivity) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    fun showLoanBottomSheet(action: FeedAction, context: ActivityFeedActivity) {
        LoanBottomSheet.showDialog(
            context.supportFragmentManager,
            toAbstractLoanId(action)
        )
    }
    
    /**
     * The GraphQL query blocks on execute, so this runs on IO. UI work is posted back to the main
     * thread, and the loading flag is cleared after either outcome.
     */
    suspend fun viewVoaReport(
        orderGuid: String,
        context: ActivityFeedActivity
    ) = withContext(Dispatchers.IO) {
        context.setLoading(true)
        try {
            val response = snServiceProvider
                .graphQlClient
                .query(ActivityFeedVOAQuery(orderGuid))
                .execute()
            val voa = response.data?.verificationOrder?.voaFields
            // Comparing with true makes a missing response, a missing voaFields or an unready
            // report all take the not-ready path.
            if (voa?.report_ready == true) {
                var listAccounts = emptyList<Account>()
                val accountsTemp = voa.account_report?.accounts
                
                // A ready report without an account list still opens the viewer, with an empty
                // list.
                if (accountsTemp != null) {
                    listAccounts = accountsTemp.map { Account.apiFactory(it) }
                }
                withContext(Dispatchers.Main) {
                    context.navController.navigate(
                        R.id.VOAViewerActivity, bundleOf(
                            "from_activity_feed" to true,
                            "ALLOW_VOA_REVIEW" to !voa.report_approved,
                            "accounts" to listAccounts,
                            "orderGuid" to voa.guid,
                            "voaType" to voa.voa_type
                        )
                    )
                }
            } else {
                context.runOnUiThread {
                    showVoaNotReadyToast(context)
                }
            }
        } catch (e: Exception) {
            // Any exception from the query or the mapping ends here and shows the error toast
            // instead of propagating.
            context.runOnUiThread {
                showVoaErrorToast(context)
            }
        }
        context.setLoading(false)
    }
    
    /**
     * Called only from the main thread, through runOnUiThread in viewVoaReport.
     */
    private fun showVoaNotReadyToast(activity: ActivityFeedActivity) {
        Toast.makeText(activity, activity.getString(R.string.voa_not_ready), Toast.LENGTH_SHORT)
            .show()
    }
    
    private fun showVoaErrorToast(activity: ActivityFeedActivity) {
        Toast.makeText(
            activity,
            activity.getString(R.string.error_loading_voa),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    companion object
}
