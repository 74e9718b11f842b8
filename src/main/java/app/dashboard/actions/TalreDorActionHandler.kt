/*
 * Turns taps on dashboard components into bottom sheets, navigation actions and activity launches.
 * `handle` records the top fragment as a `DocHandler` when one of three dashboard destinations is
 * showing. It then picks a private handler by the `ComponentModel` subtype, and that handler
 * switches on an action string; action strings it does not list do nothing. Disclosure task cards
 * with one option either act at once or fetch a redirect through `AssignmentProvider` and hand the
 * subscription to the activity. The loaded response then opens a PDF viewer, the e-sign screen or
 * a two-factor dialog, using request codes from `getRequestCode`.
 */
package app.dashboard.actions

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.core.os.bundleOf
import app.api.ApiServices
import app.drawing.DateUtils2
import app.drawing.topFragment
import app.loan.ActionOption
import app.loan.AssignmentRedirectResponse
import app.loan.DocStatus
import app.loan.Loan
import app.loan.LoanDoc
import app.loan.LoanType
import app.loan2.AssignmentProvider
import com.ralmetia.loans.client.utils.DocHandler
import app.loan2.LoanRepository
import app.logging.AnalyticsTracker
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.session.PermissionChecker as Permissions
import talredor.TalreDorDirections
import cards.ComponentModel
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.borrower.dashboard.views.AddDocumentBottomSheet
import com.ralmetia.borrower.dashboard.views.EditDocBottomSheet
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.isValid
import data.borrower.BorrowerContext
import dialogs.LoadingDialog

/**
 * The constructor dependencies are used only inside the handlers. The one value kept between calls
 * is `docHandler`.
 */
