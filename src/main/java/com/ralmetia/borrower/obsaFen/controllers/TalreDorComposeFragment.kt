/*
 * Routes the action a user picks on a disclosure assignment to a screen: eSign, view/accept/print,
 * upload, scan or contact. For eSign and for view, accept and print, it first asks the assignment
 * provider for a redirect response. Depending on that response it opens a PDF viewer or an eSign
 * screen, with a request code from requestCodeFor, or opens a two-factor screen instead. Upload
 * and scan build a loan from the borrower context guid held in the activity-scoped view model, and
 * contact opens either a bottom sheet or a contact page depending on a permission.
 */
package com.ralmetia.borrower.obsaFen.controllers

import android.app.AlertDialog
import android.content.Intent
import androidx.fragment.app.activityViewModels
import app.loan2.AssignmentProvider
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.resources.R
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.isValid
import dashboard.TalreDorComposeViewModel as TalreDorViewModel
import app.di.ScreenVisitor
import dialogs.LoadingDialog
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import app.loan.Loan
import app.loan.LoanDocFolder
import app.loan.LoanType
import app.nav.BottomNavListBuilder
import javax.inject.Inject

/**
 * Implements DisclosureAssignmentBottomSheet.RequestHandler, so the bottom sheet can hand the
 * chosen assignment and option to onDisclosureAction.
 */
class TalreDorComposeFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

    /**
     * lateinit field injection, so using it in onDisclosureAction before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var assignmentsProvider: AssignmentProvider

    lateinit var docNavigator: BottomNavListBuilder
    /**
     * Scoped to the host activity, so the state read here is shared with the activity and its
     * other fragments.
     */
    private val viewModel: TalreDorViewModel by activityViewModels()

    companion object {
        fun newInstance() = TalreDorComposeFragment()
    }


    override fun injectComponent(appComponent: ScreenVisitor) = appComponent.visit(this)

    fun setLoading(active: Boolean) {
    }

    /**
     * Dispatches on the option.type string. A type that matches no branch does nothing.
     */
    override fun onDisclosureAction(assignment: Assignment, option: ActionOption) {
        // Read once per call as a snapshot. Later state changes do not affect a request already
        // started.
        val borrowerContextState = viewModel.stateFlow.value.borrowerContextState
        when (option.type) {
            "esign" -> {
                // Shown before the redirect request, then dismissed on both outcomes: inside
                // handleDocumentResult on success, and in the error lambda on failure.
                val dialog = LoadingDialog.create(requireContext(), R.string.disclosures_loading_esign)
                val subscription = assignmentsProvider.getAssignmentRedirect(assignment)
                    .subscribe({ verification -> handleDocumentResult(dialog, this, option, assignment, verification) }, { error ->
                        dialog.dismiss()
                        handleLoadError(error)
                    })
                trackInViewModel(subscription)
            }
            "view", "accept", "print" -> {
                // Unlike eSign, no loading dialog is shown here, and errors go straight to
                // handleLoadError.
                val subscription = assignmentsProvider.getAssignmentRedirect(assignment)
                    .subscribe({ verification -> launchDocumentViewer(this, option, assignment, verification) }, this::handleLoadError)
                trackInViewModel(subscription)
            }
            "upload", "upload_disclosure_doc" -> {
                // With no borrower context the guid falls back to "", so the loan id is an empty
                // string. The folder name is always empty.
                val loan = Loan(LoanType.LOAN, borrowerContextState.borrowerContext?.guid ?: "")
                uploadDoc(assignment, LoanDocFolder(name = "", loanID = loan))
            }
            "scan", "scan_disclosure_doc" -> {
                val loan = Loan(LoanType.LOAN, borrowerContextState.borrowerContext?.guid ?: "")
                scanDocForAssignment(
                    assignment,
                    loanDocFolder = LoanDocFolder(name = "", loanID = loan)
                )
            }
            "contact" -> {
            // The permission chooses between the bottom-sheet contact view and the full
            // ContactPageActivity.
            val useSnuiContactPages = userPermissions.hasPermission("show_snui_v1_mobile_contact_pages")
            if (!useSnuiContactPages) {
                // Prefers a sheet keyed by contact id when the id is non-null and passes isValid.
                // Otherwise it builds the sheet from the assignee. If there is no assignee,
                // nothing is shown.
                if (assignment.assignee?.contactId != null && assignment.assignee.contactId.isValid()) {
                    ContactBottomSheet.newContactSheet(assignment.assignee.contactId).show(childFragmentManager, "ContactBottomSheet")
                } else if (assignment.assignee != null) {
                    ContactBottomSheet.newAssignmentSheet(assignment.assignee).show(childFragmentManager, "ContactBottomSheet")
                }
            } else {
                val intent = Intent(context, ContactPageActivity::class.java)
                // contactId may be null here, and the extra is still put.
                intent.putExtra("CONTACT_ID", assignment.assignee?.contactId)
                startActivity(intent)
            }
        }
        }
    }

    // Request code for the screen started for the given action
    private fun requestCodeFor(option: ActionOption): Int = when (option.type) {
        "upload" ->
            1
        "view" ->
            5
        "esign" ->
            8
        "print" ->
            7
        "accept" ->
            6
        "upload_disclosure_doc" ->
            9
        "custom_form_request" ->
            10
        else ->
            -1
    }

    /**
     * Without two-factor, opens the PDF viewer on the redirect URL. Only "accept" disables sharing
     * and sets ACCEPT_EXTRA. With two-factor, opens TwoFactorAuthDialog carrying the assignment
     * and option.
     */
    private fun launchDocumentViewer(fragment: TalreDorComposeFragment, option: ActionOption, assignment: Assignment, verification: AssignmentRedirectResponse) {
        if (!verification.isTwoFactorNeeded) {
            val url = verification.url
            val screenIntent = Intent(fragment.requireContext(), PdfViewerActivity::class.java)
            screenIntent.putExtra("URL_EXTRA", url)
            screenIntent.putExtra("URL_DIRECT", true)
            if (option.type == "accept") {
                screenIntent.putExtra("ALLOW_SHARE", false)
                screenIntent.putExtra("ACCEPT_EXTRA", true)
            } else {
                screenIntent.putExtra("ALLOW_SHARE", true)
                screenIntent.putExtra("ACCEPT_EXTRA", false)
            }
            // The code comes from requestCodeFor. For example, "view" gives 5, "print" gives 7 and
            // "accept" gives 6.
            fragment.startActivityForResult(screenIntent, fragment.requestCodeFor(option))
        } else {
            val screenIntent = Intent(fragment.requireContext(), TwoFactorAuthDialog::class.java)
            screenIntent.putExtra("assignment", assignment)
            screenIntent.putExtra("actionOption", option)
            screenIntent.putExtra("origin", 103)
            // Uses the fixed request code 11, which differs from every value requestCodeFor
            // returns.
            fragment.startActivityForResult(screenIntent, 11)
        }
    }


    /**
     * The dialog is dismissed first on every path. The result then leads to one of three outcomes:
     * an error alert, a document screen, or two-factor.
     */
    private fun handleDocumentResult(dialog: LoadingDialog, fragment: TalreDorComposeFragment, option: ActionOption, assignment: Assignment, verification: AssignmentRedirectResponse) {
        dialog.dismiss()
        if (!verification.isTwoFactorNeeded) {
            // When mobile completion is not allowed, only a non-cancelable alert with an OK button
            // is shown, and no screen is launched.
            if (!verification.isAllowOnMobile) {
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setTitle(R.string.unable_to_complete_on_mobile)
                builder.setMessage(R.string.unable_to_complete_on_mobile_message)
                builder.setPositiveButton(R.string.basic_ok, null)
                builder.setCancelable(false)
                builder.show()
            } else {
                // A urlType of "view" or "pdf" opens the shareable PDF viewer. Any other urlType
                // goes to EsignActivity. Both receive request code 8 for an "esign" option.
                if (verification.urlType == "view" || verification.urlType == "pdf") {
                    val url = verification.url
                    val screenIntent = Intent(fragment.context, PdfViewerActivity::class.java)
                    screenIntent.putExtra("URL_EXTRA", url)
                    screenIntent.putExtra("URL_DIRECT", true)
                    screenIntent.putExtra("ALLOW_SHARE", true)
                    screenIntent.putExtra("ACCEPT_EXTRA", false)
                    fragment.startActivityForResult(screenIntent, fragment.requestCodeFor(option))
                } else {
                    val screenIntent = Intent(fragment.requireContext(), EsignActivity::class.java)
                    screenIntent.putExtra("esign_url", verification.url)
                    screenIntent.putExtra("title", assignment.label)
                    fragment.startActivityForResult(screenIntent, fragment.requestCodeFor(option))
                }
            }
        } else {
            // Same two-factor launch as in launchDocumentViewer: origin 103 and request code 11.
            val screenIntent = Intent(fragment.requireContext(), TwoFactorAuthDialog::class.java)
            screenIntent.putExtra("assignment", assignment)
            screenIntent.putExtra("actionOption", option)
            screenIntent.putExtra("origin", 103)
            fragment.startActivityForResult(screenIntent, 11)
        }
    }
}
