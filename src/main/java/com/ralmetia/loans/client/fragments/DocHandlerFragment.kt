/*
 * Connects loan document actions (scan, upload, view, reject, delete, request from borrower) to
 * the screens and dialogs that carry them out, and reloads the documents when those screens report
 * back. The upload and scan entry points store the chosen folder, contact guid and event in
 * fields, the activity-wide view model and preferences, then start a picker or screen with a
 * request code. onActivityResult switches on that code: a picked file is imported into a Document
 * through scannerUtils and passed to handleUploadResult, which either moves between the TalreDor
 * screens or opens DocSendActivity, while most other codes call onDocumentsRefresh. The stored
 * values are only read when a result comes back, so each one must be set before its matching start
 * call.
 */
package com.ralmetia.loans.client.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.ralmetia.loans.client.utils.DocHandler
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.borrower.dashboard.controllers.TalreDorFolderFragment
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.forms.controllers.CustomFormRequestSenderActivity
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog
import com.ralmetia.loans.client.resources.R
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.scanner.controllers.DocRequestActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.controllers.RequestDocumentDialog
import com.ralmetia.scanner.utils.ScannerUtils
import contacts.Contact
import contacts.ContactId
import contacts.ContactType
import app.customform.AllowableCustomFormRequest
import app.docs.Document
import app.drawing.getCompanyName
import app.drawing.isAppFlagOn
import app.drawing.showLongToast
import app.drawing.showShortToast
import app.drawing.topFragment
import app.core.injection.LoanAppHost
import javax.inject.Inject
import app.loan.Assignment
import app.loan.Loan
import app.loan.LoanDoc
import app.loan.LoanDocFolder
import app.loan.LoanDocumentsViewModel
import app.loan.LoanType
import app.session.PermissionChecker
import app.prefs.AppPrefs
import app.prefs.StringPref
import ui.SnackbarHelper
import app.docs.assignmentId
import app.docs.contact
import app.docs.folderName
import app.docs.loanDocFolderGuid
import app.docs.name

abstract class DocHandlerFragment : SNFragment(), DocHandler, LoanAppHost {

    /**
     * Scoped to the activity by activityViewModels, so every fragment of the same activity shares
     * this instance and its selected document, assignment and loan.
     */
    private val viewModel: LoanDocumentsViewModel by activityViewModels()

    /** The activity's LoanDocumentsViewModel, for subclasses that name their own viewModel. */
    protected val sharedViewModel: LoanDocumentsViewModel get() = viewModel

    /**
     * Last folder chosen by scanDoc, uploadDoc, uploadLocalPhoto or scanDocForAssignment; it stays
     * set until one of them replaces it and is read later by onActivityResult, the scan sheet and
     * handleUploadResult.
     */
    private var folder: LoanDocFolder? = null

    /**
     * Assigned only by the uploadDoc and uploadLocalPhoto overrides; when set, it decides the
     * contact of imported documents in place of the selected document's contact.
     */
    private var appUserGuid: String? = null

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var userPermissions: PermissionChecker
    @Inject
    lateinit var prefs: AppPrefs

    private fun uploadDocument(
        data: Intent,
        resultCode: Int,
        assignment: Assignment?,
        folder: LoanDocFolder?
    ) {
        // Name and contact are filled in from whichever source is present: an assignment gives its
        // guid and label, otherwise a non-empty selectedDocGuid becomes the name, and an empty or
        // null one leaves the name from Document.create.
        val document = Document.create(folder)

        if (assignment == null) {
            val selectedDocGuid = viewModel.selectedDocGuid
            if (!selectedDocGuid.isNullOrEmpty()) {
                document.name = selectedDocGuid
            }
        } else {
            document.assignmentId = assignment.guid
            document.name = assignment.label
        }

        // An empty fallback is used only to satisfy the type, since this branch runs only when
        // appUserGuid is non-null.
        document.contact = if (appUserGuid == null) viewModel.selectedDocument?.contactId
            else ContactId(ContactType.APP_USER, appUserGuid ?: "")

        // The import runs asynchronously and its subscription goes to track; success continues in
        // handleUploadResult and any failure is mapped to a toast in handleUploadError.
        track(scannerUtils.importPdfFromResult(requireContext(), data, resultCode, document)
            .subscribe(
                { uploaded ->
                    handleUploadResult(uploaded)
                },
                { e -> handleUploadError(e) }
            ))
    }

    open fun requestDocFromBorrower(folder: LoanDocFolder?) {
        logUtils.logEvent("SCAN_from_loan")
        DocTypeChooser.showChooser(childFragmentManager, folder?.name ?: "") { name, _, _ ->
            val loanRequest = viewModel.loanRequest!!
            RequestDocumentDialog.show(
                childFragmentManager,
                loanRequest,
                viewModel.selectedDocument, name
            )
        }
    }

