/*
 * Shows a rebuilt list of dashboard items for the current borrower context and routes disclosure
 * assignment actions to viewers, e-signing, two-factor, upload, scan or contact screens. Loading
 * runs in a fixed order: validateContext on the shared view model answers through contextLiveData,
 * onLoanContextLoaded then requests tasks through reloadDashboard, and pendingItems delivers them
 * to onItemsLoaded, which redraws the list. Document cards observe their own submit status, and
 * the removals for those observers are kept in statusCleanups and run before each redraw.
 * Redirect-based actions fetch a redirect from assignmentsProvider first, then open a two-factor
 * screen or a viewer with a request code from getRequestCode.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import app.binding.TalreDorCompletedTasksBinding
import data.borrower.BorrowerContext
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.borrower.dashboard.views.DashboardDocCard
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.isValid
import app.dashboard.actions.DashboardItemViewFactory
import app.dashboard.actions.TalreDorViewModel
import app.drawing.hide
import app.drawing.setColorSchemeDefaults
import app.di.ScreenVisitor
import javax.inject.Inject
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import app.loan.Loan
import app.loan.LoanDocFolder
import app.loan.LoanType
import app.loan2.AssignmentProvider
import app.loan2.PicassoUtils
import cards.ComponentModel as BorrowerDashboardItem
import app.contact.ProfileRepository
import dialogs.LoadingDialog
import ui.SnackbarHelper as SnackbarFactory

class TalreDorCompletedTasksFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

    /**
     * Scoped to the hosting activity, so flags such as loanChanged and the drafts list outlive
     * this fragment's view.
     */
    private val viewModel: TalreDorViewModel by activityViewModels()
    /**
     * Nothing shown here assigns it; in onViewCreated a null value becomes an empty flowTag and a
     * null draftFilter.
     */
    private var contextId: String? = null
    private lateinit var binding: TalreDorCompletedTasksBinding
    /**
     * Each entry removes one document card's observer from its submitStatus; all entries run and
     * are cleared at the start of every render.
     */
    private val statusCleanups = mutableListOf<() -> Unit>()

    @Inject
    lateinit var assignmentsProvider: AssignmentProvider

    /**
     * Not injected; it is built in onViewCreated, so it must not be used before the view exists.
     */
    lateinit var talreDorViewHandler: DashboardItemViewFactory

    @Inject
    lateinit var dashboardNavigator: PicassoUtils

    @Inject
    lateinit var documentRepository: ProfileRepository

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TalreDorCompletedTasksBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The refreshing check avoids a second validateContext call. On first display
        // onViewCreated has already started a load with the parsed context and set refreshing, so
        // this branch is skipped.
        if (!binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = true
            viewModel.validateContext()
        }

        // The host must be a TalreDorActivity; any other activity makes this cast throw.
        val activity = activity as TalreDorActivity
        activity.setTitleBar(activity.getString(R.string.completed_tasks))
        activity.findViewById<View>(R.id.bottom_bar_include).hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.setColorSchemeDefaults()
        // A swipe validates with no explicit context, unlike the first load, which passes the
        // context parsed by the activity.
        binding.swipeRefresh.setOnRefreshListener(::refreshTasks)

        (context as TalreDorActivity).flowTag = contextId ?: ""
        viewModel.draftFilter = contextId

        // Recreated on every view creation, because it is bound to the current activity.
        talreDorViewHandler = DashboardItemViewFactory(requireActivity() as TalreDorActivity)

        // Both observers use viewLifecycleOwner, so they stop with the view and are registered
        // again when the view is recreated.
        viewModel.pendingItems.observe(viewLifecycleOwner, ::onItemsLoaded)
        viewModel.contextLiveData.observe(viewLifecycleOwner) { onLoanContextLoaded(view, it) }
        if (!binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = true
            viewModel.validateContext((requireActivity() as TalreDorActivity).parseBorrowerContext())
        }
    }

    private fun onItemsLoaded(badgeCounts: MutableList<BorrowerDashboardItem>) {
        // Any item emission, including one from reloadDashboard, ends the spinner that onResume or
        // onViewCreated started.
        binding.swipeRefresh.isRefreshing = false
        renderItems(badgeCounts)
    }

    /**
     * Mutates the given list. For example, [TaskCard, Document] gains a Spacer(8.0) at the end,
     * and a second render of the same list adds nothing because the last item is already a Spacer.
     */
    private fun renderItems(dashboardItems: MutableList<BorrowerDashboardItem>) {
        statusCleanups.forEach { it() }
        statusCleanups.clear()
        binding.list.removeAllViews()
        if (dashboardItems.isNotEmpty()) {
            // The list always ends with a spacer
            if (dashboardItems.last() !is BorrowerDashboardItem.Spacer) {
                dashboardItems.add(BorrowerDashboardItem.Spacer(8.0))
            }
            for (item in dashboardItems) {
                // May return a copy of a matching draft document. It also flags the draft in the
                // list with replacingRejectedDoc, which keeps that draft from being drawn by the
                // check below.
                val talreDorItem = resolveDocumentItem(item, dashboardItems)

                if (talreDorItem !is BorrowerDashboardItem.Document || !talreDorItem.replacingRejectedDoc) {
                    val view = talreDorViewHandler.createItemView(talreDorItem)
                    binding.list.addView(view)
                    (requireActivity() as TalreDorActivity).styleDashboardItemView(binding.list.children.last(), talreDorItem)
                    if (talreDorItem is BorrowerDashboardItem.Document) {
                        // Removed explicitly on the next render as well, because re-renders happen
                        // while the view lifecycle is still active and would otherwise stack
                        // observers on the same LiveData.
                        talreDorItem.submitStatus.observe(viewLifecycleOwner, (view as DashboardDocCard).cardObserver)
                        statusCleanups.add { talreDorItem.submitStatus.removeObserver(view.cardObserver) }
                        // Cleared after drawing, so the rendered item is not skipped on a later
                        // render.
                        talreDorItem.replacingRejectedDoc = false
                    }
                }

                if (talreDorItem is BorrowerDashboardItem.TaskCard) {
                    // The activity's disclosureToOpen is cleared before opening, so a later render
                    // with the same assignment does not open it again.
                    if (talreDorItem.guidType == "DisclosureAssignment") {
                        talreDorItem.assignment?.let { assignment ->
                            if (assignment.guid ==
                                    (requireActivity() as TalreDorActivity).disclosureToOpen) {
                                (requireActivity() as TalreDorActivity).disclosureToOpen = ""
                                (requireActivity() as TalreDorActivity).openTalreDorItem(talreDorItem)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The result arrives through contextLiveData, the same way as the first load.
     */
    private fun refreshTasks() {
        viewModel.validateContext()
    }

    private fun onLoanContextLoaded(view: View, borrowerContext: BorrowerContext?) {
        if (borrowerContext != null) {
            // loanChanged acts as a one-shot flag: it is reset right away, so the snackbar appears
            // once per change. A LOAN context titled T reads "Viewing loan for T", and any other
            // type reads "Viewing T".
            if (viewModel.loanChanged) {
                viewModel.loanChanged = false
                val contextText = (if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN) "Viewing loan for " else "Viewing ") + borrowerContext.title
                val snack = SnackbarFactory.make(view, contextText)
                snack.setAction("X") { snack.dismiss() }.setDuration(5000).show()
            }
            reloadDashboard()
        } else {
            // Without a context, the spinner stops and a dialog that cannot be dismissed offers
            // only the context picker; no reload happens from this branch.
            binding.swipeRefresh.isRefreshing = false
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.context_validation_failed_title))
                .setMessage(getString(R.string.context_validation_failed_subject))
                .setPositiveButton(getString(R.string.context_validation_failed_action)) { _, _ -> openContextPicker() }
                .setCancelable(false)
                .show()
        }
    }

    private fun openContextPicker() {
        val intent = Intent(requireActivity(), BorrowerContextPickerActivity::class.java)
        startActivity(intent)
    }

    fun reloadDashboard() {
        // Results come back through pendingItems to onItemsLoaded.
        viewModel.getDashboardLoanTasks()
    }

    override fun onDocumentsRefresh(changed: Boolean) {
        // Reloads whether or not anything changed.
        reloadDashboard()
    }

    /**
     * When documents are pending, a document item is replaced by a copy of the matching draft document,
     * and that draft is flagged so it is not rendered a second time.
     */
    fun resolveDocumentItem(talreDorItem: BorrowerDashboardItem, items: List<BorrowerDashboardItem>): BorrowerDashboardItem {
        var updatedDocumentItem = talreDorItem
        if (talreDorItem is BorrowerDashboardItem.Document) {
            // With no drafts in the view model, the item is returned unchanged.
            if (!viewModel.drafts.value.isNullOrEmpty()) {
                // The first match must be a draft with a non-empty guid equal to the item's guid.
                // A non-draft document sharing that guid is therefore replaced by a copy of the
                // draft.
                val originalDocument = items.find {
                    it is BorrowerDashboardItem.Document && it.isDraft && !it.guid.isNullOrEmpty() && it.guid == talreDorItem.guid
                }
                updatedDocumentItem = originalDocument?.let {
                    val item = (it as BorrowerDashboardItem.Document).copy()
                    (items[items.indexOf(it)] as BorrowerDashboardItem.Document).replacingRejectedDoc = true
                    item
                } ?: updatedDocumentItem
            }
        }
        return updatedDocumentItem
    }

    override fun onDisclosureAction(assignment: Assignment, actionOption: ActionOption) {
        // Action types not listed below do nothing.
        when (actionOption.type) {
            "esign" -> {
                // Only the e-sign path shows a loading dialog.
                val loadingDialog = LoadingDialog.show(requireContext(), R.string.disclosures_loading_esign)

                // On success the loading dialog is dismissed in onEsignResult, before any branch is
                // taken. On error it is dismissed here.
                track(
                        assignmentsProvider.getAssignmentRedirect(assignment).subscribe({ assignmentRedirectResponse ->
                            onEsignResult(loadingDialog, assignmentRedirectResponse, actionOption, assignment)

                        }, { error ->
                            loadingDialog.dismiss()
                            handleLoadError(error)
                        })
                )
            }
            "print", "view", "accept" -> {
                // There is no loading dialog on this path, and fetch errors go straight to
                // handleLoadError.
                track(
                        assignmentsProvider.getAssignmentRedirect(assignment).subscribe({ assignmentRedirectResponse ->
                            onDocumentResult(actionOption, assignment, assignmentRedirectResponse)
                        }, this::handleLoadError)
                )
            }
            "upload", "upload_disclosure_doc" -> {
                // Uses the activity's borrower context guid, or an empty string when there is no
                // context.
                val loan = Loan(LoanType.LOAN, (requireActivity() as TalreDorActivity).borrowerContext?.guid
                        ?: "")
                val loanDocFolder = LoanDocFolder(loanID = loan, id = "")
                uploadDoc(assignment, loanDocFolder)
            }
            "scan", "scan_disclosure_doc" -> {
                val loan = Loan(LoanType.LOAN, (requireActivity() as TalreDorActivity).borrowerContext?.guid
                        ?: "")
                val loanDocFolder = LoanDocFolder(loanID = loan, id = "")
                // Built the same way as the upload folder, but handed to scanning instead.
                scanDocForAssignment(assignment, loanDocFolder = loanDocFolder)
            }
            "contact" -> {
                // With the permission, the full contact page opens. Without it, a contact sheet
                // opens when the assignee's contactId is present and valid, otherwise an
                // assignment sheet opens, and nothing opens when there is no assignee.
                if (userPermissions.hasPermission("show_snui_v1_mobile_contact_pages")) {
                    val intent = Intent(context, ContactPageActivity::class.java)
                    intent.putExtra("CONTACT_ID", assignment.assignee?.contactId)
                    startActivity(intent)
                } else {
                    if (assignment.assignee?.contactId != null && assignment.assignee!!.contactId!!.isValid()) {
                        ContactBottomSheet.newContactSheet(assignment.assignee!!.contactId!!).show(childFragmentManager, "ContactBottomSheet")
                    } else {
                        assignment.assignee?.let {
                            ContactBottomSheet.newAssignmentSheet(it).show(childFragmentManager, "ContactBottomSheet")
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun onDocumentResult(actionOption: ActionOption, assignment: Assignment, assignmentRedirectResponse: AssignmentRedirectResponse) {
        // Two-factor uses request code 11 with origin 103 and passes along the assignment and
        // action option.
        if (assignmentRedirectResponse.isTwoFactorNeeded) {
            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
            intent.putExtra("assignment", assignment)
            intent.putExtra("actionOption", actionOption)
            intent.putExtra("origin", 103)
            startActivityForResult(intent, 11)
        } else {
            val url = assignmentRedirectResponse.url
            val intent = Intent(requireContext(), PdfViewerActivity::class.java)
            intent.putExtra("URL_EXTRA", url)
            intent.putExtra("URL_DIRECT", true)

            // Accept opens the PDF with sharing off and accept mode on, while print and view allow
            // sharing.
            if (actionOption.type == "accept") {
                intent.putExtra("ALLOW_SHARE", false)
                intent.putExtra("ACCEPT_EXTRA", true)
            } else {
                intent.putExtra("ALLOW_SHARE", true)
                intent.putExtra("ACCEPT_EXTRA", false)
            }
            // Gives 6 for accept, 5 for view and 7 for print.
            startActivityForResult(intent, actionOption.getRequestCode())
        }
    }

    private fun onEsignResult(loadingDialog: LoadingDialog, assignmentRedirectResponse: AssignmentRedirectResponse, actionOption: ActionOption, assignment: Assignment) {
        // Dismissed before branching, so the dialog closes on every success path.
        loadingDialog.dismiss()
        if (assignmentRedirectResponse.isTwoFactorNeeded) {
            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
            intent.putExtra("assignment", assignment)
            intent.putExtra("actionOption", actionOption)
            intent.putExtra("origin", 103)
            startActivityForResult(intent, 11)
        } else {
            // When the action is not allowed on mobile, only an informational dialog is shown.
            // Otherwise a view or pdf urlType opens the shareable PDF viewer, and any other type
            // opens EsignActivity titled with the assignment label.
            if (assignmentRedirectResponse.isAllowOnMobile) {
                when (assignmentRedirectResponse.urlType) {
                    "view", "pdf" -> {
                        val url = assignmentRedirectResponse.url
                        val intent = Intent(context, PdfViewerActivity::class.java)
                        intent.putExtra("URL_EXTRA", url)
                        intent.putExtra("URL_DIRECT", true)
                        intent.putExtra("ALLOW_SHARE", true)
                        intent.putExtra("ACCEPT_EXTRA", false)
                        startActivityForResult(intent, actionOption.getRequestCode())
                    }
                    else -> {
                        val intent = Intent(requireContext(), EsignActivity::class.java)
                        intent.putExtra("esign_url", assignmentRedirectResponse.url)
                        intent.putExtra("title", assignment.label)
                        startActivityForResult(intent, actionOption.getRequestCode())
                    }
                }
            } else {
                val alertBuilder = AlertDialog.Builder(requireContext())
                alertBuilder.setTitle(R.string.unable_to_complete_on_mobile)
                alertBuilder.setMessage(R.string.unable_to_complete_on_mobile_message)
                alertBuilder.setPositiveButton(R.string.basic_ok, null)
                alertBuilder.setCancelable(false)
                alertBuilder.show()
            }
        }
    }

    /**
     * Unmapped types, such as scan or contact, give -1. None of the mapped codes equals 11, the
     * two-factor request code.
     */
    private fun ActionOption.getRequestCode(): Int {
        return when (type) {
            "accept" -> 6
            "custom_form_request" -> 10
            "upload" -> 1
            "view" -> 5
            "esign" -> 8
            "print" -> 7
            "upload_disclosure_doc" -> 9
            else -> -1
        }
    }
}
