/*
 * Shows one loan list chosen by flags fixed at creation: the loan's progress, its requested
 * documents, a folder's documents, or its general details. loadContent asks the view model for
 * that list, and the docs observer puts the result into the RecyclerView adapter, adds a profile
 * item once and sets the host activity's toolbar. For app users with the loan_context permission,
 * onResume and pull-to-refresh first match the borrower context in the activity intent against the
 * view model's, and only a valid context leads to a load. Disclosure actions fetch a redirect URL
 * and open a PDF viewer, an e-sign screen or a two-factor screen, each started for a result.
 */
package com.ralmetia.loans.client.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import data.borrower.BorrowerContext
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.ContactType
import contacts.isValid
import app.di.ScreenVisitor
import extensions.companyName
import app.drawing.hide
import app.drawing.isAppFlagOn
import app.drawing.mainMaybe
import app.drawing.setColorSchemeDefaults
import app.drawing.show
import app.drawing.showShortToast
import javax.inject.Inject
import app.loans.ui.LoanDetailAdapter
import com.ralmetia.loans.client.controllers.NewLoanDetailsViewModel as LoanDetailsViewModel2
import app.loan.Loan as AbstractLoanID
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.ListItem
import app.loan.LoanType
import app.contact.ProfileRepository
import app.loan2.AssignmentProvider
import app.loan2.PicassoUtils
import dialogs.LoadingDialog
import ui.SnackbarHelper

/**
 * Acts as the RequestHandler for DisclosureAssignmentBottomSheet, so actions chosen there come
 * back through onDisclosureAction.
 */
class NewLoanDetailsFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler  {

    /**
     * The injected fields are lateinit and are filled when injectComponent runs; reading one
     * before that throws.
     */
    @Inject
    lateinit var loProfileProvider: ProfileRepository
    @Inject
    lateinit var picassoUtils: PicassoUtils
    @Inject
    lateinit var assignmentsProvider: AssignmentProvider
    @Inject
    lateinit var app: GlobalApplication

    /**
     * Assigned in onViewCreated; every observer that touches it is registered after that
     * assignment.
     */
    lateinit var newLoanDetailsAdapter: LoanDetailAdapter
    /**
     * The fields from here to showToolbar are set only through the companion's create, directly on
     * the new instance.
     */
    private var appUserGuid: String? = null
    private var loanGuid: String? = null
    private var loanAppGuid: String? = null
    var folderGuid: String? = null
    var folderName: String? = null
    /**
     * loadProgress, requestedDocs and folderDocs or showJustFolder pick the loader in loadContent,
     * tested in that order, so loadProgress wins if several are set.
     */
    private var loadProgress: Boolean = false
    private var requestedDocs: Boolean = false
    private var folderDocs: Boolean = false
    private var showJustFolder: Boolean = false
    private var showToolbar: Boolean = true
    /**
     * Latest context emitted by the view model; handleBorrowerContextIntent compares its guid with
     * the intent's to decide whether to push a new context.
     */
    private var borrowerContext = BorrowerContext()
    /**
     * Set when the intent names a different context and cleared by showViewingSnackbar, so each
     * change shows at most one snackbar.
     */
    private var loanContextChanged = false
    private var needsRefresh = true

    val viewModel by viewModels<LoanDetailsViewModel2>()