    /** The loan's documents changed (an upload, scan, rejection or request finished); the screen reloads. */
    open fun onDocumentsRefresh(reset: Boolean) = onDocumentsChanged(reset)

    /**
     * onDocumentsRefresh and onDocumentSent both end here, so a subclass can override this one
     * method to change how every refresh reloads.
     */
    open fun onDocumentsChanged(forceRefresh: Boolean) = reload(forceRefresh)

    /** A document of the loan was sent from the send screen; the documents reload to show it. */
    open fun onDocumentSent(doc: LoanDoc) = onDocumentsRefresh(true)

    override fun onScanCancelled(doc: LoanDoc) {
        openDocument(doc, true)
    }

    /**
     * Keeping the folder in the field lets the scan sheet receive it as selectedFolder; the event
     * is saved to preferences after the scan sheet is created.
     */
    override fun scanDoc(folder: LoanDocFolder?, event: String, appUserGuid: String?) {
        this.folder = folder
        scanDoc(folder?.name, null, appUserGuid)
        postUploadEvent(event)
    }

    override fun onScanFailed(formType: AllowableCustomFormRequest) {
        val intent = Intent(requireContext(), CustomFormRequestSenderActivity::class.java)
        intent.putExtra("FORM_TYPE", formType)
        intent.putExtra("abstract_loan_id", viewModel.loanRequest)
        // Request code 10 reloads the documents whatever result code comes back.
        startActivityForResult(intent, 10)
    }

    private fun handleUploadError(e: Throwable) {
        // Only unexpected errors are recorded; a non-PDF file or a SecurityException gets its own
        // message without being logged.
        when (e) {
            is ScannerUtils.NotAPdfException ->
                context?.showLongToast(getString(R.string.file_must_be))
            is SecurityException ->
                context?.showLongToast(getString(R.string.cant_send_locked_doc))
            else -> {
                logUtils.recordError(e)
                context?.showLongToast(getString(R.string.problem_loading_file))
            }
        }
    }

    protected fun openDocument(doc: LoanDoc, allowReject: Boolean) {
        // App users inside a container activity see the document as an in-app fragment, which
        // returns no result, so the reject path through request code 3 is not reached.
        if (userPermissions.isAppUser() && activity is SNFragmentContainerActivity) {
            (activity as SNFragmentContainerActivity).showFragment(PdfViewerFragmentNew.newInstance(doc))
        } else {
            // Stored so that a 400 result from the viewer (request code 3) can pass this id to
            // rejectDoc.
            viewModel.selectedName = doc.id
            context?.let {
                val intent = Intent(it, PdfViewerActivity::class.java)
                intent.putExtra("URL_EXTRA", "/app_api/v1/view_doc/loan_doc/${doc.guid}")
                intent.putExtra("LOAN_DOC_GUID", doc.guid)
                intent.putExtra("REJECT_EXTRA", allowReject)
                startActivityForResult(intent, 3)
            }
        }
    }

    fun confirmDelete(docGuid: String) {
        ConfirmationDialog.show(
            childFragmentManager,
            R.string.delete_doc_confirmation,
            confirmation = R.string.delete
        ) {
            context?.let {
                if (!isAppFlagOn(it))
                    it.showShortToast(getCompanyName(it))
                else
                    viewModel.removeDocument(docGuid)
            }
        }
    }

    override fun onUploadProgress(doc: LoanDoc?, borrowerId: String?) {
        logUtils.logEvent("SCAN_from_loan")
        val getInfoIntent = Intent(requireContext(), DocRequestActivity::class.java)
        // The loan type selects the extra key: LOAN and LOAN_APP send the loan's guid, and any
        // other type or a missing loan sends the selected document's contact guid under
        // app_user_guid.
        when (viewModel.loanRequest?.loanType) {
            LoanType.LOAN -> getInfoIntent.putExtra("loan_guid", viewModel.loanRequest?.guid)
            LoanType.LOAN_APP -> getInfoIntent.putExtra("loan_app_guid", viewModel.loanRequest?.guid)
            else -> getInfoIntent.putExtra(
                "app_user_guid",
                viewModel.selectedDocumentLive.value?.contactId?.guid
            )
        }
        getInfoIntent.putExtra("borrower_id", borrowerId)
        // An OK result for code 12 shows a success snackbar and does not reload the documents.
        startActivityForResult(getInfoIntent, 12)
    }

    fun scanDocForAssignment(assignment: Assignment, appUserGuid: String? = null, loanDocFolder: LoanDocFolder? = null) {
        // The folder is replaced only when one is given, so a folder chosen earlier stays in use
        // for this scan.
        loanDocFolder?.run { this@DocHandlerFragment.folder = this }
        scanDoc(assignment.label, assignment.guid, appUserGuid)
    }

