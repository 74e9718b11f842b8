/*
 * Turns taps on rows of the loan detail list into screen changes, dialogs and network calls for a
 * NewMyLoanActivity. handleNewLoanDetail is the only entry point: it stores the activity's first
 * fragment as a DocHandler, then picks a private method by the row's ListItem subtype. Loan task
 * rows are split again by task type, and disclosure assignments by the type of their single action
 * option. Subscriptions go to the activity's addDisposable6, and most errors go to handleError.
 * Screens opened for a result use codes from actionRequestCode or the fixed values 3 and 11.
 */
package app.loan2

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import app.api.ApiServices
import app.drawing.StringUtils
import app.dialogs.NewLoanAppDialog2
import app.drawing.openWebView
import app.drawing.showShortToast
import dialogs.LoadingDialog
import app.logging.AnalyticsTracker
import app.loan.ActionOption
import app.loan.ListItem
import app.loan.Loan
import app.loan.LoanDocFolder
import app.loan.LoanType
import app.loan.DocStatus
import app.session.PermissionChecker
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.views.SNProgressBar
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.forms.controllers.PendingCustomFormRequestBottomSheet
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import com.ralmetia.loans.client.utils.DocHandler
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.ContactType
import contacts.isValid
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Keeps no per-row state apart from handler. The API service serves the access rows, the
 * repository serves documents that cannot be viewed, the assignment provider fetches disclosure
 * redirects, and the permission checker answers the role and feature checks.
 */