    companion object Factory {
        // The showBottomNav argument is stored in showToolbar, which decides whether the
        // activity's composeView is shown.
        fun create(appUserGuid: String? = null, loanGuid: String? = null, loanAppGuid: String? = null, folderGuid: String? = null, folderName: String? = null, loadProgress: Boolean = false, requestedDocs: Boolean = false, folderDocs: Boolean = false, showBottomNav: Boolean = true, showJustFolder: Boolean = false) : NewLoanDetailsFragment {
            val view = NewLoanDetailsFragment()
            view.appUserGuid = appUserGuid
            view.loanGuid = loanGuid
            view.loanAppGuid = loanAppGuid
            view.folderGuid = folderGuid
            view.folderName = folderName
            view.loadProgress = loadProgress
            view.requestedDocs = requestedDocs
            view.folderDocs = folderDocs
            view.showToolbar = showBottomNav
            view.showJustFolder = showJustFolder
            return view
        }

        /**
         * create under the names NewMyLoanActivity calls: a loan's details, its requested documents,
         * the documents of one of its folders, or (isFolder) a folder on its own, whose guid then
         * comes second.
         */
        fun newInstance(
            appUserGuid: String?, loanGuid: String?, loanGroupGuid: String? = null, folderGuid: String? = null,
            folderType: String? = null, requestedDocs: Boolean = false, showBottomNav: Boolean = true,
            showFolder: Boolean = false, showDocs: Boolean = false, isFolder: Boolean = false
        ): NewLoanDetailsFragment =
            if (isFolder) create(appUserGuid, folderGuid = loanGuid, showJustFolder = true)
            else create(appUserGuid, loanGuid, loanGroupGuid, folderGuid, folderType, requestedDocs = requestedDocs,
                folderDocs = showDocs, showBottomNav = showBottomNav, showJustFolder = showFolder)
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.new_loan_details_fragment, container, false)
    }

    /**
     * The guids are copied into the view model here, before onViewCreated can start any loader
     * that reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loanId = appUserGuid
        viewModel.loanAppId = loanAppGuid
        viewModel.borrowerId = loanGuid
        viewModel.folderId = folderGuid
        // This observes on the fragment's lifecycle, not the view's. loadContent reaches the view
        // only through view?, so a signal that arrives with no view still starts a load.
        sharedViewModel.refreshLiveData.observe(this) { needsUpdate ->
            if (needsUpdate) {
                loadContent()
            }
        }
    }

    /**
     * Each return to the screen repeats the context check and reload, not only the first display.
     */
    override fun onResume() {
        super.onResume()
        initLoanContext()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        setColorSchemeDefaults(swipeRefreshLayout)
        // Pull-to-refresh takes the same path as onResume.
        swipeRefreshLayout.setOnRefreshListener {
            initLoanContext()
        }

        if (showToolbar) {
            activity?.findViewById<ComposeView>(R.id.composeView)?.show()
        } else {
            activity?.findViewById<ComposeView>(R.id.composeView)?.hide()
        }

        val context = requireContext()
        val useWatermark = userPermissions.hasPermission("sn_watermark_enabled")
        newLoanDetailsAdapter = LoanDetailAdapter(context, useWatermark)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.isItemPrefetchEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .setLayoutManager(layoutManager)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = newLoanDetailsAdapter

        // A valid context loads the list. An invalid one stops the spinner and shows a dialog that
        // cannot be cancelled, whose only button opens BorrowerContextPickerActivity.
        viewModel.validBorrowerContext.observe(viewLifecycleOwner) { isValidBorrowerContext ->
                if (isValidBorrowerContext) {
                    loadContent()
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing = false
                    AlertDialog.Builder(this.requireContext())
                            .setTitle(getString(R.string.context_validation_failed_title))
                            .setMessage(getString(R.string.context_validation_failed_subject))
                            .setPositiveButton(getString(R.string.context_validation_failed_action)) { dialog, _ ->
                                startActivity(Intent(requireActivity(), BorrowerContextPickerActivity::class.java))
                            }.setCancelable(false).show()
                }
            }

        // Both checks must pass to listen for context changes; otherwise the list loads once right
        // away, with no context handling.
        if (userPermissions.isAppUser()&& userPermissions.hasPermission("loan_context")) {
            viewModel.accountContext.observe(viewLifecycleOwner) { context ->
                borrowerContext = context
                // LOAN keeps borrowerId and clears loanAppId, and LOAN_APP does the opposite. Any
                // other type leaves both ids as they were. The list then reloads on every
                // emission.
                if (context.contextType == BorrowerContext.ContextType.LOAN) {
                    viewModel.borrowerId = context.guid
                    viewModel.loanAppId = null
                } else if (context.contextType == BorrowerContext.ContextType.LOAN_APP) {
                    viewModel.loanAppId = context.guid
                    viewModel.borrowerId = null
                }
                // The snackbar needs three things: a pending change, an emitted guid that differs
                // from the intent's borrower_context guid, and a title that is not blank. The
                // intent extra must hold a Loan here, because the cast is not nullable.
                if (loanContextChanged) {
                    val borrowerContextGuid = context.guid
                    val extras = requireActivity().intent.extras
                    val realBorrowerContext = extras?.get("borrower_context") as AbstractLoanID
                    if (borrowerContextGuid != realBorrowerContext.guid && !context.title.isNullOrBlank()) {
                        showViewingSnackbar()
                    }
                }

                loadContent()
            }
        } else {
            loadContent()
        }

        // The spinner stops, the items are replaced with the emitted list, and the current profile
        // is then loaded.
        viewModel.docs.observe(viewLifecycleOwner) { assignmentList ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
                    .isRefreshing = false
            newLoanDetailsAdapter.setItems(assignmentList)
            newLoanDetailsAdapter.notifyDataSetChanged()
            // Build profile list item
            track(loProfileProvider.loadCurrentProfile(false).mainMaybe().subscribe({ profile ->
                if (newLoanDetailsAdapter.getItems().none { it is ListItem.ProfileItem } && !folderDocs) {
                    // Add the Profile
                    val listItem = ListItem.ProfileItem(profile, picassoUtils, logUtils)
                    val tempList = newLoanDetailsAdapter.getItems().toMutableList()
                    tempList.add(listItem)
                    newLoanDetailsAdapter.setItems(tempList)
                    newLoanDetailsAdapter.notifyDataSetChanged()
                }
            }) { throwable ->
                showError(throwable)
            })

            // Set the toolbar title appropriately
            if (showJustFolder) {
                (activity as NewMyLoanActivity).setupToolbar(folderName
                        ?: "", true)
            } else if (loadProgress) {
                (activity as NewMyLoanActivity).setupToolbar(getString(R.string.loan_progress), showRemoveAction = true)
            } else if (folderDocs) {
                (activity as NewMyLoanActivity).setupToolbar(folderName
                        ?: "", folderDocs && folderGuid?.startsWith("other") == false)
            } else {
                (activity as NewMyLoanActivity).setupToolbar("", false)
            }

        }
        // Emitted after removeDocFolder from showDeleteFolderConfirmation, and leaves the screen.
        viewModel._folderRemoved.observe(viewLifecycleOwner) {
            activity?.onBackPressed()
        }

        // Emitted after renameDocFolder from showDocTypeChooser. The new name is stored, then
        // onDocumentsChanged reloads the list.
        viewModel._folderName.observe(viewLifecycleOwner) { name ->
            folderName = name
            onDocumentsChanged(true)
        }
    }

    /**
     * Uses the same permission gate as onViewCreated. Without it, this just reloads.
     */
    private fun initLoanContext() {
        if (userPermissions.isAppUser() && userPermissions.hasPermission("loan_context")) {
            handleBorrowerContextIntent()
            refreshAssignments()
        } else {
            loadContent()
        }
    }

    /**
     * The local borrowerContext hides the field, so this.borrowerContext below means the field.
     * LoanType.LOAN maps to LOAN, and every other loan type maps to LOAN_APP.
     */
    private fun handleBorrowerContextIntent() {
        val extras = activity?.intent?.extras
        val borrowerContext = extras?.get("borrower_context") as AbstractLoanID?
        needsRefresh = true
        borrowerContext?.let { loan ->
            val borrowerContextGuid = loan.guid
            val contextType = if (loan.loanType == LoanType.LOAN) {
                BorrowerContext.ContextType.LOAN
            } else {
                BorrowerContext.ContextType.LOAN_APP
            }
            // A new context is pushed only when the guid differs from the one already held.
            // getBorrowerContext still runs every time, so accountContext emits again either way.
            if (this.borrowerContext.guid != borrowerContextGuid) {
                this.loanContextChanged = true
                viewModel.updateBorrowerContext(BorrowerContext(guid = borrowerContextGuid, contextType = contextType))
            }
        }
        viewModel.getBorrowerContext()
    }

    /**
     * Needs the view to exist. The result of the check arrives through the validBorrowerContext
     * observer, which loads the list or shows the picker dialog. It is called after
     * handleBorrowerContextIntent, so the check follows any context update.
     */
    private fun refreshAssignments() {
        needsRefresh = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing = true
        viewModel.checkValidBorrowerContext()
    }

    /**
     * The flag is cleared first, so the next emission does not show the snackbar again. For
     * example, a LOAN context titled "Home" gives "Viewing loan for Home", and any other type
     * gives "Viewing Home". The snackbar shows for 5000 ms, and X dismisses it.
     */
    private fun showViewingSnackbar() {
        loanContextChanged = false
        val layout = requireActivity().findViewById<FrameLayout>(R.id.frameLayout)
        val prefix = if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN) {
            "Viewing loan for "
        } else {
            "Viewing "
        }
        val snackbar = SnackbarHelper.make(layout,"$prefix${borrowerContext.title}")
        snackbar.setAction("X") { _ ->
                    snackbar.dismiss()
                }.setDuration(5000).show()
    }

    /**
     * createBorrowerTaskWebView and updateStoredLoansAndLoanApps run on every load, before the
     * loader is chosen. The spinner uses view?, so the call also works without a view, and the
     * docs observer turns the spinner off.
     */
    fun loadContent() {
        app.createBorrowerTaskWebView()
        viewModel.updateStoredLoansAndLoanApps()
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_container)?.isRefreshing = true
        if (loadProgress) {
            viewModel.getLoanProgress()
        } else if (requestedDocs) {
            viewModel.getRequestedDocs()
        } else if (folderDocs || showJustFolder) {
            viewModel.getDocsInFolder()
        } else {
            viewModel.getLoanDetails()
        }
    }

    /**
     * forceRefresh does not change the behaviour; every call reloads the list.
     */
    override fun onDocumentsChanged(forceRefresh: Boolean) {
        loadContent()
    }

    /**
     * Action types not listed here, such as "custom_form_request", do nothing in this method.
     */
    override fun onDisclosureAction(assignment: Assignment, actionOption: ActionOption) {
        when (actionOption.type) {
            "view", "accept", "print" -> {
                // Fetch url
                val disposable = assignmentsProvider.getAssignmentRedirect(assignment).subscribe({ url ->
                    if (!url.isTwoFactorNeeded) {
                        val intent = Intent(requireContext(), PdfViewerActivity::class.java)
                        intent.putExtra("URL_EXTRA", url.url)
                        intent.putExtra("URL_DIRECT", true)
                        if (actionOption.type == "accept") {
                            intent.putExtra("ALLOW_SHARE", false)
                            intent.putExtra("ACCEPT_EXTRA", true)
                        } else {
                            intent.putExtra("ALLOW_SHARE", true)
                            intent.putExtra("ACCEPT_EXTRA", false)
                        }
                        startActivityForResult(intent, getActionRequestCode(actionOption))
                    } else {
                        val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                        intent.putExtra("assignment", assignment)
                        intent.putExtra("actionOption", actionOption)
                        intent.putExtra("origin", 103)
                        startActivityForResult(intent, 11)
                    }
                }, this::showError)
                trackInViewModel(disposable)
            }
            "esign" -> {
                // The loading dialog is dismissed on both success and failure.
                val loadingDialog = LoadingDialog.show(requireContext(), R.string.disclosures_loading_esign)
                // Fetch url
                val disposable = assignmentsProvider.getAssignmentRedirect(assignment).subscribe({ url ->
                    loadingDialog.dismiss()
                    // Checks run in this order: two-factor first, then whether mobile is allowed,
                    // then the URL type. "view" and "pdf" open the shareable PDF viewer, and any
                    // other type opens EsignActivity titled with the assignment label. Both use
                    // request code 8.
                    if (!url.isTwoFactorNeeded) {
                        if (url.isAllowOnMobile) {
                            if (url.urlType == "view" || url.urlType == "pdf") {
                                val intent = Intent(context, PdfViewerActivity::class.java)
                                intent.putExtra("URL_EXTRA", url.url)
                                intent.putExtra("URL_DIRECT", true)
                                intent.putExtra("ALLOW_SHARE", true)
                                intent.putExtra("ACCEPT_EXTRA", false)
                                startActivityForResult(intent, getActionRequestCode(actionOption))
                            } else {
                                val intent = Intent(requireContext(), EsignActivity::class.java)
                                intent.putExtra("esign_url", url.url)
                                intent.putExtra("title", assignment.label)
                                startActivityForResult(intent, getActionRequestCode(actionOption))
                            }
                        } else {
                            // The user is told the step cannot be done on mobile; OK only closes
                            // the dialog.
                            val builder = AlertDialog.Builder(requireContext())
                            builder.setTitle(R.string.unable_to_complete_on_mobile)
                            builder.setMessage(R.string.unable_to_complete_on_mobile_message)
                            builder.setPositiveButton(R.string.basic_ok, null)
                            builder.setCancelable(false)
                            builder.show()
                        }
                    } else {
                        val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                        intent.putExtra("assignment", assignment)
                        intent.putExtra("actionOption", actionOption)
                        intent.putExtra("origin", 103)
                        startActivityForResult(intent, 11)
                    }
                }, {
                    loadingDialog.dismiss()
                    showError(it)
                })
                trackInViewModel(disposable)
            }
            "upload" , "upload_disclosure_doc"-> {
                // uploadDoc and scanDocForAssignment come from DocHandlerFragment.
                uploadDoc(assignment)
            }
            "scan", "scan_disclosure_doc" -> {
                scanDocForAssignment(assignment)
            }
            "contact" -> {
                // With this permission, a contact page opens and the method returns. The exception
                // is an APP_USER contact when app-user contacts are hidden, which falls through to
                // the bottom sheet.
                if (userPermissions.hasPermission("show_snui_v1_mobile_contact_pages")) {
                    if (userPermissions.hidesAppUserContacts() && assignment.contactInfo?.contact?.type == ContactType.APP_USER) {
                        // App users fall through to the bottom sheet
                    } else {
                        val intent = Intent(context, ContactPageActivity::class.java)
                        intent.putExtra("CONTACT_ID", assignment.contactInfo?.contact)
                        startActivity(intent)
                        return
                    }
                }
                // Show contact info in bottom sheet instead
                if (assignment.contactInfo?.contact != null && assignment.contactInfo!!.contact.isValid) {
                    ContactBottomSheet.forContact(assignment.contactInfo!!.contact).show(childFragmentManager, "ContactBottomSheet")
                } else {
                    assignment.contactInfo?.let { contact ->
                        ContactBottomSheet.forContactInfo(contact).show(childFragmentManager, "ContactBottomSheet")
                    }
                }
            }
        }
    }

    /**
     * For example, "esign" maps to 8. "scan" and any unlisted type map to -1. Code 11 is used
     * separately for two-factor auth in onDisclosureAction.
     */
    private fun getActionRequestCode(actionOption: ActionOption): Int {
        return when (actionOption.type) {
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

    /**
     * The folder is removed only if the user confirms and the app flag is on; the view model's
     * _folderRemoved then closes the screen. With the flag off, a short toast shows the company
     * name, and if there is no context, nothing happens.
     */
    fun showDeleteFolderConfirmation() {
        ConfirmationDialog.show(childFragmentManager, R.string.delete_folder_confirmation,
                confirmation = R.string.delete) {
            context?.let { context ->
                if (context.isAppFlagOn()) {
                    viewModel.removeDocFolder()
                } else {
                    showShortToast(context, context.companyName)
                }
            }
        }
    }

    /**
     * The chooser starts with the current folder name, or an empty string if there is none. Only
     * the chosen name is used, and the result comes back through _folderName.
     */
    fun showDocTypeChooser() {
        DocTypeChooser.showChooserWithFolder(childFragmentManager, folderName
                ?: "", true) { name, _, _ ->
            viewModel.renameDocFolder(name)
        }
    }

    /**
     * This and openAssignment only forward to the view model and do not touch the adapter. The
     * screen changes only if the view model's docs emit again.
     */
    fun updateAssignmentsForId(id: String, list: List<ListItem>) {
        viewModel.addDocsAfter(id, list)
    }

    fun openAssignment(id: String) {
        viewModel.removeDocById(id)
    }
}