    override fun uploadDoc(folder: LoanDocFolder?, event: String, appUserGuid: String?) {
        this.folder = folder
        this.appUserGuid = appUserGuid
        // selectedDocGuid becomes the folder name only for a non-null folder that is complete, or
        // any non-null folder when the multi-loan permission is off; for example, an incomplete
        // folder with that permission on gives null, so the later import names the document from
        // the folder.
        viewModel.selectedDocGuid = if ((userPermissions.hasMultiLoanAndMultiDoc() && folder?.isComplete() != true) || folder == null) null else folder.name
        postUploadEvent(event)
        uploadDoc(null, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 1 and 9 come from the pickers in uploadDoc and startScan, 2 from DocSendActivity,
        // 3 from PdfViewerActivity, 10 from the custom form sender and 12 from DocRequestActivity.
        when (requestCode) {
            1, 9 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only code 9, the assignment upload, reads the assignment stored by
                    // uploadDoc; code 1 uploads without one.
                    var assignment = if (requestCode == 9) viewModel.selectedAssignment else null
                    val loanDocFolder = folder

                    if (loanDocFolder == null && assignment == null) {
                        // no folder or assignment yet, so the user picks the folder first
                        DocTypeChooser.showDialog(childFragmentManager, userPermissions) { _, selectedFolder, _ ->
                            uploadDocument( data, resultCode, assignment, selectedFolder)
                        }
                    } else {
                        //will have label or folder
                        uploadDocument(data, resultCode, assignment, loanDocFolder)
                    }
                }
            }
            2 -> if (resultCode == Activity.RESULT_OK) onDocumentsRefresh(true)
            3 ->
                when(resultCode) {
                    600 -> onDocumentsRefresh(true)
                    // 600 means the viewer changed the documents; 400 opens the reject dialog for
                    // the id saved in openDocument, and nothing happens if none was saved.
                    400 -> viewModel.selectedName?.let(::rejectDoc)
                }
            4 -> if (resultCode == Activity.RESULT_OK) onDocumentsRefresh(true)
            5, 6, 7, 10 ->
                onDocumentsRefresh(true)
            8 -> if (resultCode == Activity.RESULT_OK) onDocumentsRefresh(true)
            11 ->
                if (resultCode == Activity.RESULT_OK && data != null && this is LoanRequestsFragment) {
                    onDisclosureAction(
                        data.getParcelableExtra("assignment") ?: return,
                        data.getParcelableExtra("actionOption") ?: return)
                }
            12 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val snackbar = SnackbarHelper.make(requireView(), getString(R.string.send_request_success),
                        resources.getDrawable(R.drawable.sn_icon_check_circle, null), 5000)
                    // Safe calls make this a no-op when the helper returns no snackbar.
                    snackbar?.setAction(getString(R.string.snackbar_hide)) { snackbar.dismiss() }
                        ?.show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SNAppCompatActivity).addBusReceiver("REFRESH_LOAN_DOCS") {
            onDocumentsRefresh(true)
        }
        // Observed with the view lifecycle so updates stop when the view is destroyed.
        viewModel.documentRemoved.observe(viewLifecycleOwner) { handleFinishRequest(it) }
    }

    private fun handleFinishRequest(finishRequest: Boolean) {
        // With the multi-loan permission, removing a document closes the activity with result 600,
        // the same code this class treats as "documents changed" for request code 3.
        if (finishRequest && userPermissions.hasMultiLoanAndMultiDoc()) {
            activity?.setResult(600)
            activity?.finish()
        }
    }

    fun uploadDoc(assignment: Assignment? = null, folder: LoanDocFolder? = null) {
        if (folder != null) this.folder = folder
        logUtils.logEvent("SCAN_chose_send_file")
        // 9 marks an upload for an assignment and 1 a plain upload; onActivityResult uses the code
        // to decide whether to read viewModel.selectedAssignment.
        val requestCode = if (assignment == null) 1 else 9
        // A stored assignment is replaced only when one is given, so a later call without one cannot
        // clear it before the code 9 result reads it.
        if (assignment != null) viewModel.selectedAssignment = assignment
        startActivityForResult(scannerUtils.createPdfPickerIntent(), requestCode)
    }

    override fun uploadLocalPhoto(folder: LoanDocFolder?, event: String, appUserGuid: String?) {
        this.folder = folder
        this.appUserGuid = appUserGuid
        // Same rule as in uploadDoc: a null folder, or an incomplete one under the multi-loan
        // permission, clears the selected name.
        viewModel.selectedDocGuid = if (folder == null || (userPermissions.hasMultiLoanAndMultiDoc() && !folder.isComplete())) null else folder.name
        postUploadEvent(event)
        startScan()
    }

    private fun rejectDoc(docGuid: String) {
        RejectLoanDocDialog.show(childFragmentManager, docGuid) { rejectDocument, rejectionText ->
            if (rejectDocument) {
                viewModel.rejectDocument(docGuid, rejectionText)
            }
        }
    }

    override fun onUploadStarted(doc: LoanDoc) {
        confirmDelete(doc.guid)
    }

    override fun onLoanLoaded(loanID: Loan) {
        // Only the first loaded loan is kept; later calls leave the stored loan unchanged.
        if (viewModel.loanRequest == null) viewModel.loanRequest = loanID
    }

    private fun handleUploadResult(doc: Document) {
        // The TalreDor navigation below runs only for app users with both dashboard permissions;
        // everyone else reviews the imported file in DocSendActivity, whose OK result (code 2)
        // reloads the documents.
        if (userPermissions.isAppUser() && userPermissions.hasPermission("borrower_dashboard")
                && userPermissions.hasPermission("borrower_multi_doc_upload_enabled")) {
            var navTo = false

            val isTalreDor = context is TalreDorActivity
            if (isTalreDor) {
                // With no pending title, a new TalreDorActivity is opened for the document's
                // folder and the checks below are skipped.
                if ((context as TalreDorActivity).pendingTitle == null) {
                    val intent = Intent(context, TalreDorActivity::class.java)
                    // The folder guid falls back from the document's own folder, to the stored
                    // folder, to an empty string.
                    val folderGuid = doc.loanDocFolderGuid ?: folder?.guid ?: ""
                    intent.putExtra("folder_guid", folderGuid)
                    intent.putExtra("folder_name", doc.folderName ?: folder?.name ?: "")
                    startActivity(intent)
                    return
                }
            }

            if (context is TalreDorComposeActivity) {
                // A compose screen with no partner opens the document's folder and stops here.
                if ((context as TalreDorComposeActivity).getPartner() == null) {
                    (context as TalreDorComposeActivity).openFolder(doc.loanDocFolderGuid ?: folder?.guid ?: "")
                    return
                }
            }

            // navTo is only ever set for TalreDorActivity, which keeps the cast below
            // valid.
            if (context is TalreDorActivity) {
                if ((context as TalreDorActivity).supportFragmentManager.topFragment() !is TalreDorFolderFragment) {
                    navTo = true
                }
            }

            if (!navTo && context is TalreDorActivity) {
                if ((context as TalreDorActivity).flowTag.isNullOrEmpty()) {
                    navTo = true
                }
            }

            if (!navTo && context is TalreDorComposeActivity) {
                if ((context as TalreDorComposeActivity).getSelectedLoanGuid() != null) {
                    (context as TalreDorComposeActivity).openFolder((context as TalreDorComposeActivity).getSelectedLoanGuid() ?: "")
                    return
                }
            }

            if (navTo) {
                (context as TalreDorActivity).apply {
                    // Passes the activity's flowTag and pendingTitle as guid and title to the
                    // folder destination.
                    navController.navigate(R.id.TalreDorFolderFragment, bundleOf("guid" to flowTag, "title" to pendingTitle))
                }
            }
        } else {
            val intent = Intent(context, DocSendActivity::class.java)
            // The document is packed into the intent extras so DocSendActivity can show and send
            // it.
            doc.putInIntent(intent)
            startActivityForResult(intent, 2)
        }
    }

    private fun postUploadEvent(event: String) {
        // Only the latest event is kept, because each call overwrites the same preference.
        prefs.setString(StringPref.CURRENT_DOC_UPLOAD_EVENT, event)
    }

    override fun onUploadFinished(doc: LoanDoc) {
       rejectDoc(doc.id)
    }

    override fun onScanFinished(doc: LoanDoc) {
        DocTypeChooser.showChooser(childFragmentManager, doc.name) { name, _, _ ->
            viewModel.renameDocument(doc.guid, name)
        }
    }

    private fun scanDoc(
        docName: String?,
        assignmentGuid: String? = null,
        appUserGuid: String? = null
    ) {
        // An explicitly passed app-user guid takes precedence; otherwise the contact of the
        // selected document is used, and it may be null.
        val contactId: ContactId? = appUserGuid?.let {
            ContactId(ContactType.APP_USER, appUserGuid)
        } ?: viewModel.selectedDocument?.contactId

        NewScanFragment.create(
            childFragmentManager,
            docName ?: "",
            contactId,
            assignmentId = assignmentGuid,
            selectedFolder = folder
        )
        viewModel.refreshing = true
    }

    fun startScan() {
        // Uses request code 1, so a picked image takes the same import path as a picked PDF in
        // onActivityResult.
        startActivityForResult(
            scannerUtils.createImagePickerIntent(),
            1
        )
    }

    companion object

}