class LoanDetailActionHandler(
    private val snServiceProvider: ApiServices,
    private val logUtils: AnalyticsTracker,
    private val loanRequestUtils: LoanRepository,
    private val assignmentProvider: AssignmentProvider,
    private val permission: PermissionChecker,
) {

    /**
     * Set at the start of every handleNewLoanDetail call and read only by uploadDocument, so it
     * always matches the fragment that was present for the current tap.
     */
    private lateinit var handler: DocHandler

    /**
     * Handles a variety of actions from the views in [NewLoanDetailsFragment]
     */
    fun handleNewLoanDetail(context: NewMyLoanActivity, newLoanDetail: ListItem) {
        // Precondition for every row type: the activity's first fragment must implement
        // DocHandler. The cast runs before the row type is examined, and first() throws when the
        // fragment manager holds no fragments.
        handler = context.supportFragmentManager.fragments.first() as DocHandler

        // Rows of any subtype not listed here are ignored.
        when (newLoanDetail) {
            is ListItem.LoanDetailsAccessItem -> fetchRequestLink(context, newLoanDetail)
            is ListItem.LoanDetailsButtonItem -> handleCreateNewLoanApp(context, newLoanDetail)
            is ListItem.LoanDetailsHeaderItem -> openLoanFolder(context, newLoanDetail)
            is ListItem.LoanDetailsInsuranceItem -> openBorrowerTask(context, newLoanDetail)
            is ListItem.LoanDetailsProgressItem -> openLoanAppSection(context, newLoanDetail)
            is ListItem.LoanDetailsRequestItem -> requestLoanAccess(context, newLoanDetail)
            is ListItem.LoanDetailsSectionGroupItem -> toggleGroupSelection(context, newLoanDetail)
            is ListItem.LoanDetailsStatusItem -> startLoanApp(context, newLoanDetail)
            is ListItem.LoanDetailsUploadItem -> uploadDocument(context, newLoanDetail)
            is ListItem.LoanDetailLoanTask -> handleLoanDetailAction(context, newLoanDetail)
            else -> { /* Nothing to do */
            }
        }

    }

    /**
     * Handles the different kinds of loan task items
     */
    private fun handleLoanDetailAction(activity: NewMyLoanActivity, item: ListItem.LoanDetailLoanTask) {
        // Prefers loanId as a LOAN and falls back to loanAppId as a LOAN_APP, or null when both
        // are missing. For example, loanId null and loanAppId "a1" gives Loan(LOAN_APP, "a1").
        // Only the ADD_TASK branch reads it.
        val loan = item.loanId?.let { Loan(loanType = LoanType.LOAN, guid = it) }
            ?: item.loanAppId?.let { Loan(loanType = LoanType.LOAN_APP, guid = it) }
        when (item.type) {
            ListItem.LoanDetailLoanTask.LoanTaskType.CONTINUE_LOAN_APP -> {
                // This branch ignores loan and always builds a LOAN_APP from loanAppId, using an
                // empty guid when that id is missing.
                val intent = Intent(activity, EmbeddedLoanAppActivity::class.java)
                    .putExtra("abstract_loan_id",
                              Loan(loanType = LoanType.LOAN_APP, guid = item.loanAppId ?: ""))
                activity.startActivity(intent)
            }
            ListItem.LoanDetailLoanTask.LoanTaskType.LOAN_DOC_FOLDER -> {
                activity.showLoanDetailsWithDocs(item.guid, item.title, item.loanId, item.loanAppId)
            }
            ListItem.LoanDetailLoanTask.LoanTaskType.LOAN_DOC -> {
                val loanDoc = item.loanDoc
                // Three outcomes. A missing or unviewable document is looked up through the
                // repository and shown as a requirement sheet. A rejected document seen by an app
                // user opens in-place as a PDF fragment. Anything else opens the PDF activity. For
                // example, a viewable REJECTED document seen by a user who is not an app user
                // takes the third path.
                if (loanDoc == null || !loanDoc.isCanView) {
                    // When loanDoc is null, the lookup is made with a null doc.
                    loanRequestUtils.getAppUser(doc = loanDoc?.guid).subscribe({ loanRequestUserResponse ->
                        // The fetched document names no loan; the row's document has it from the folder.
                        LoanRequirementBottomSheet.show(activity.supportFragmentManager,
                                                        loan = loanRequestUserResponse.loanId ?: loanDoc?.loanId,
                                                        loanDoc = loanRequestUserResponse)
                    }, activity::handleError)
                } else if (loanDoc.status == DocStatus.REJECTED && permission.isAppUser()) {
                    // The viewer replaces the list container and is put on the back stack, so Back
                    // returns to the list.
                    activity.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.new_loan_details_fragment_container,
                           PdfViewerFragmentNew.newInstance(loanDoc))
                        .addToBackStack("")
                        .commit()
                } else {
                    // REJECT_EXTRA carries whether the current user is a servicer, and the result
                    // comes back under request code 3.
                    val intent = Intent(activity, PdfViewerActivity::class.java)
                        .putExtra("URL_EXTRA", loanDoc.imageUrl)
                        .putExtra("LOAN_DOC_GUID", loanDoc.guid)
                        .putExtra("LOAN_DOC_ID", loanDoc.id)
                        .putExtra("REJECT_EXTRA", permission.isServicer())
                        .putExtra("URL_DIRECT", true)
                    activity.startActivityForResult(intent, 3)
                }
            }
            ListItem.LoanDetailLoanTask.LoanTaskType.CUSTOM_FORM_REQUEST -> {
                // Only app users whose task shows no call-to-action button open the form directly.
                // Everyone else, including app users with a visible button, gets the
                // pending-request sheet.
                if (permission.isAppUser() && !item.ctaButtonVisible) {
                    val intent = Intent(activity, CustomFormRequestActivity::class.java)
                        .putExtra("REQUEST_GUID", item.guid)
                    activity.startActivity(intent)
                } else {
                    PendingCustomFormRequestBottomSheet.showSheet(activity.supportFragmentManager, item)
                }
            }
            ListItem.LoanDetailLoanTask.LoanTaskType.DISCLOSURE_ASSIGNMENT -> {
                handleDisclosureAction(activity, item)
            }
            ListItem.LoanDetailLoanTask.LoanTaskType.ADD_TASK -> {
                // loan is null here when the task has neither a loanId nor a loanAppId.
                LoanRequirementBottomSheet.show(activity.supportFragmentManager,
                                                loan = loan,
                                                loanDoc = null,
                                                legacyDocName = item.docName)
            }
            else -> {
            }
        }
    }

    private fun handleCreateNewLoanApp(activity: NewMyLoanActivity, item: ListItem.LoanDetailsButtonItem) {
        // Button types other than CREATE_NEW_LOAN_APP do nothing.
        if (item.buttonType == ListItem.LoanDetailsButtonItem.ButtonType.CREATE_NEW_LOAN_APP) {
            // Users with no loan apps go straight into a new multi-loan app. Others first get the
            // new-app dialog, the same choice startLoanApp makes for a blank id.
            if (activity.hasNoLoanApps) {
                activity.startActivity(Intent(activity, EmbeddedLoanAppActivity::class.java)
                                           .putExtra("for_multi_loan_app", true))
            } else {
                NewLoanAppDialog2.factory
                    .create(activity).show()
            }
        }
    }

    /**
     * Handles disclosure assignments
     */
    private fun handleDisclosureAction(activity: NewMyLoanActivity, item: ListItem.LoanDetailLoanTask) {
        // Tasks without an assignment are ignored.
        val assignment = item.assignment ?: return
        // With zero or several options, the sheet lets the user choose, and the Loan is always of
        // type LOAN with an empty guid when loanId is null. Only an assignment with exactly one
        // option is acted on directly below.
        if (assignment.actionOptions.size != 1) {
            DisclosureAssignmentBottomSheet.showFor(activity.supportFragmentManager,
                                                           Loan(LoanType.LOAN, item.loanId ?: ""),
                                                           assignment)
            return
        }
        // Option types are matched as exact strings. Any type not listed falls into the empty
        // else.
        when (assignment.actionOptions.first().type) {
            "accept",
            "view",
            "print",
            -> {
                // accept, view and print share one redirect request and, unlike esign, show no
                // loading dialog.
                activity.addDisposable6(assignmentProvider.getAssignmentRedirect(assignment).subscribe({
                    if (!it.isTwoFactorNeeded) {
                        val intent = Intent(activity, PdfViewerActivity::class.java)
                            .putExtra("URL_EXTRA", it.url)
                            .putExtra("URL_DIRECT", true)
                        // Accept opens the PDF with sharing off and acceptance on, while view and
                        // print do the opposite. The request codes work out to 6 for accept, 5 for
                        // view and 7 for print.
                        if (assignment.actionOptions.first().type == "accept") {
                            intent.putExtra("ALLOW_SHARE", false)
                                .putExtra("ACCEPT_EXTRA", true)
                        } else {
                            intent.putExtra("ALLOW_SHARE", true)
                                .putExtra("ACCEPT_EXTRA", false)
                        }
                        activity.startActivityForResult(intent, actionRequestCode(assignment.actionOptions.first()))
                    } else {
                        // When the redirect needs two-factor, the assignment and its option go to
                        // TwoFactorAuthDialog with origin 103 under request code 11, the same as
                        // in the esign branch.
                        val intent = Intent(activity, TwoFactorAuthDialog::class.java)
                            .putExtra("assignment", assignment)
                            .putExtra("actionOption", assignment.actionOptions.first())
                            .putExtra("origin", 103)
                        activity.startActivityForResult(intent, 11)
                    }
                }, activity::handleError))
            }
            "upload", "upload_disclosure_doc" -> {
                // The upload only happens when the first fragment is a DocHandlerFragment.
                // Otherwise the tap has no effect, and the scan branch below behaves the same way.
                activity.supportFragmentManager.fragments.first().let {
                    if (it is DocHandlerFragment) {
                        it.uploadDoc(assignment)
                    }
                }
            }
            "scan", "scan_disclosure_doc" -> {
                activity.supportFragmentManager.fragments.first().let {
                    if (it is DocHandlerFragment) {
                        it.scanDocForAssignment(assignment)
                    }
                }
            }
            "esign" -> {
                // The loading dialog is dismissed in both the success and the error callback, so
                // it never outlives the request.
                val loadingDialog = LoadingDialog.show(activity, R.string.disclosures_loading_esign)

                activity.addDisposable6(assignmentProvider.getAssignmentRedirect(assignment).subscribe({
                    loadingDialog.dismiss()
                    if (!it.isTwoFactorNeeded) {
                        // If the redirect forbids completion on mobile, only an alert that cannot
                        // be cancelled is shown.
                        if (it.isAllowOnMobile) {
                            // Redirects of type "view" or "pdf" open in the PDF viewer. Any other
                            // type opens EsignActivity, with the assignment label as the title.
                            // Both use request code 8, since the option type here is esign.
                            if (it.urlType == "view" || it.urlType == "pdf") {
                                val intent = Intent(activity, PdfViewerActivity::class.java)
                                    .putExtra("URL_EXTRA", it.url)
                                    .putExtra("URL_DIRECT", true)
                                    .putExtra("ALLOW_SHARE", true)
                                    .putExtra("ACCEPT_EXTRA", false)
                                activity.startActivityForResult(intent, actionRequestCode(assignment.actionOptions.first()))
                            } else {
                                val intent = Intent(activity, EsignActivity::class.java)
                                    .putExtra("esign_url", it.url)
                                    .putExtra("title", assignment.label)
                                activity.startActivityForResult(intent, actionRequestCode(assignment.actionOptions.first()))
                            }
                        } else {
                            val builder = AlertDialog.Builder(activity)
                                .setTitle(R.string.unable_to_complete_on_mobile)
                                .setMessage(R.string.unable_to_complete_on_mobile_message)
                                .setPositiveButton(R.string.basic_ok, null)
                                .setCancelable(false)
                            builder.show()
                        }
                    } else {
                        val intent = Intent(activity, TwoFactorAuthDialog::class.java)
                            .putExtra("assignment", assignment)
                            .putExtra("actionOption", assignment.actionOptions.first())
                            .putExtra("origin", 103)
                        activity.startActivityForResult(intent, 11)
                    }
                }, {
                    loadingDialog.dismiss()
                    activity.handleError(it)
                }))
            }
            "contact" -> {
                val contactId = assignment.assignee?.contactId
                // The contact page opens only when the feature permission is granted, and never
                // when a servicer looks at an app-user contact. For example, a servicer with the
                // permission and an APP_USER contact falls through to the bottom sheet.
                if (permission.hasPermission("show_snui_v1_mobile_contact_pages") && !(permission.isServicer() && contactId?.contactType == ContactType.APP_USER)) {
                    val intent = Intent(activity, ContactPageActivity::class.java)
                        .putExtra("CONTACT_ID", contactId)
                    activity.startActivity(intent)
                } else {
                    // The bottom sheet is loaded by id when the id is valid, and built from the
                    // assignee object otherwise. A null assignee shows nothing.
                    if (contactId?.isValid() == true) {
                        ContactBottomSheet.factory.newInstanceById(contactId).show(activity.supportFragmentManager, "ContactBottomSheet")
                    } else {
                        val contact = assignment.assignee
                        if (contact != null) {
                            ContactBottomSheet.factory.newInstance(contact).show(activity.supportFragmentManager, "ContactBottomSheet")
                        }
                    }
                }

            }
            else -> {
            }
        }
    }

    /**
     * Maps an option type to the request code used with startActivityForResult. Unknown types give
     * -1.
     */
    private fun actionRequestCode(option: ActionOption): Int {
        return when (option.type) {
            "upload" -> 1
            "view" -> 5
            "accept" -> 6
            "print" -> 7
            "esign" -> 8
            "upload_disclosure_doc" -> 9
            "custom_form_request" -> 10
            else -> -1
        }
    }

    private fun openLoanFolder(activity: NewMyLoanActivity, item: ListItem.LoanDetailsHeaderItem) {
        activity.showLoanDetailsForRequest(item.loanGuid, item.loanAppGuid)
    }

    private fun openLoanAppSection(activity: NewMyLoanActivity, item: ListItem.LoanDetailsProgressItem) {
        activity.showLoanDetailsForFolder(item.folderGuid)
    }

    private fun toggleGroupSelection(activity: NewMyLoanActivity, item: ListItem.LoanDetailsSectionGroupItem) {
        // Collapsing reloads the list using the part of id() that StringUtils.substringAfter
        // returns for "group", or an empty string when id() is null.
        if (item.isExpanded) {
            item.isExpanded = false

            val section = item.id()
            // With an id() of "group42", the list reloads for "42".
            activity.showLoanDetailsById(section?.let { StringUtils.substringAfter(it, "group") } ?: "")
        } else {
            item.isExpanded = true
            // filterNotNull hands over a new list, so later changes to item.items do not reach the
            // updated list.
            activity.updateLoanDetailsList(id = item.id() ?: "", list = item.items.filterNotNull())
        }
    }

    /**
     * The row's activation route is passed on unchanged to the borrower task screen.
     */
    private fun openBorrowerTask(activity: NewMyLoanActivity, item: ListItem.LoanDetailsInsuranceItem) {
        val intent = Intent(activity, BorrowerTaskActivity::class.java)
            .putExtra("route", item.activationRoute)
        activity.startActivity(intent)
    }

    private fun fetchRequestLink(activity: NewMyLoanActivity, item: ListItem.LoanDetailsAccessItem) {
        // The progress bar is shown before the call and hidden in the success or error callback.
        activity.findViewById<SNProgressBar>(R.id.webview_progress).visibility = View.VISIBLE
        // The second argument is the inverse of isChecked, so each tap flips the request state.
        activity.addDisposable6(snServiceProvider.service.newLoanAccessRequest(item.loanId.orEmpty(), !item.isChecked)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                activity.findViewById<SNProgressBar>(R.id.webview_progress).visibility = View.GONE
                // The response must hold a "request_link" entry that is a String. Map.getValue
                // throws when the key is absent.
                val linkUrl = it.getValue("request_link") as String
                // The web view result comes back under the request code stored in resources, not
                // under the codes from actionRequestCode.
                openWebView(activity, linkUrl, null, isPdf = false, requestCode = activity.resources.getInteger(R.integer.webview_request_code))
            }, {
                activity.findViewById<SNProgressBar>(R.id.webview_progress).visibility = View.GONE
                activity.handleError(it)
            }))
    }

    private fun requestLoanAccess(activity: NewMyLoanActivity, item: ListItem.LoanDetailsRequestItem) {
        // A missing loanId is sent as an empty string. Success shows a toast, while failures are
        // only printed and recorded through the tracker, so the user sees no error message.
        activity.addDisposable6(snServiceProvider.service.requestLoanAccess(item.loanId ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                           showShortToast(activity, activity.getString(R.string.loan_bottom_sheet_successfully_requested_access))
                       }, {
                it.printStackTrace()
                logUtils.recordError(it)
            }))

    }

    private fun startLoanApp(activity: NewMyLoanActivity, item: ListItem.LoanDetailsStatusItem) {
        val loanAppId = item.loanAppId
        // Null, empty or whitespace-only ids, such as "  ", all take the new-app path.
        if (loanAppId.isNullOrBlank()) {
            if (activity.hasNoLoanApps) {
                activity.startActivity(Intent(activity, EmbeddedLoanAppActivity::class.java)
                                           .putExtra("for_multi_loan_app", true))
            } else {
                NewLoanAppDialog2.factory
                    .create(activity).show()
            }
        } else {
            val intent = Intent(activity, EmbeddedLoanAppActivity::class.java)
            val loan = Loan(loanType = LoanType.LOAN_APP, guid = loanAppId)
            intent.putExtra("abstract_loan_id", loan)
            activity.startActivity(intent)
        }
    }

    private fun uploadDocument(activity: NewMyLoanActivity, item: ListItem.LoanDetailsUploadItem) {
        // The folder name is read from the first fragment cast to NewLoanDetailsFragment, which is
        // a different cast from the DocHandler stored in handler. A null folder name becomes "".
        val docFolderName =
            (activity.supportFragmentManager.fragments.first() as NewLoanDetailsFragment).folderName
        val callback = handler
        // Every missing guid becomes "", so the folder always carries both a LOAN and a LOAN_APP
        // object, even when one of them has an empty guid.
        val folder = LoanDocFolder(folderName = docFolderName ?: "",
                                   folderGuid = item.folderGuid ?: "",
                                   loan = Loan(loanType = LoanType.LOAN, guid = item.loanGuid ?: ""),
                                   loanApp = Loan(loanType = LoanType.LOAN_APP, guid = item.appGuid ?: ""))
        // Taking a picture wins when both flags are set. When neither flag is set, nothing
        // happens.
        if (item.takePictureSelected) {
            callback.scanDoc(loanDocFolder = folder, taskHint = "DOCS_add_new_take_picture", sourceName = item.source)
        } else if (item.uploadSelected) {
            callback.uploadDoc(loanDocFolder = folder, taskHint = "DOCS_add_new_send_file", sourceName = item.source)
        }
    }
}