class TalreDorActionHandler(
        private val snServiceProvider: ApiServices,
        private val logUtils: AnalyticsTracker,
        private val loanRequestUtils: LoanRepository,
        private val assignmentProvider: AssignmentProvider,
        private val permission: Permissions,
        private val prefs: AppPrefs
) {

    /**
     * Starts as null and is written only by `handle` when the current destination label matches.
     * On other screens it keeps whatever an earlier call stored.
     */
    private var docHandler: DocHandler? = null

    /**
     * Expects a `DocHandler` fragment on top of the stack for the three listed destinations. The
     * plain `as` cast throws `ClassCastException` if the top fragment is of another type.
     */
    fun handle(context: TalreDorActivity, talreDorItem: ComponentModel) {
        // Only dashboard screens host a document handler on top of the fragment stack
        if(context.navController.currentDestination?.label == "TalreDorMainFragment" ||
                context.navController.currentDestination?.label == "TalreDorCompletedTasksFragment"  ||
                context.navController.currentDestination?.label == "TalreDorFolderFragment"){
            docHandler = context.supportFragmentManager.topFragment() as DocHandler
        }
        // Component subtypes not listed here fall into the empty `else` branch, so the tap has no
        // effect.
        when (talreDorItem) {
            is ComponentModel.SmallButton -> handleUploadAction(context, talreDorItem)
            is ComponentModel.TaskCard -> handleNavigation(context, talreDorItem)
            is ComponentModel.ExpansionCard -> handleTaskExpansion(context,talreDorItem)
            is ComponentModel.AddDocPane -> handleAddDocumentMenu(context, talreDorItem)
            is ComponentModel.Document -> handleDocumentAction(context, talreDorItem)
            else -> {
            }
        }
    }

    /**
     * Reacts only to the "addDocumentMenu" action. The new folder takes its name from the
     * activity's `pendingTitle`.
     */
    private fun handleAddDocumentMenu(activity: TalreDorActivity, pane: ComponentModel.AddDocPane) {
        if (pane.action == "addDocumentMenu") {
            AddDocumentBottomSheet.FACTORY.newInstance(
                    activity.supportFragmentManager,
                    activity.flowTag,
                    loanAppGuid = pane.loanAppGuid,
                    loanGuid = pane.loanGuid,
                    loanDocFolderName = activity.pendingTitle
            )
        }
    }

    /**
     * Both review and view clear the activity's unread count and open the same PDF viewer
     * destination with a `LoanDoc` under "loan_doc". A null guid or title becomes an empty string.
     */
    private fun handleDocumentAction(activity: TalreDorActivity, document: ComponentModel.Document) {
        when (document.action) {

            "editDocument" -> {
                EditDocBottomSheet.show(
                        activity.supportFragmentManager,
                        document.title ?: "",
                        document.docData
                )
            }
            "reviewDocument" -> {
                activity.unreadCount = 0
                // For a review, the document is passed as REJECTED and its status text goes into
                // `notes`. Loan and loan-app references are attached only when their guids are
                // non-null, so a document with only `loanAppGuid` gets a null `loanID`.
                activity.navController.navigate(R.id.pdfViewerFragmentNew, bundleOf(
                        "loan_doc" to LoanDoc(
                                guid = document.guid ?: "",
                                name = document.title ?: "",
                                image_url = document.url,
                                can_view = true,
                                status = DocStatus.REJECTED,
                                notes = document.status ?: "",
                                loanID = document.loanGuid?.let { Loan(LoanType.LOAN, it) },
                                loanAppID = document.loanAppGuid?.let { Loan(LoanType.LOAN_APP, it) }
                        )
                ))
            }
            "viewDocument" -> {
                activity.unreadCount = 0
                activity.navController.navigate(R.id.pdfViewerFragmentNew, bundleOf(
                        "loan_doc" to LoanDoc(
                                guid = document.guid ?: "",
                                name = document.title ?: "",
                                image_url = document.url,
                                can_view = true,
                        )
                ))
            }
        }
    }

    private fun handleTaskExpansion(activity: TalreDorActivity, card: ComponentModel.ExpansionCard) {
        // Maps the card's footer action to a generated navigation direction. Any other value gives
        // null, and the `let` below then skips navigation.
        val action = when(card.footerAction){
            "expandProgress" -> TalreDorDirections.toLoanProgress()
            "expandLoanDetails" -> TalreDorDirections.toLoanDetails()
            "viewCompletedTasks" -> TalreDorDirections.toCompletedTasks()
            else -> null
        }
        action?.let { activity.navController.navigate(it) }
    }

    private fun handleUploadAction(activity: TalreDorActivity, button: ComponentModel.SmallButton){

        // "addDocumentMenu" behaves the same as the add-document pane, naming the folder after
        // `pendingTitle`.
        when(button.action){
            "addDocumentMenu" -> {
                AddDocumentBottomSheet.FACTORY.newInstance(
                        activity.supportFragmentManager,
                        activity.flowTag,
                        loanAppGuid = button.loanAppGuid,
                        loanGuid = button.loanGuid,
                        loanDocFolderName = activity.pendingTitle
                )
            }
            "upload_document" -> {
                // With multi-document upload enabled, the folder name is the `new_scan` string
                // filled with today's formatted date, rather than `pendingTitle`.
                if (permission.hasPermission("borrower_multi_doc_upload_enabled")) {
                    AddDocumentBottomSheet.FACTORY.newInstance(
                            activity.supportFragmentManager,
                            activity.flowTag,
                            loanAppGuid = button.loanAppGuid,
                            loanGuid = button.loanGuid,
                            loanDocFolderName = activity.getString(R.string.new_scan, DateUtils2.formatDate(java.util.Calendar.getInstance().time))
                    )
                }
                else{
                    // Derives the loan reference from the borrower context. A LOAN context with
                    // guid "abc" gives `Loan(LOAN, "abc")`, any other context type gives
                    // `LOAN_APP`, and a missing context falls back to `Loan(LOAN, "")`.
                    val loan = activity.borrowerContext?.let {
                        Loan(
                                if (it.contextType == BorrowerContext.ContextType.LOAN) LoanType.LOAN else LoanType.LOAN_APP,
                                it.guid
                        )
                    } ?: run {
                        Loan(LoanType.LOAN, "")
                    }

                    LoanRequirementBottomSheet.show(activity.supportFragmentManager, loan, null)

                }
            }
            "viewCompletedTasks" -> {
                activity.navController.navigate(TalreDorDirections.toCompletedTasks())
            }
        }
    }

    private fun handleNavigation(activity: TalreDorActivity, taskCard: ComponentModel.TaskCard) {

        // A card with non-blank unactionable text only shows that text as a short toast and
        // returns before any action is read. Null or blank text lets the action proceed.
        if(!taskCard.unactionableText.isNullOrBlank()){
            Toast.makeText(activity, taskCard.unactionableText ?: "", Toast.LENGTH_SHORT).show()
            return
        }

        when(taskCard.action){
            "createNewLoanApp" -> {
                activity.navController.navigate(R.id.embeddedLoanAppActivity, Bundle().apply {
                    // The `for_multi_loan_app` flag is the only argument, so no existing loan id
                    // is sent for a new application.
                    putBoolean("for_multi_loan_app", true)
                })
            }
            "continueLoanApp" -> {
                // A null card guid becomes an empty `LOAN_APP` id rather than stopping navigation.
                val loan = Loan(
                        LoanType.LOAN_APP,
                        taskCard.guid ?: "",
                )
                activity.navController.navigate(R.id.embeddedLoanAppActivity, bundleOf("abstract_loan_id" to loan))

            }
            "giveConsent" -> {
                activity.navController.navigate(R.id.customFormRequestActivity, Bundle().apply {
                    // The guid is put as is, so the extra may be null.
                    putString("REQUEST_GUID", taskCard.guid)
                })
            }
            "uploadDocument" -> {
                // The multi-upload permission picks the destination. It is the folder fragment
                // with "guid"/"title" arguments when set, or `newMyLoanActivity` with folder
                // arguments and the bottom nav hidden otherwise.
                if (permission.hasPermission("borrower_multi_doc_upload_enabled")) {
                    activity.navController.navigate(R.id.TalreDorFolderFragment, Bundle().apply {
                        putString("guid", taskCard.guid)
                        putString("title", taskCard.title)
                    })
                }
                else {
                    activity.navController.navigate(R.id.newMyLoanActivity, Bundle().apply {
                        putBoolean("showFolder", true)
                        putBoolean("showBottomNav", false)
                        putString("folder_guid", taskCard.guid)
                        putString("folder_name", taskCard.title)
                    })
                }
            }
            "startDisclosureAssignment" -> {
                handleDisclosureAction(activity, taskCard)
            }
            "borrowerTask" -> {
                activity.navController.navigate(R.id.borrowerTaskActivity, Bundle().apply {
                    putString("route", taskCard.activationRoute)
                })
            }
        }
    }

    /**
     * Does nothing when the card has no assignment.
     */
    private fun handleDisclosureAction(context: TalreDorActivity, taskCard: ComponentModel.TaskCard) {
        val assignment = taskCard.assignment
        assignment?.let {
            val loanGuid = context.borrowerContext?.guid
            // Only an assignment with exactly one action option is acted on directly. Zero or
            // several options open `DisclosureAssignmentBottomSheet` for a LOAN built from the
            // borrower-context guid, or "" when there is no context.
            if (assignment.actionOptions.size == 1) {
                when (assignment.actionOptions.first().type) {
                    "upload", "upload_disclosure_doc" -> {
                        (context.supportFragmentManager.fragments.first() as? DocHandlerFragment)?.uploadDoc(assignment)
                    }
                    "scan", "scan_disclosure_doc" -> {
                        (context.supportFragmentManager.fragments.first() as? DocHandlerFragment)?.scanDocForAssignment(assignment)
                    }
                    "esign" -> {
                        // The task guid is written to prefs before the redirect request starts.
                        prefs.setString(StringPref.DOCMAGIC_TASK_GUID, taskCard.guid)
                        // The loading dialog is dismissed on both paths: inside `onEsignLoaded` on
                        // success, and just before `onEsignError` on failure.
                        val dialog =  LoadingDialog.show(context, R.string.disclosures_loading_esign)
                        context.addDisposable2(assignmentProvider.getAssignmentRedirect(assignment)
                                .subscribe({
                                    // `this` is the handler itself, passed so the callback can
                                    // call `getRequestCode`.
                                    onEsignLoaded(dialog, context, this, taskCard, it)
                                }, {
                                    dialog.dismiss()
                                    onEsignError(context, it)
                                }))
                    }
                    "accept", "view", "print" -> {
                        // Unlike e-sign, accept/view/print fetch the redirect without a loading
                        // dialog.
                        context.addDisposable2(assignmentProvider.getAssignmentRedirect(assignment)
                                .subscribe({
                                    onDisclosureLoaded(context, taskCard, this, it)
                                }, {
                                    onDisclosureError(context, it)
                                }))
                    }
                    "contact" -> {
                        // Without this permission a bottom sheet is used: a contact sheet when the
                        // assignee's contact id is non-null and valid, otherwise an assignment
                        // sheet. If there is no assignee, nothing is shown.
                        if(!permission.hasPermission("show_snui_v1_mobile_contact_pages")) {
                            val contactId = assignment.assignee?.contactId
                            if (contactId != null && contactId.isValid()) {
                                ContactBottomSheet.newContactSheet(contactId)
                                        .show(context.supportFragmentManager, "ContactBottomSheet")
                            } else {
                                assignment.assignee?.let {
                                    ContactBottomSheet.newAssignmentSheet(it)
                                            .show(context.supportFragmentManager, "ContactBottomSheet")
                                }
                            }
                        }
                        else{
                            // With the permission, the contact page is opened directly, and
                            // "CONTACT_ID" may be null when the assignee or its id is missing.
                            val intent = Intent(context, ContactPageActivity::class.java)
                            intent.putExtra("CONTACT_ID", assignment.assignee?.contactId)
                            context.startActivity(intent)
                        }

                    }
                }
            } else {
                DisclosureAssignmentBottomSheet.showFor(context.supportFragmentManager, Loan(LoanType.LOAN, loanGuid
                        ?: ""), assignment)
            }
        }
    }

    /**
     * The `!!` on `taskCard.assignment` relies on `handleDisclosureAction` having reached here
     * only for a non-null assignment. The card's single option decides the flags and the request
     * code.
     */
    private fun onDisclosureLoaded(context: TalreDorActivity, taskCard: ComponentModel.TaskCard, actionHandler: TalreDorActionHandler, response: AssignmentRedirectResponse) {
        if (!response.isTwoFactorNeeded) {
            val url = response.url
            val intent = Intent(context, PdfViewerActivity::class.java)
            intent.putExtra("URL_EXTRA", url)
            intent.putExtra("URL_DIRECT", true)
            // An "accept" option opens the viewer with sharing off and accept mode on. "view" and
            // "print" allow sharing and get request codes 5 and 7, while "accept" gets 6.
            if (taskCard.assignment!!.actionOptions.first().type == "accept") {
                intent.putExtra("ALLOW_SHARE", false)
                intent.putExtra("ACCEPT_EXTRA", true)
            } else {
                intent.putExtra("ALLOW_SHARE", true)
                intent.putExtra("ACCEPT_EXTRA", false)
            }
            context.startActivityForResult(intent, actionHandler.getRequestCode(taskCard.assignment!!.actionOptions.first()))
        } else {
            // When two-factor is needed, no URL is opened. The dialog gets the assignment, its
            // first option, origin 103 and request code 11, the same as on the e-sign path.
            val intent = Intent(context, TwoFactorAuthDialog::class.java)
            intent.putExtra("assignment", taskCard.assignment)
            // Casting to `Parcelable` selects that `putExtra` overload for the action option.
            intent.putExtra("actionOption", taskCard.assignment!!.actionOptions.first() as Parcelable)
            intent.putExtra("origin", 103)
            context.startActivityForResult(intent, 11)
        }
    }

    private fun onDisclosureError(context: TalreDorActivity, error: Throwable) {
        context.handleError(error)
    }

    /**
     * The dialog is dismissed first, so it closes on every success branch.
     */
    private fun onEsignLoaded(dialog: LoadingDialog, context: TalreDorActivity, actionHandler: TalreDorActionHandler, taskCard: ComponentModel.TaskCard, response: AssignmentRedirectResponse) {
        dialog.dismiss()
        if (!response.isTwoFactorNeeded) {
            // If the redirect cannot be completed on mobile, a non-cancelable alert with only an
            // OK button is shown and nothing else is launched.
            if (response.isAllowOnMobile) {
                // A "view" or "pdf" URL type opens the shareable PDF viewer. Any other type opens
                // `EsignActivity` with the URL and the assignment label as title. Both use request
                // code 8 for an "esign" option.
                when (response.urlType) {
                    "view", "pdf" -> {
                        val url = response.url
                        val intent = Intent(context, PdfViewerActivity::class.java)
                        intent.putExtra("URL_EXTRA", url)
                        intent.putExtra("URL_DIRECT", true)
                        intent.putExtra("ALLOW_SHARE", true)
                        intent.putExtra("ACCEPT_EXTRA", false)
                        context.startActivityForResult(intent, actionHandler.getRequestCode(taskCard.assignment!!.actionOptions.first()))
                    }
                    else -> {
                        val intent = Intent(context, EsignActivity::class.java)
                        intent.putExtra("esign_url", response.url)
                        intent.putExtra("title", taskCard.assignment!!.label)
                        context.startActivityForResult(intent, actionHandler.getRequestCode(taskCard.assignment!!.actionOptions.first()))
                    }
                }
            } else {
                AlertDialog.Builder(context).apply {
                    setTitle(R.string.unable_to_complete_on_mobile)
                    setMessage(R.string.unable_to_complete_on_mobile_message)
                    setPositiveButton(R.string.basic_ok, null)
                    setCancelable(false)
                    show()
                }
            }
        } else {
            val intent = Intent(context, TwoFactorAuthDialog::class.java)
            intent.putExtra("assignment", taskCard.assignment)
            intent.putExtra("actionOption", taskCard.assignment!!.actionOptions.first() as Parcelable)
            intent.putExtra("origin", 103)
            context.startActivityForResult(intent, 11)
        }
    }

    private fun onEsignError(context: TalreDorActivity, error: Throwable) {
        context.handleError(error)
    }

    /**
     * Maps an action option type to the request code the caller passes to
     * `startActivityForResult`. For example "esign" gives 8 and "accept" gives 6. Unlisted types
     * give -1, and a negative request code means Android delivers no result to `onActivityResult`.
     */
    private fun getRequestCode(actionOption: ActionOption): Int {
        return when (actionOption.type) {
            "upload" -> 1
            "upload_disclosure_doc" -> 9
            "esign" -> 8
            "print" -> 7
            "view" -> 5
            "accept" -> 6
            "custom_form_request" -> 10
            else -> -1
        }
    }
}
