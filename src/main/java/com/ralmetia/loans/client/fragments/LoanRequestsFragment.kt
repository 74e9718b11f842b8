/*
 * Lists a loan's requests in a swipe-to-refresh list. create() packs the loan, the current-user
 * flag and the force-reload flag into arguments. onCreateView builds the adapter and views, and
 * onViewCreated starts the first load. reload() fetches CombinedLoanRequests from LoanRepository,
 * and showRequests() flattens them into sections, each led by a divider, for the adapter. Rows
 * open a document upload, a form request screen or the disclosure sheet, whose chosen action comes
 * back through onDisclosureAction to fetch a redirect and open the matching screen.
 */
package com.ralmetia.loans.client.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ScreenVisitor
import app.loan.AbstractRequest
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.CombinedLoanRequests
import app.loan.Loan
import app.loan2.AssignmentProvider
import app.loan2.LoanRepository
import app.loans.ui.RequestsAdapter
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import javax.inject.Inject

/**
 * The requests of a loan or loan app (RequestedDocsActivity): the document folders asked for, the
 * custom forms to fill in and the disclosures to act on. For the current user only their own
 * requests are listed: a borrower's documents and forms and their own disclosures.
 */
class LoanRequestsFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

    /**
     * Filled by injectComponent; loanRepository serves reload() and assignmentProvider serves
     * onDisclosureAction.
     */
    @Inject lateinit var loanRepository: LoanRepository
    @Inject lateinit var assignmentProvider: AssignmentProvider

    private val loan: Loan? by lazy { arguments?.getParcelable<Loan>(LOAN_ARG) }
    /**
     * With no arguments this defaults to true, the current user's own requests.
     */
    private val forCurrentUser: Boolean by lazy { arguments?.getBoolean(CURRENT_USER_ARG, true) ?: true }
    /**
     * Read in onCreateView and used only for the first reload; a swipe always forces one.
     */
    private var forceReload = false

    private lateinit var swipeLayout: SwipeRefreshLayout
    /**
     * reload() and showRequests() touch these, so they may only run after onCreateView.
     */
    private lateinit var adapter: RequestsAdapter

    override fun injectComponent(appComponent: ScreenVisitor) = appComponent.visit(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        forceReload = arguments?.getBoolean(FORCE_RELOAD_ARG, false) ?: false
        // A null folder means asking the borrower for a new document. A null form request or
        // assignment is ignored.
        adapter = RequestsAdapter(
            requireContext(), loan,
            { folder -> if (folder == null) requestDocFromBorrower(null) else uploadDoc(folder, "LOAN_requested_doc_upload", null) },
            { request -> request?.let { openFormRequest(it.guid) } },
            { assignment -> assignment?.let { DisclosureAssignmentBottomSheet.showFor(childFragmentManager, loan, it) } }
        )
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LoanRequestsFragment.adapter
        }
        swipeLayout = SwipeRefreshLayout(requireContext()).apply {
            addView(list)
            setOnRefreshListener { reload(true) }
        }
        return swipeLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when no loan was passed; reload() still runs with the null loan.
        loan?.let { onLoanLoaded(it) }
        reload(forceReload)
    }

    override fun reload(refresh: Boolean) {
        // Every outcome clears the spinner: success in showRequests, failure, or completion.
        swipeLayout.isRefreshing = true
        track(loanRepository.getLoan(loan, refresh).subscribe({ showRequests(it) }, { error ->
            swipeLayout.isRefreshing = false
            showError(error)
        }, { swipeLayout.isRefreshing = false }))
    }

    private fun showRequests(requests: CombinedLoanRequests) {
        swipeLayout.isRefreshing = false
        // The loan's documents are the borrower's to send and the officer's to review (the sheet counts them among his tasks).
        val ownsDocs = !forCurrentUser || userPermissions.isAppUser() || userPermissions.isServicer()
        val items = mutableListOf<AbstractRequest>()
        // For example, an app user with 2 document folders and no forms gets a Documents divider
        // and 2 DocRequest rows, and no forms section.
        if (ownsDocs && requests.mivoVio.isNotEmpty()) {
            items += AbstractRequest.RequestDivider(getString(R.string.documents))
            requests.mivoVio.mapTo(items) { AbstractRequest.DocRequest(it) }
        }
        if (ownsDocs && requests.formRequests.isNotEmpty()) {
            items += AbstractRequest.RequestDivider(getString(R.string.loan_requests_forms))
            requests.formRequests.mapTo(items) { AbstractRequest.FormRequest(it) }
        }
        val assignments = requests.disclosurePackages.flatMap {
            // The current user sees only their own assignments; otherwise other parties'
            // assignments follow them.
            if (forCurrentUser) it.userAssignments else it.userAssignments + it.otherAssignments
        }
        // An empty section adds nothing, so a divider never stands alone.
        if (assignments.isNotEmpty()) {
            items += AbstractRequest.RequestDivider(getString(R.string.loan_requests_disclosures))
            assignments.mapTo(items) { AbstractRequest.DisclosureRequest(it) }
        }
        // The footer is added only in the all-parties view and is always the last item.
        if (!forCurrentUser) items += AbstractRequest.Footer
        // The whole list is sent each time and replaces the previous one.
        adapter.submitRequests(items)
    }

    /** The form of a custom form request opens to be filled in (result code 10 reloads the list). */
    private fun openFormRequest(requestGuid: String) {
        startActivityForResult(Intent(requireContext(), CustomFormRequestActivity::class.java).putExtra("REQUEST_GUID", requestGuid), 10)
    }

    /** A disclosure's action opens its document: signed in EsignActivity, else viewed in the PDF viewer. */
    override fun onDisclosureAction(assignment: Assignment, action: ActionOption) {
        track(assignmentProvider.getAssignmentRedirect(assignment).subscribe({ redirect ->
            val intent = when {
                // Two-factor comes before any action and uses origin 103 and request code 11; the
                // document screens use request code 5.
                redirect.isTwoFactorNeeded -> Intent(requireContext(), TwoFactorAuthDialog::class.java)
                    .putExtra("assignment", assignment).putExtra("actionOption", action).putExtra("origin", 103)
                // For example, an "accept" action, or an "esign" one whose urlType is "pdf", opens
                // the PDF viewer. For "accept" it opens with sharing off and the accept option on.
                action.type == "esign" && redirect.urlType != "view" && redirect.urlType != "pdf" ->
                    Intent(requireContext(), EsignActivity::class.java)
                        .putExtra("esign_url", redirect.url).putExtra("title", assignment.label)
                else -> Intent(requireContext(), PdfViewerActivity::class.java)
                    .putExtra("URL_EXTRA", redirect.url).putExtra("URL_DIRECT", true)
                    .putExtra("ALLOW_SHARE", action.type != "accept").putExtra("ACCEPT_EXTRA", action.type == "accept")
            }
            startActivityForResult(intent, if (redirect.isTwoFactorNeeded) 11 else 5)
        }, { showError(it) }))
    }

    companion object {
        private const val LOAN_ARG = "abstract_loan_id"
        private const val CURRENT_USER_ARG = "FOR_CURRENT_USER_PARAM"
        private const val FORCE_RELOAD_ARG = "force_loan_reload"

        /**
         * The argument keys are private, so arguments are filled only here.
         */
        fun create(loan: Loan?, forCurrentUser: Boolean, forceReload: Boolean) = LoanRequestsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(LOAN_ARG, loan)
                putBoolean(CURRENT_USER_ARG, forCurrentUser)
                putBoolean(FORCE_RELOAD_ARG, forceReload)
            }
        }
    }
}
