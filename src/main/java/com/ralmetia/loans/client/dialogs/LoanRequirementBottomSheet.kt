/*
 * Shows a bottom sheet of actions for one loan document, or for adding a new document to a loan
 * when no document is passed. show packs the document, loan and borrower id into the arguments.
 * onCreateDialog finds a DocumentCallback and inflates the sheet, and each onResume calls
 * refreshViews. refreshViews sets every button from the document's status and the user's
 * permissions, then loads the loan to add form-request buttons. Each button hands its action to
 * the DocumentCallback and closes the sheet. refreshViews and the click handlers read
 * userPermissions, loanUtils and logUtils, so those lateinit fields must be set before the sheet
 * resumes.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.customform.data.FormRequestRepository as ActionFragment
import app.customform.AllowableCustomFormRequest
import app.di.ScreenVisitor
import logging.Logger
import app.drawing.topFragment
import app.graphql.ViewIds
import app.loan.DocStatus
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanDoc
import app.loan.LoanDocFolder
import app.loan.LoanType
import app.loan2.DocumentCallback
import app.loan2.LoanLetterRepository
import app.logging.AnalyticsTracker
import app.session.PermissionChecker
import app.text.capitalize
import app.text.isBlankText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.fragments.DocHandlerFragment

class LoanRequirementBottomSheet() : SNBottomSheet() {
    lateinit var logUtils: AnalyticsTracker

    lateinit var loanUtils: LoanLetterRepository

    lateinit var userPermissions: PermissionChecker

    lateinit var navigator: ActionFragment
    /**
     * Looks for the handler in this order: the activity, then the parent fragment, then the first
     * fragment in the activity's manager. It stays null if none of them implements
     * DocumentCallback.
     */
    private var docHandler: DocumentCallback? = activity as? DocumentCallback ?: let {
        parentFragment as? DocumentCallback ?: let {
            activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocumentCallback
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No handler found at construction time: fall back to the top fragment
        if (docHandler == null) {
            // The top fragment, or the first fragment in the fallback branch, must implement
            // DocumentCallback, because these are hard casts and throw otherwise.
            docHandler = if (activity?.supportFragmentManager?.let { topFragment(it) } != null) {
                activity?.supportFragmentManager?.let { topFragment(it) } as DocumentCallback
            } else {
                (activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocHandlerFragment) as DocumentCallback
            }
        }
        // A detached fragment has no context, so creating the dialog fails here instead of at the
        // inflate.
        if (context == null) {
            throw RuntimeException("Context not found")
        }
        val dialog = BottomSheetDialog(context!!)
        // The layout is inflated without a parent, and all later view lookups go through the
        // dialog with ViewIds.
        val sheetView = LayoutInflater.from(context).inflate(R.layout.loan_requirement_dialog, null)
        dialog.setContentView(sheetView)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Every resume rebuilds the sheet's state and passes forceReload = false to the loan load.
        refreshViews(false)
    }

    /**
     * Does nothing until the dialog exists. Every view block sets both its visible and its gone
     * state, so repeated calls fully reset the sheet. A missing "DOC" argument means a new
     * document is being added.
     */
    fun refreshViews(forceReload: Boolean) {
        val dialog = dialog ?: return

        val doc = arguments?.getParcelable<LoanDoc>("DOC")
        val loanID = arguments?.getParcelable<Loan>("LID")

        // The handler hears about the loan on every refresh, but only when a "LID" argument was
        // given.
        loanID?.let { docHandler?.onLoanLoaded(loanID) }

        if (doc != null) {
            dialog.findViewById<TextView>(ViewIds.docNameText).visibility = View.VISIBLE
            dialog.findViewById<TextView>(ViewIds.docNameText).text = doc.name
            val statusString = getString(R.string.status_alt, doc.status.key.capitalize())
            dialog.findViewById<TextView>(ViewIds.docStatusText).visibility = View.VISIBLE
            dialog.findViewById<TextView>(ViewIds.docStatusText).text = statusString
            dialog.findViewById<View>(ViewIds.docHeaderDivider).visibility = View.VISIBLE
        } else {
            dialog.findViewById<TextView>(ViewIds.docNameText).visibility = View.GONE
            dialog.findViewById<TextView>(ViewIds.docStatusText).visibility = View.GONE
            dialog.findViewById<View>(ViewIds.docHeaderDivider).visibility = View.GONE
        }
        // The rejection note appears only for a REJECTED document whose notes are not blank.
        if (doc != null && !isBlankText(doc.notes) && doc.status == DocStatus.REJECTED) {
            dialog.findViewById<TextView>(ViewIds.rejectionMessageText).text = getString(R.string.doc_rejection_msg, doc.notes)
            dialog.findViewById<TextView>(ViewIds.rejectionMessageText).visibility = View.VISIBLE
        } else {
            dialog.findViewById<TextView>(ViewIds.rejectionMessageText).visibility = View.GONE
        }
        // Select needs a complete or rejected doc plus the allowViewMobileMivoVio permission.
        if (doc != null && (doc.isComplete() || doc.status == DocStatus.REJECTED)) {
            if (canViewMobileDocs()) {
                dialog.findViewById<TextView>(ViewIds.selectDocButton).visibility = View.VISIBLE
                dialog.findViewById<TextView>(ViewIds.selectDocButton).setOnClickListener { onDocSelected(doc, it) }
            } else {
                dialog.findViewById<TextView>(ViewIds.selectDocButton).visibility = View.GONE
            }
        } else {
            dialog.findViewById<TextView>(ViewIds.selectDocButton).visibility = View.GONE
        }
        // Remove is offered only for complete documents, with no permission check.
        if (doc != null && doc.isComplete()) {
            dialog.findViewById<TextView>(ViewIds.removeDocButton).visibility = View.VISIBLE
            dialog.findViewById<TextView>(ViewIds.removeDocButton).setOnClickListener { onDocRemoveClicked(doc, it) }
        } else {
            dialog.findViewById<TextView>(ViewIds.removeDocButton).visibility = View.GONE
        }
        // View and resubmit need a document and servicer access. The divider is shown or hidden
        // with them.
        if (doc != null && hasFullAccess()) {
            dialog.findViewById<TextView>(ViewIds.viewDocButton).visibility = View.VISIBLE
            dialog.findViewById<TextView>(ViewIds.viewDocButton).setOnClickListener { onDocViewClicked(doc, it) }
            dialog.findViewById<TextView>(ViewIds.resubmitDocButton).visibility = View.VISIBLE
            dialog.findViewById<TextView>(ViewIds.resubmitDocButton).setOnClickListener { onDocResubmitClicked(doc, it) }
            dialog.findViewById<View>(ViewIds.actionsDivider).visibility = View.VISIBLE
        } else {
            dialog.findViewById<TextView>(ViewIds.viewDocButton).visibility = View.GONE
            dialog.findViewById<TextView>(ViewIds.resubmitDocButton).visibility = View.GONE
            dialog.findViewById<View>(ViewIds.actionsDivider).visibility = View.GONE
        }
        // A complete document hides all capture buttons. An incomplete document, or no document,
        // shows picture and file capture.
        if (doc != null && doc.isComplete()) {
            dialog.findViewById<TextView>(ViewIds.takePictureButton).visibility = View.GONE
            dialog.findViewById<TextView>(ViewIds.sendFileButton).visibility = View.GONE
            dialog.findViewById<TextView>(ViewIds.borrowerRequestButton).visibility = View.GONE
        } else {
            // Chooses the target folder. The document's summary wins. Otherwise the loan type
            // decides: with no document and LoanType.LOAN, this gives LoanDocFolder(loanID =
            // loan). Any other type, or no loan, gives a null folder, which is passed on to the
            // handler unchanged.
            val folder = doc?.toSummary() ?: when (loanID?.loanType) {
                LoanType.LOAN -> LoanDocFolder(loanID = loanID)
                LoanType.LOAN_APP -> LoanDocFolder(loanAppID = loanID)
                else -> null
            }
            dialog.findViewById<TextView>(ViewIds.takePictureButton).visibility = View.VISIBLE
            dialog.findViewById<TextView>(ViewIds.takePictureButton).setOnClickListener { onTakePictureClicked(doc, folder, it) }
            dialog.findViewById<TextView>(ViewIds.sendFileButton).visibility = View.VISIBLE
            dialog.findViewById<TextView>(ViewIds.sendFileButton).setOnClickListener { onSendFileClicked(doc, folder, it) }

            // The borrower request button is servicer-only, even when no document is given.
            if (hasFullAccess()) {
                dialog.findViewById<TextView>(ViewIds.borrowerRequestButton).visibility = View.VISIBLE
                dialog.findViewById<TextView>(ViewIds.borrowerRequestButton).setOnClickListener { onBorrowerRequestClicked(doc, it) }
            } else {
                dialog.findViewById<TextView>(ViewIds.borrowerRequestButton).visibility = View.GONE
            }
        }
        // Loads the loan asynchronously, and loanID may be null here. Form-request buttons are
        // bound only on success; failures are just logged. The subscription is registered through
        // addDisposable.
        addDisposable(
            loanUtils.loadLoan(loanID, forceReload)
                .subscribe({
                    bindRequirements(dialog, it)
                }, {
                    Logger.e(it)
                })
        )
    }


    /**
     * Full access means the user is a servicer.
     */
    private fun hasFullAccess(): Boolean {
        return userPermissions.isServicer()
    }

    private fun canViewMobileDocs(): Boolean {
        return userPermissions.hasPermission("allowViewMobileMivoVio")
    }

    /**
     * Hides the container when the loan allows no form requests. Otherwise it clears the container
     * and adds one button per request. The clear matters because refreshViews runs on every resume
     * and would otherwise stack duplicate buttons.
     */
    private fun bindRequirements(
        dialog: Dialog,
        loan: Loan2
    ) {
        if (loan.allowableFormRequests.isNotEmpty()) {
            val inflater = LayoutInflater.from(dialog.context)
            dialog.findViewById<LinearLayout>(ViewIds.formRequestContainer).visibility = View.VISIBLE
            dialog.findViewById<LinearLayout>(ViewIds.formRequestContainer).removeAllViews()
            loan.allowableFormRequests.forEach { formRequestType ->
                val button = inflater.inflate(R.layout.form_request_button, view?.findViewById<LinearLayout>(ViewIds.formRequestContainer), false) as TextView
                button.apply {
                    text = formRequestType.buttonLabel
                    setOnClickListener { onFormRequestClicked(formRequestType, it) }
                }
                dialog.findViewById<LinearLayout>(ViewIds.formRequestContainer).addView(button)
            }
        } else {
            dialog.findViewById<LinearLayout>(ViewIds.formRequestContainer).visibility = View.GONE
        }
    }

    /**
     * Like every click handler below, this one forwards to the handler if it is present and then
     * dismisses the sheet.
     */
    private fun onFormRequestClicked(formRequestType: AllowableCustomFormRequest, view: View) {
        docHandler?.onScanFailed(formRequestType)
        dismiss()
    }

    private fun onDocSelected(doc: LoanDoc, view: View) {
        docHandler?.onScanCancelled(doc)
        dismiss()
    }

    private fun onDocRemoveClicked(doc: LoanDoc, view: View) {
        docHandler?.onUploadFinished(doc)
        dismiss()
    }

    private fun onDocViewClicked(doc: LoanDoc, view: View) {
        docHandler?.onScanFinished(doc)
        dismiss()
    }

    private fun onDocResubmitClicked(doc: LoanDoc, view: View) {
        docHandler?.onUploadStarted(doc)
        dismiss()
    }

    private fun onTakePictureClicked(doc: LoanDoc?, folder: LoanDocFolder?, view: View) {
        // The analytics event tells adding a new document (doc null, "DOCS_add_new_take_picture")
        // apart from capturing for an existing one.
        val trackString = if (doc == null) "DOCS_add_new_take_picture" else "DOCS_take_picture"
        docHandler?.scanDoc(folder, trackString)
        // The event is tracked even when no handler was found.
        logUtils.trackEvent(trackString)
        dismiss()
    }

    private fun onSendFileClicked(doc: LoanDoc?, folder: LoanDocFolder?, view: View) {
        val trackString = if (doc == null) "DOCS_add_new_send_file" else "DOCS_send_file"
        docHandler?.uploadDoc(folder, trackString)
        logUtils.trackEvent(trackString)
        dismiss()
    }

    private fun onBorrowerRequestClicked(doc: LoanDoc?, view: View) {
        // The borrower id is null when show was called without one.
        docHandler?.onUploadProgress(doc, arguments?.getString("BORROWER_ID"))
        dismiss()
    }

    companion object {
        /**
         * Only non-null values are stored, so absent keys read back as null in refreshViews.
         * Returns the sheet after show has queued it under a fixed tag.
         */
        fun show(manager: FragmentManager, loanID: Loan?, doc: LoanDoc?, borrowerID: String? = null): LoanRequirementBottomSheet {
            val sheet = LoanRequirementBottomSheet()
            val args = Bundle()
            if (doc != null) args.putParcelable("DOC", doc)
            if (loanID != null) args.putParcelable("LID", loanID)
            if (borrowerID != null) args.putString("BORROWER_ID", borrowerID)
            sheet.arguments = args
            sheet.show(manager, "LOAN_DOC_BOTTOM_SHEET")
            return sheet
        }
    }
}
