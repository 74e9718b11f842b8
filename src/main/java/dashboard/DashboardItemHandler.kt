/*
 * Turns a tap on a dashboard component into a navigation route or an activity launch. dispatchItem
 * chooses a handler by the component's subtype. Each handler then compares the item's action or
 * footerAction string, and a string it does not recognize does nothing. Navigation only happens
 * when a NavController is supplied; when it is null, those taps are ignored. A disclosure task
 * with a single action option fetches a redirect from the assignment provider and opens a PDF
 * viewer, an e-sign screen or a two-factor dialog for a result, using request codes from
 * disclosureActionCode, and the subscription is handed to the activity through addDisposable.
 */
package dashboard

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.navigation.NavController

import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.TEMPpdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog

import app.loan.ActionOption
import app.loan.Loan

import contacts.isValid
import cards.ComponentModel
import obsaFen.screens.Screen
import dialogs.LoadingDialog
import app.docs.timestamp

/**
 * Routes taps on dashboard components to navigation destinations or activities.
 */
class DashboardItemHandler (
    private val permissions: app.session.PermissionChecker,
    private val assignmentProvider: app.loan2.AssignmentProvider
){

    /**
     * Checks the item's subtype in this order and calls one handler; an item of any other subtype
     * is ignored. SmallButton goes to handleTaskItem and TaskCard goes to handleActionItem. Only
     * the handlers that start activities or call activity methods receive the context.
     */
    fun dispatchItem(context: TalreDorComposeActivity, item: ComponentModel, navController: NavController?){
        if (item is ComponentModel.SmallButton){
            handleTaskItem(item, navController)
        } else if (item is ComponentModel.TaskCard) {
            handleActionItem(item,navController, context)
        } else if (item is ComponentModel.Document) {
            handleDocumentAction(item, navController, context)
        } else if (item is ComponentModel.ExpansionCard) {
            handleExpandClick(item, navController)
        } else if (item is ComponentModel.QuickLink) {
            handleLinkItem(item, navController, context)
        } else if (item is ComponentModel.AddDocPane) {
            handleAddDocumentMenu(item, navController)
        } else if (item is ComponentModel.FeedCard) {
            handleExpandLoanItem(item, navController)
        } else if (item is ComponentModel.CallToActionCard){
            handleShareFlowItem(item, navController)
        }
    }

    //when a user clicks a document item, this function will perform the applicable action
    private fun handleDocumentAction(item: ComponentModel.Document, navController: NavController?, activity: TalreDorComposeActivity){
        // A document with no action string returns here, so nothing opens and no route is pushed.
        val action = item.action ?: return

        if(action == "viewDocument"){
            val viewIntent = Intent(activity, TEMPpdfViewerActivity::class.java)
            // A missing title or guid becomes an empty string so LoanDoc can still be built, while
            // the url is passed through unchanged; can_view is always true for this path.
            viewIntent.putExtra("loan_doc", app.loan.LoanDoc(name = item.title ?: "", image_url = item.url, guid = item.guid ?: "", can_view = true))
            activity.startActivity(viewIntent)
        } else if (action == "reviewDocument") {
            val viewIntent = Intent(activity, TEMPpdfViewerActivity::class.java)
            // A reviewed document is always opened as REJECTED, and the item's status is reused as
            // the reject reason (the notes the viewer shows). Related loan and loan app are
            // attached only when their guids exist.
            viewIntent.putExtra("loan_doc", app.loan.LoanDoc(name = item.title ?: "", image_url = item.url, guid = item.guid ?: "", can_view = true, status = app.loan.DocStatus.REJECTED, notes = item.status ?: "", loanID = item.loanGuid?.let { Loan(app.loan.LoanType.LOAN, it) }, loanAppID = item.loanAppGuid?.let { Loan(
                app.loan.LoanType.LOAN_APP, it) }))
            activity.startActivity(viewIntent)
        } else if(action == "editDocument"){
            // Editing needs both the document's draft data and a NavController; if either is
            // missing the tap does nothing. The draft's timestamp becomes the EditDraft route
            // argument, and an empty string is used when it has none.
            if (item.docData != null && navController != null){
                navController.navigate(Screen.EditDraft.createRoute(item.docData?.timestamp ?: ""))
            }
        }
    }

    private fun handleShareFlowItem(item: ComponentModel.CallToActionCard, navController: NavController?){
        // share_app pushes the simplified share flow with launchSingleTop, so repeated taps do not
        // stack copies of it. view_completed_tasks opens the all-tasks route with the "DONE"
        // argument and no single-top option.
        if(item.action == "share_app"){
            navController?.navigate("borrower_simplified_share_flow", builder = { launchSingleTop = true })
        } else if(item.action == "view_completed_tasks"){
            navController?.navigate(Screen.AllTasks.createRoute("DONE"))
        }
    }

    //when a user interacts with the loan card from the dashboard, this function will dictate what
    //should happen
    private fun handleExpandLoanItem(item: ComponentModel.FeedCard, navController: NavController?){
        // Feed cards lead to the Restyle versions of loan details and progress, while expansion
        // cards with the same footer strings lead to the plain versions in handleExpandClick.
        if(item.footerAction == "expandLoanDetails"){
            navController?.navigate(Screen.LoanDetailsRestyle.route, builder = { launchSingleTop = true })
        } else if (item.footerAction == "expandProgress"){
            navController?.navigate(Screen.LoanProgressRestyle.route, builder = { launchSingleTop = true })
        }
    }

    private fun handleExpandClick(item: ComponentModel.ExpansionCard, navController: NavController?){
        // The footer strings are matched in order, and all three destinations are opened
        // single-top; the trailing-lambda form on the last branch sets the same builder option as
        // the named argument used above.
        if (item.footerAction == "viewCompletedTasks"){
            navController?.navigate(Screen.CompletedTasks.route, builder = { launchSingleTop = true })
        } else if (item.footerAction == "expandLoanDetails") {
            navController?.navigate(Screen.LoanDetails.route, builder = { launchSingleTop = true })
        } else if (item.footerAction == "expandProgress") {
           navController?.navigate(Screen.LoanProgress.route) { launchSingleTop = true }
        }
    }

    //When a user taps the add document pane, they will be sent to the add document menu
    private fun handleAddDocumentMenu(item: ComponentModel.AddDocPane, navController: NavController?){
        // Only the exact addDocumentMenu action opens the add-document screen; handleTaskItem also
        // accepts upload_document for the same screen.
        if(item.action == "addDocumentMenu"){
            navController?.navigate(Screen.AddDoc.route)
        }
    }

    //When a user interacts with the various quick link buttons from the dashboard, the following logic
    //will be applicable
    private fun handleLinkItem(item: ComponentModel.QuickLink, navController: NavController?, activity: TalreDorComposeActivity){
        // Verification of assets launches a separate activity without a transition animation,
        // passing a page number of 123 and a key that names the flow.
        if(item.action == "voa"){
            val voaIntent = Intent(activity, VOABouncerActivity::class.java)
            voaIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            voaIntent.putExtra("page_number", 123)
            voaIntent.putExtra("key", "verification_of_assets")
            activity.startActivity(voaIntent)

        } else if (item.action == "share_flow") {
            // The share flow is left entirely to the activity's own launchUnifiedShare.
            activity.launchUnifiedShare()
        } else if(item.action == "open_link"){
            // When launchBrowser is set, the URL is handed to whatever app handles ACTION_VIEW.
            // Otherwise it opens in the in-app web view, with a null URL becoming an empty route.
            if(item.launchBrowser){
                // With launchBrowser set, the link is sent as an ACTION_VIEW intent to whatever
                // app handles it, rather than to the in-app web view route below.
                val newActionIntent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(item.actionUrl))
                activity.startActivity(newActionIntent)
            } else {
                navController?.navigate(Screen.WebView2.createRoute(item.actionUrl ?: ""), builder = { launchSingleTop = true })
            }

        }
    }

    //When a user interacts with the buttons from the task folder, this is the behavior that should happen
    private fun handleTaskItem(item: ComponentModel.SmallButton, navController: NavController?){
        // Small task-folder buttons only navigate, so no activity context is needed; completed
        // tasks opens single-top, and the other two destinations are pushed normally.
        if(item.action ==  "viewCompletedTasks"){
            navController?.navigate(Screen.CompletedTasks.route, builder = { launchSingleTop = true })
        } else if (item.action == "view_all_tasks"){
            // The all-tasks route is built with createRoute's default argument here, while the
            // share-flow card passes "DONE".
            navController?.navigate(Screen.AllTasks.createRoute())
        } else if (item.action == "addDocumentMenu" || item.action == "upload_document"){
            // Two different action strings lead to the same add-document screen.
            navController?.navigate(Screen.AddDoc.route)
        }
    }


    //When a user interacts with the task component, this is the behavior that should happen
    private fun handleActionItem(item:  ComponentModel.TaskCard, navController: NavController?, activity: TalreDorComposeActivity) {
        // Any non-blank unactionableText blocks the card's action and is shown as a short toast
        // instead; null or blank text lets the action string be matched below.
        if(item.unactionableText.isNullOrBlank()) {
            if (item.action == "borrowerTask"){
                val dashboardIntent = Intent(activity, BorrowerTaskActivity::class.java)
                // The borrower-task activity gets the card's activationRoute under the "route"
                // extra.
                dashboardIntent.putExtra("route", item.activationRoute)
                activity.startActivity(dashboardIntent)
            } else if(item.action == "uploadDocument"){
                // A null guid becomes an empty folder route argument instead of skipping
                // navigation.
                navController?.navigate(Screen.Folder.createRoute(item.guid ?: ""), builder = { launchSingleTop = true })
            } else if (item.action == "giveConsent"){
                val customFormIntent = Intent(activity, CustomFormRequestActivity::class.java)
                customFormIntent.putExtra("REQUEST_GUID", item.guid)
                activity.startActivity(customFormIntent)
            } else if (item.action == "continueLoanApp") {
                val loanApplicationIntent = Intent(activity, EmbeddedLoanAppActivity::class.java)
                // The loan application is identified by a Loan of type LOAN_APP wrapping the
                // card's guid, with an empty guid when it is missing.
                loanApplicationIntent.putExtra("abstract_loan_id",
                                app.loan.Loan(app.loan.LoanType.LOAN_APP, item.guid ?: "")
                    )
                activity.startActivity(loanApplicationIntent)
            } else if (item.action == "createNewLoanApp") {
                val createLoanIntent = Intent(activity, EmbeddedLoanAppActivity::class.java)
                // A new application is started only with the multi-loan flag and no loan id.
                createLoanIntent.putExtra("for_multi_loan_app",true)
                activity.startActivity(createLoanIntent)
            } else if(item.action == "startDisclosureAssignment") {
                handleDisclosureAction(activity, item, navController)
            }
        } else {
            // Reached only when unactionableText has visible characters, so the toast always shows
            // that text.
            Toast.makeText(activity, item.unactionableText ?: "", Toast.LENGTH_SHORT).show();
        }
    }

    private fun handleDisclosureAction(activity: TalreDorComposeActivity, item: ComponentModel.TaskCard, navController: NavController?){
        // Cards without an assignment return at once and nothing opens.
        val assignment = item.assignment

        if(assignment == null) {
            return
        }

        val model = activity.viewModel.stateFlow.value
        val ls = model.let {
            it.borrowerContextState.borrowerContext
        }

        val loanName = ls?.guid

        // Exactly one option is handled inline by its type; zero options or two or more go to the
        // Disclosure screen in the else branch.
        if (assignment.actionOptions.size == 1) {
            val actionOption = assignment.actionOptions.first()
            // An option type that no branch matches does nothing.
            when(actionOption.type) {
                "view" -> {
                    // The redirect is fetched asynchronously and its subscription is added to the
                    // activity. On success without two-factor, the URL opens in the PDF viewer
                    // with sharing allowed and acceptance off, under request code 5. Errors go to
                    // activity.onError.
                    activity.addDisposable( assignmentProvider.getAssignmentRedirect(assignment).subscribe(
                        { aur->
                            if(!aur.isTwoFactorNeeded) {
                                val url = aur.url
                                val viewIntent = Intent(activity, PdfViewerActivity::class.java)
                                viewIntent.putExtra("URL_EXTRA", url)
                                viewIntent.putExtra("URL_DIRECT", true)
                                viewIntent.putExtra("ALLOW_SHARE", true)
                                viewIntent.putExtra("ACCEPT_EXTRA", false)
                                activity.startActivityForResult(viewIntent, disclosureActionCode(assignment.actionOptions.first()))
                            } else {
                                // When two-factor is required, the assignment and its single
                                // option are handed to the two-factor dialog with origin 103 and
                                // request code 11; the same launch is repeated in every disclosure
                                // branch that fetches a redirect.
                                val tfaIntent = Intent(activity, TwoFactorAuthDialog::class.java)
                                tfaIntent.putExtra("assignment", assignment)
                                tfaIntent.putExtra("actionOption", assignment.actionOptions.first() )
                                tfaIntent.putExtra("origin", 103)
                                activity.startActivityForResult(tfaIntent, 11)
                            }
                        },
                        { e -> activity.onError(e) })
                    )

                }
                "accept", "print" -> {
                    // Accept and print share one fetch and differ only in viewer flags: accept
                    // turns sharing off and acceptance on (request code 6), while print turns
                    // sharing on and acceptance off (request code 7).
                    activity.addDisposable( assignmentProvider.getAssignmentRedirect(assignment).subscribe(
                        { aur->
                            if(!aur.isTwoFactorNeeded) {
                                val url = aur.url
                                val viewIntent = Intent(activity, PdfViewerActivity::class.java)
                                viewIntent.putExtra("URL_EXTRA", url)
                                viewIntent.putExtra("URL_DIRECT", true)
                                if (actionOption.type == "accept") {
                                    viewIntent.putExtra("ALLOW_SHARE", false)
                                    viewIntent.putExtra("ACCEPT_EXTRA", true)
                                } else {
                                    viewIntent.putExtra("ALLOW_SHARE", true)
                                    viewIntent.putExtra("ACCEPT_EXTRA", false)
                                }
                                activity.startActivityForResult(viewIntent, disclosureActionCode(assignment.actionOptions.first()))
                            } else {
                                val tfaIntent = Intent(activity, TwoFactorAuthDialog::class.java)
                                tfaIntent.putExtra("assignment", assignment)
                                tfaIntent.putExtra("actionOption", assignment.actionOptions.first() )
                                tfaIntent.putExtra("origin", 103)
                                activity.startActivityForResult(tfaIntent, 11)
                            }
                        },
                        { e ->
                            activity.onError(e)
                        })
                    )
                }
                "esign" -> {

                    // The loading dialog is shown before the fetch and dismissed first in both the
                    // success and the error callback, so it closes whichever way the request ends.
                    val loadingDialog = LoadingDialog.show(activity, R.string.disclosures_loading_esign)


                    activity.addDisposable(assignmentProvider.getAssignmentRedirect(assignment).subscribe(
                        { aur ->
                            loadingDialog.dismiss()
                            if (!aur.isTwoFactorNeeded) {
                                // When the redirect says the task cannot be done on mobile, only a
                                // non-cancelable alert with an OK button appears and nothing is
                                // launched.
                                if (!aur.isAllowOnMobile) {
                                    val alertBuilder = AlertDialog.Builder(activity)
                                    alertBuilder.setTitle(R.string.unable_to_complete_on_mobile)
                                    alertBuilder.setMessage(R.string.unable_to_complete_on_mobile_message)
                                    alertBuilder.setPositiveButton(R.string.basic_ok, null)
                                    alertBuilder.setCancelable(false)
                                    alertBuilder.show()
                                } else {
                                    val url = aur.url
                                    // A urlType of "view" or "pdf" opens the PDF viewer with
                                    // sharing on; any other value, including null, opens the
                                    // e-sign screen with the URL and the assignment label. Both
                                    // use request code 8, because the option type is esign.
                                    when (aur.urlType) {
                                        "view", "pdf" -> {
                                            val viewIntent =
                                                Intent(activity, PdfViewerActivity::class.java)
                                            viewIntent.putExtra("URL_EXTRA", url)
                                            viewIntent.putExtra("URL_DIRECT", true)
                                            viewIntent.putExtra("ALLOW_SHARE", true)
                                            viewIntent.putExtra("ACCEPT_EXTRA", false)
                                            activity.startActivityForResult(
                                                viewIntent,
                                                disclosureActionCode(assignment.actionOptions.first())
                                            )
                                        }
                                        else -> {
                                            val esignIntent = Intent(activity, EsignActivity::class.java)
                                            esignIntent.putExtra("esign_url", aur.url)
                                            esignIntent.putExtra("title", assignment.label)
                                            activity.startActivityForResult(esignIntent, disclosureActionCode(assignment.actionOptions.first()))
                                        }
                                    }

                                }
                            } else {
                                // two-factor auth

                                val tfaIntent = Intent(activity, TwoFactorAuthDialog::class.java)
                                tfaIntent.putExtra("assignment", assignment)
                                tfaIntent.putExtra("actionOption", assignment.actionOptions.first() )
                                tfaIntent.putExtra("origin", 103)
                                activity.startActivityForResult(tfaIntent, 11)

                            }
                        },
                        { e ->
                            loadingDialog.dismiss()
                            activity.onError(e)
                        })
                    )
                }
                "contact" -> {
                    // The contact-pages permission decides the UI. Without it, the contact is
                    // shown in a bottom sheet; with it, ContactPageActivity opens, receiving the
                    // assignee's contactId even when that id is null.
                    if (!permissions.hasPermission("show_snui_v1_mobile_contact_pages")) {
                        // without contact pages, the contact is shown in a bottom sheet
                        val contactId = assignment.assignee?.contactId
                        // A valid contact id builds the sheet from the contact itself. Otherwise
                        // the sheet is built from the assignee record, and when there is no
                        // assignee nothing is shown.
                        if (contactId != null && contactId.isValid()) {
                            ContactBottomSheet.newContactSheet(contactId)
                                .show(activity.supportFragmentManager, "ContactBottomSheet")
                        } else {
                            assignment.assignee?.let {
                                ContactBottomSheet.newAssignmentSheet(it)
                                    .show(activity.supportFragmentManager, "ContactBottomSheet")
                            }
                        }
                    } else {
                        val contactIntent = Intent(activity, ContactPageActivity::class.java)
                        contactIntent.putExtra("CONTACT_ID", assignment.assignee?.contactId)
                        activity.startActivity(contactIntent)
                    }
                }
                "upload_disclosure_doc", "upload" -> {
                    // Uploading is delegated only when the first fragment in the activity's
                    // manager is a DocHandlerFragment; if the list is empty or starts with another
                    // fragment, the tap is ignored.
                    val fragments = activity.supportFragmentManager.fragments
                    if (fragments.firstOrNull() is DocHandlerFragment) {
                        (fragments.first() as DocHandlerFragment).uploadDoc(assignment)
                    }
                }
                "scan_disclosure_doc", "scan" -> {
                    // Scanning uses the same first-fragment check as uploading and calls the
                    // fragment's scan method for this assignment.
                    val fragments = activity.supportFragmentManager.fragments
                    if (fragments.firstOrNull() is DocHandlerFragment) {
                        (fragments.first() as DocHandlerFragment).scanDocForAssignment(assignment)
                    }
                }
            }
        } else {
            //the disclosure card is going to have multi-action options.
            if (navController != null){
                // The whole assignment is passed to the Disclosure route so that screen can offer
                // each option; without a NavController nothing happens.
                navController.navigate(Screen.Disclosure.createRoute(assignment))
            }
        }
    }

    // request code used when starting an activity for the given disclosure action
    private fun disclosureActionCode(actionOption: ActionOption): Int {
        // Maps an option type to the request code used with startActivityForResult, and any
        // unlisted type yields -1. In this class only view (5), accept (6), print (7) and esign
        // (8) reach it, and an esign option gives 8 whether the PDF viewer or the e-sign screen is
        // opened.
        return when (actionOption.type) {
            "upload" -> 1
            "view" -> 5
            "print" -> 7
            "accept" -> 6
            "esign" -> 8
            "upload_disclosure_doc" -> 9
            "custom_form_request" -> 10
            else -> -1
        }
    }
}
