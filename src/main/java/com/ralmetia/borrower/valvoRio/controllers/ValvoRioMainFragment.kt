/*
 * Shows the borrower's documents and handles the actions a user takes on them. On resume, on
 * pull-to-refresh and on refresh requests, it asks the activity-scoped view model to validate the
 * borrower context. The view model's observable state then drives the screen. A null context opens
 * a blocking dialog that leads to the context picker. A valid context is turned into a Loan and
 * handed to the activity. Each item list rebuilds the column of document views through
 * ValvoRioViewFactory. Disclosure actions first fetch an assignment redirect, then open the PDF
 * viewer, the eSign screen or two-factor authentication, each with a request code.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.core.view.children
import javax.inject.Inject
import app.binding.FragmentValvoRioBinding
import app.valvorio.ValvoRioViewFactory
import app.valvorio.ValvoRioViewModel
import app.drawing.hide
import app.drawing.setColorSchemeDefaults
import app.drawing.show
import app.di.ScreenVisitor
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import app.loan.Loan
import app.loan.LoanType
import app.loan2.AssignmentProvider
import app.valvorio.models.DocumentListItem
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.res.R
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.isValid
import data.borrower.BorrowerContext
import dialogs.LoadingDialog


class ValvoRioMainFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

    /**
     * Marked for injection and used only to fetch assignment redirects in onDisclosureAction.
     */
    @Inject lateinit var assignmentsProvider: AssignmentProvider
    /**
     * Created in onViewCreated before the observers are registered, because populateDocuments
     * needs it as soon as itemsSubject emits.
     */
    lateinit var valvoRioViewHandler: ValvoRioViewFactory

    /**
     * Set in onCreateView and read from onResume and every observer, so it must not be touched
     * before the view exists.
     */
    private lateinit var binding: FragmentValvoRioBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentValvoRioBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // While a pull-to-refresh is running, the refresh listener has already called
        // validateContext, so this skips a second validation.
        if (!binding.swipeContainer.isRefreshing) {
            viewModel.validateContext()
        }
        // The title is set on every resume, so it is restored after returning from the picker,
        // viewer or eSign screens.
        val toolbarTitle = this.getString(R.string.documents)
        (requireActivity() as ValvoRioActivity).setToolbarTitle(toolbarTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The fragment only works inside ValvoRioActivity; any other host makes this cast throw
        // ClassCastException.
        val activity = (requireActivity() as ValvoRioActivity)

        // bind the factory to the activity
        valvoRioViewHandler = ValvoRioViewFactory(activity)

        binding.swipeContainer.setColorSchemeDefaults()
        binding.swipeContainer.setOnRefreshListener(this::refreshDocuments)

        // These observers are bound to viewLifecycleOwner, so they stop delivering once the view
        // is destroyed.
        viewModel.loadingState.observe(viewLifecycleOwner, this::onRefreshingChanged)
        viewModel.selectedContext.observe(viewLifecycleOwner, this::onContextValidated)
        // The cast does not copy the list, so the spacer that populateDocuments may append goes
        // into the same list object the view model emitted.
        viewModel.itemsSubject.observe(viewLifecycleOwner) { list ->
            populateDocuments(list as MutableList<DocumentListItem>)
        }
    }

    private fun refreshDocuments()
    {
        viewModel.validateContext()
    }

    private fun onRefreshingChanged(refreshing: Boolean)
    {
        // Mirrors the view model's loading state into the spinner, so the spinner stops when
        // validation finishes.
        binding.swipeContainer.isRefreshing = refreshing
    }

    private fun onContextValidated(context: BorrowerContext?)
    {
        // A null context means validation failed. The dialog cannot be cancelled, so its one
        // button, which opens the context picker, is the only way out.
        if(context == null)
        {
            AlertDialog.Builder(requireContext())
                .setTitle(this.getString(R.string.context_validation_failed_title))
                .setMessage(this.getString(R.string.context_validation_failed_subject))
                .setPositiveButton(this.getString(R.string.context_validation_failed_action)) { dialog, which -> onContextDialogConfirmed(dialog, which)  }
                .setCancelable(false)
                .show()
        }
        else
        {
            val activity = (requireActivity() as ValvoRioActivity)
            var loan: Loan

            // A LOAN context maps to LoanType.LOAN; every other context type becomes LOAN_APP with
            // the same guid.
            if(context.contextType == BorrowerContext.ContextType.LOAN)
            {
                loan = Loan(LoanType.LOAN, context.guid)
            }
            else
            {
                loan = Loan(LoanType.LOAN_APP, context.guid)
            }

            // The loan goes to the activity's valvoRioViewModel property, not to this fragment's
            // viewModel field.
            activity.valvoRioViewModel.loanRequest = loan
        }
    }

    /**
     * Both parameters are ignored. The picker is started on top of this screen, and this fragment
     * is left running.
     */
    private fun onContextDialogConfirmed(dialog: DialogInterface, which: Int)
    {
        val intent = Intent(this.requireActivity(), BorrowerContextPickerActivity::class.java)
        startActivity(intent)
    }

    private fun populateDocuments(documents : MutableList<DocumentListItem>)
    {
        // Clearing first makes each emission replace the rows instead of appending to them. An
        // empty list leaves the column empty, but the bottom spacer is still updated below.
        binding.valvoRioList.removeAllViews()
        if(documents.isEmpty() == false)
        {
            // need to add the spacer
            if (!(documents.last() is DocumentListItem.SpacerItem)) {
                documents.add(DocumentListItem.SpacerItem(8.0))
            }

            for (item in documents) {
                val childView: View = valvoRioViewHandler.createView(item)
                binding.valvoRioList.addView(childView)

                val activity = (requireActivity() as ValvoRioActivity)
                // CardSlider rows are left unstyled. Every other row is styled through
                // children.last(), which is the view added just above.
                if (item !is DocumentListItem.CardSlider) {
                    activity.styleDocumentItem(binding.valvoRioList.children.last(), item)
                }
            }
        }

        // show the bottom spacer only while the bottom nav bar is visible

        val bottomAppBarId = R.id.bottom_bar_include
        // The host activity's layout must contain bottom_bar_include. If it does not, the lookup
        // yields null, and assigning that to a non-null View throws.
        val bottomAppBar: View = requireActivity().findViewById(bottomAppBarId)

        // The spacer is shown only while the bar is VISIBLE; INVISIBLE and GONE both hide it.
        if(bottomAppBar.visibility == View.VISIBLE)
        {
            show(binding.bottomBarSpacer.root)
        }
        else
        {
            hide(binding.bottomBarSpacer.root)
        }

    }

    override fun onDisclosureAction(assignment: Assignment, actionOption: ActionOption) {
        // The plain and disclosure variants of scan and upload share one handler. Any action type
        // not listed here is ignored.
        when (actionOption.type) {
            "scan", "scan_disclosure_doc" -> scanDocForAssignment(assignment)
            "upload", "upload_disclosure_doc" -> uploadDoc(assignment)
            "esign" -> {
                // The loading dialog stays up during the request and is dismissed on both paths:
                // in onEsignResult on success, or in the error lambda below.
                val dialog = LoadingDialog.Builder.create(requireContext(), R.string.disclosures_loading_esign)
                assignmentsProvider.getAssignmentRedirect(assignment)
                    .subscribe(
                        { response -> onEsignResult(dialog, actionOption, assignment, response) },
                        { error ->
                            dialog.dismiss()
                            handleLoadError(error)
                        }
                    )
                    .also(this::trackInViewModel)
            }
            "contact" -> {
                // The permission decides between the full contact page and a bottom sheet.
                if (userPermissions.hasPermission("show_snui_v1_mobile_contact_pages")) {
                    val i = Intent(context, ContactPageActivity::class.java)
                    // The assignee or its contactId may be null; the extra is put either way.
                    i.putExtra("CONTACT_ID", assignment.assignee?.contactId)
                    startActivity(i)
                }
                else
                {
                    val contact = assignment.assignee
                    // A valid contact id opens the sheet by id. Otherwise the assignee itself
                    // fills the sheet. With no assignee, nothing is shown.
                    if (contact?.contactId != null && contact.contactId.isValid()) {
                        ContactBottomSheet.newContactSheet(contact.contactId)
                            .show(childFragmentManager, "ContactBottomSheet")
                    } else if (contact != null) {
                        ContactBottomSheet.newAssignmentSheet(contact)
                            .show(childFragmentManager, "ContactBottomSheet")
                    }
                }
            }
            "accept", "view", "print" -> {
                // Unlike eSign, this branch shows no loading dialog, and its errors go straight to
                // handleLoadError.
                assignmentsProvider.getAssignmentRedirect(assignment)
                    .subscribe(
                        { response -> openDocumentResult(actionOption, assignment, response) },
                        ::handleLoadError
                    )
                    .also(this::trackInViewModel)
            }
        }
    }

    /**
     * Opens the redirect URL in the PDF viewer, or starts two-factor authentication
     * when the response requires it.
     */
    private fun openDocumentResult(actionOption: ActionOption, assignment: Assignment, response: AssignmentRedirectResponse)
    {
        if (!response.isTwoFactorNeeded) {
            val url = response.url
            val viewIntent = Intent(requireContext(), PdfViewerActivity::class.java).apply {
                putExtra("URL_EXTRA", url)
                putExtra("URL_DIRECT", true)
            }
            // Accept turns sharing off and sets the accept flag. View and print allow sharing
            // without the flag.
            if (actionOption.type == "accept") {
                viewIntent.putExtra("ALLOW_SHARE", false)
                viewIntent.putExtra("ACCEPT_EXTRA", true)
            } else {
                viewIntent.putExtra("ALLOW_SHARE", true)
                viewIntent.putExtra("ACCEPT_EXTRA", false)
            }
            // The request code comes from getRequestCode: accept gives 6, view gives 5 and print
            // gives 7.
            startActivityForResult(viewIntent, getRequestCode(actionOption))
        } else {
            // When two-factor authentication is needed, the assignment and the action option go to
            // the dialog along with origin 103, and it is started with request code 11.
            val twoFaIntent = Intent(requireContext(), TwoFactorAuthDialog::class.java).apply {
                putExtra("assignment", assignment)
                putExtra("actionOption", actionOption)
                putExtra("origin", 103)
            }
            startActivityForResult(twoFaIntent, 11)
        }
    }

    /**
     * Handles the eSign redirect: shows the document, opens the signing page,
     * explains that it can't be completed on mobile, or starts two-factor authentication.
     */
    private fun onEsignResult(
        dialog: LoadingDialog,
        actionOption: ActionOption,
        assignment: Assignment,
        response: AssignmentRedirectResponse
    )
    {
        // The dialog is dismissed before branching, so it closes whatever the response is.
        dialog.dismiss()
        if (!response.isTwoFactorNeeded) {
            if (response.isAllowOnMobile) {
                // The "view" and "pdf" URL types open in the viewer with sharing allowed. Any
                // other URL type goes to EsignActivity, titled with the assignment label.
                if (response.urlType == "view" || response.urlType == "pdf") {
                    val viewIntent = Intent(context, PdfViewerActivity::class.java).apply {
                        putExtra("URL_EXTRA", response.url)
                        putExtra("URL_DIRECT", true)
                        putExtra("ALLOW_SHARE", true)
                        putExtra("ACCEPT_EXTRA", false)
                    }
                    // For "esign", getRequestCode returns 8, so both the viewer and the eSign
                    // screen start with request code 8.
                    startActivityForResult(viewIntent, getRequestCode(actionOption))
                } else {
                    val eSignIntent = Intent(requireContext(), EsignActivity::class.java)
                    eSignIntent.putExtra("esign_url", response.url)
                    eSignIntent.putExtra("title", assignment.label)
                    startActivityForResult(eSignIntent, getRequestCode(actionOption))
                }
            } else {
                // When the document cannot be completed on mobile, this alert only informs the
                // user. OK closes it and nothing else happens.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.unable_to_complete_on_mobile)
                    .setMessage(R.string.unable_to_complete_on_mobile_message)
                    .setPositiveButton(R.string.basic_ok, null)
                    .setCancelable(false)
                    .show()
            }
        } else {
            // This matches the two-factor branch of openDocumentResult: the same extras, origin
            // 103 and request code 11.
            val twoFaIntent = Intent(requireContext(), TwoFactorAuthDialog::class.java).apply {
                putExtra("assignment", assignment)
                putExtra("actionOption", actionOption)
                putExtra("origin", 103)
            }
            startActivityForResult(twoFaIntent, 11)
        }
    }

    /**
     * Maps an action option's type to the request code used when starting its activity.
     */
    private fun getRequestCode(actionOption: ActionOption) = when (actionOption.type) {
        "accept" -> 6
        "upload" -> 1
        "view" -> 5
        "custom_form_request" -> 10
        "upload_disclosure_doc" -> 9
        "esign" -> 8
        "print" -> 7
        else -> -1
    }

    /**
     * readDocs is ignored; any refresh request from the bottom sheet runs the same context
     * validation as a pull-to-refresh.
     */
    override fun onRefreshRequested(readDocs: Boolean) {
        viewModel.validateContext()
    }

    override fun injectComponent(appComponent: ScreenVisitor) = appComponent.visit(this)

    /**
     * Scoped to the activity, so this fragment and its activity share one ValvoRioViewModel,
     * and it outlives the fragment's view. Resolved lazily on first use, so declaring it last is
     * fine.
     */
    private val viewModel: ValvoRioViewModel by activityViewModels()
}
