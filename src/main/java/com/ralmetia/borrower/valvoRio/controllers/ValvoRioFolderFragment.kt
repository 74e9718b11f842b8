/*
 * Shows one document folder as a list of cards and handles the actions a user picks on a
 * disclosure assignment. On resume or pull-to-refresh, refreshFolder asks the activity-scoped view
 * model for either drafts or folder items, chosen by the "folder_guid" argument. onViewCreated
 * observes the matching LiveData and passes each emitted list to renderDocumentItems, which
 * rebuilds the list container and sets the toolbar title. Disclosure actions fetch an assignment
 * redirect, then open a PDF viewer, an e-sign screen or a two-factor screen, using request codes
 * from getRequestCode. The host activity must be a ValvoRioActivity, because several methods cast
 * to it.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import com.ralmetia.borrower.valvoRio.views.ValvoRioDocCard
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.core.R
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.isValid
import databinding.DocumentPortalFolderBinding
import app.di.ScreenVisitor
import app.valvorio.ValvoRioViewFactory
import app.valvorio.ValvoRioViewModel
import app.drawing.setColorSchemeDefaults
import javax.inject.Inject
import dialogs.LoadingDialog
import app.valvorio.models.DocumentListItem
import app.loan2.AssignmentProvider as AssignmentsProvider

/**
 * Acts as the RequestHandler for disclosure bottom sheets, so the action a user chooses there
 * arrives in onDisclosureAction.
 */
class ValvoRioFolderFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

    /**
     * Filled through injectComponent and must be set before any disclosure action fetches a
     * redirect.
     */
    @Inject
    lateinit var assignmentsProvider: AssignmentsProvider

    /**
     * Created in onViewCreated, so renderDocumentItems must not run before that; it turns each
     * DocumentListItem into a view.
     */
    lateinit var valvoRioViewHandler: ValvoRioViewFactory

    private lateinit var binding: DocumentPortalFolderBinding
    /**
     * Holds one callback per rendered DocCard, each removing that card's status observer; they are
     * run and cleared at the start of every render so old cards stop getting updates.
     */
    private val cardObserverRemovals = mutableListOf<() -> Unit>()

    /**
     * Scoped to the host activity, so this state is shared with anything else using the same
     * activity's view model.
     */
    val viewModel by activityViewModels<ValvoRioViewModel>()

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * The force flag is ignored; every call reloads the folder.
     */
    fun populate(force: Boolean) {
        refreshFolder()
    }

    /**
     * Results are not returned here; they arrive through the LiveData observed in onViewCreated.
     */
    fun refreshFolder() {
        // "not-sent" selects drafts; any other value, including null when the argument is missing,
        // is passed on as the folder id.
        val folderGuid = arguments?.getString("folder_guid")
        when (folderGuid) {
            "not-sent" -> viewModel.getDrafts()
            else -> viewModel.getValvoRioItems(folderGuid)
        }
    }

    /**
     * Driven by submitSuccess: false disables the chat icon and every doc card and dims the icon
     * to 0.25 alpha, true restores full alpha and clicks.
     */
    fun setItemsEnabled(enabled: Boolean) = with(requireActivity()) {
        val chatIcon = findViewById<ImageView>(R.id.toolbar_chat)
        // A hidden chat icon is left untouched.
        if (chatIcon.isVisible) {
            chatIcon.isClickable = enabled
            chatIcon.alpha = when {
                enabled -> 1f
                else -> 0.25f
            }
        }

        // Only direct children that are ValvoRioDocCard are affected; spacers and other item views
        // keep their state.
        binding.valvoRioList.children
            .filterIsInstance<ValvoRioDocCard>()
            .forEach { it.applyClickable(enabled) }
    }

    /**
     * Mutates the list passed in by appending a spacer, so callers see that change.
     */
    private fun renderDocumentItems(items: MutableList<DocumentListItem>) {
        cardObserverRemovals.forEach { it() }
        cardObserverRemovals.clear()
        binding.valvoRioList.removeAllViews()
        // An empty list leaves the container empty, with no spacer added.
        if (items.isNotEmpty()) {
            // Adds a trailing 8.0 spacer only when one is not already last, so rendering the same
            // list again does not stack spacers.
            if (items.last() !is DocumentListItem.SpacerItem) {
                items.add(DocumentListItem.SpacerItem(8.0))
            }

            items.forEach {
                val view = valvoRioViewHandler.createView(it)
                binding.valvoRioList.addView(view)
                val act = requireActivity() as ValvoRioActivity
                // Styles the view just added, which is the container's last child; card sliders
                // are left unstyled.
                if (it !is DocumentListItem.CardSlider) {
                    act.styleDocumentItem(
                        binding.valvoRioList.children.last(),
                        it
                    )
                }
                if (it is DocumentListItem.DocCard) {
                    // The cast relies on the view handler returning a ValvoRioDocCard for
                    // every DocCard item. Observing with viewLifecycleOwner detaches the observer
                    // when the view is destroyed.
                    it.status.observe(viewLifecycleOwner, (view as ValvoRioDocCard).cardObserver)
                    // Paired removal lets the next render detach this observer even while the view
                    // lifecycle is still alive.
                    cardObserverRemovals.add { it.status.removeObserver(view.cardObserver) }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding exists only after this runs, so every method using binding depends on
        // onCreateView.
        binding = DocumentPortalFolderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Skips a reload while a pull-to-refresh is already running, avoiding a second request on
        // resume.
        if (!binding.swipeContainer.isRefreshing) {
            refreshFolder()
        }

        (requireActivity() as ValvoRioActivity).setToolbarTitle(
            arguments?.getString("folder_name") ?: ""
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built before the observers below are registered, because their callbacks render views
        // through this factory.
        valvoRioViewHandler = ValvoRioViewFactory(
            requireActivity() as ValvoRioActivity
        )

        binding.swipeContainer.setColorSchemeDefaults()
        binding.swipeContainer.setOnRefreshListener(::refreshFolder)
        // The spinner follows the view model's loading state, so it also shows for loads started
        // from onResume.
        viewModel.loadingState.observe(viewLifecycleOwner, binding.swipeContainer::setRefreshing)

        viewModel.submitSuccess.observe(viewLifecycleOwner) { success ->
            setItemsEnabled(success)
        }

        // Uses the same argument check as refreshFolder, so the observed LiveData is the one
        // refreshFolder fills.
        if (arguments?.getString("folder_guid") == "not-sent") {
            viewModel.draftCards.observe(viewLifecycleOwner) { folder ->
                val act = requireActivity() as ValvoRioActivity
                val count = viewModel.draftCount
                // When draftCount is 0 the title is the plain folder name; otherwise the emitted
                // list's size is appended, for example "Name (3)" for a three-item list.
                act.setToolbarTitle(
                    when (count) {
                        0 -> arguments?.getString("folder_name").orEmpty()
                        else -> "${arguments?.getString("folder_name").orEmpty()} (${folder.size})"
                    }
                )

                // renderDocumentItems may append a spacer to this same list object.
                renderDocumentItems(folder as MutableList<DocumentListItem>)
            }
        } else {
            viewModel.itemsSubject.observe(viewLifecycleOwner) { folder ->
                val act = requireActivity() as ValvoRioActivity

                val cardCount = viewModel.cardCount
                // Same title rule as the drafts branch, but gated on cardCount.
                act.setToolbarTitle(
                    when (cardCount) {
                        0 -> arguments?.getString("folder_name").orEmpty()
                        else -> "${arguments?.getString("folder_name").orEmpty()} (${folder.size})"
                    }
                )

                renderDocumentItems(folder as MutableList<DocumentListItem>)
            }
        }
    }

    override fun onDisclosureAction(assignment: Assignment, actionOption: ActionOption) {
        // Dispatches on the action's type string; any type not listed does nothing.
        when (actionOption.type) {
            "view", "print", "accept" -> {
                // The redirect lookup is asynchronous; success continues in onDocumentResult and
                // failure goes to handleLoadError.
                track(
                    assignmentsProvider.getAssignmentRedirect(assignment)
                        .subscribe(
                            { onDocumentResult(actionOption, assignment, it) },
                            ::handleLoadError,
                        )
                )
            }

            "esign" -> {
                // Dismissed on both outcomes: by onEsignResult on success and by the error handler
                // below on failure.
                val loadingDialog = LoadingDialog.newInstance(
                    requireContext(),
                    R.string.disclosures_loading_esign
                )
                track(
                    assignmentsProvider.getAssignmentRedirect(assignment)
                        .subscribe(
                            { onEsignResult(loadingDialog, actionOption, assignment, it) },
                            {
                                loadingDialog.dismiss()
                                handleLoadError(it)
                            },
                        )
                )
            }

            "upload_disclosure_doc", "upload" -> uploadDoc(assignment)
            "scan_disclosure_doc", "scan" -> scanDocForAssignment(assignment)
            "contact" -> {
                // With this permission, opens the full contact page with the assignee's contact
                // id, which may be null; without it, a bottom sheet is shown instead.
                if (userPermissions.hasPermission("show_snui_v1_mobile_contact_pages")) {
                    startActivity(
                        Intent(context, ContactPageActivity::class.java).apply {
                            putExtra("CONTACT_ID", assignment.assignee?.contactId)
                        }
                    )
                } else {
                    with(assignment.assignee) {
                        when {
                            // Prefers a sheet built from a valid contact id; an assignee without
                            // one gets a sheet built from the assignee itself, and no assignee
                            // means nothing is shown.
                            this?.contactId != null && this?.contactId.isValid() -> {
                                ContactBottomSheet
                                    .newContactSheet(this?.contactId!!)
                                    .show(childFragmentManager, "ContactBottomSheet")
                            }
                            this != null -> {
                                ContactBottomSheet
                                    .newAssignmentSheet(this)
                                    .show(childFragmentManager, "ContactBottomSheet")
                            }
                            else -> return
                        }
                    }
                }
            }
        }
    }

    //region Events
    private fun onDocumentResult(
        action: ActionOption,
        assignment: Assignment,
        result: AssignmentRedirectResponse,
    ) {
        when {
            // Without two-factor, opens the PDF viewer straight at the redirect URL.
            !result.isTwoFactorNeeded -> {
                val url = result.url
                val intent = Intent(requireContext(), PdfViewerActivity::class.java)
                intent.putExtra("URL_EXTRA", url)
                intent.putExtra("URL_DIRECT", true)
                when {
                    // "accept" turns sharing off and the accept flag on; "view" and "print" allow
                    // sharing without accept.
                    action.type == "accept" -> {
                        intent.putExtra("ALLOW_SHARE", false)
                        intent.putExtra("ACCEPT_EXTRA", true)
                    }
                    else -> {
                        intent.putExtra("ALLOW_SHARE", true)
                        intent.putExtra("ACCEPT_EXTRA", false)
                    }
                }
                // Request code follows the action, for example accept 6, view 5, print 7.
                startActivityForResult(intent, getRequestCode(action))
            }
            else -> startActivityForResult(
                Intent(requireContext(), TwoFactorAuthDialog::class.java).apply {
                    putExtra("assignment", assignment)
                    putExtra("actionOption", action)
                    putExtra("origin", 103)
                },
                11
            )
        }
    }

    private fun onEsignResult(
        loadingDialog: LoadingDialog,
        action: ActionOption,
        assignment: Assignment,
        result: AssignmentRedirectResponse,
    ) {
        // Dismissed first on every path, so it never stays over the next screen or alert.
        loadingDialog.dismiss()
        when {
            !result.isTwoFactorNeeded -> {
                // Redirects not allowed on mobile end in a non-cancelable alert with only an OK
                // button.
                if (result.isAllowOnMobile) {
                    // urlType "view" or "pdf" opens the PDF viewer with sharing; any other type,
                    // including null, opens the e-sign screen titled with the assignment label.
                    when (result.urlType) {
                        "view", "pdf" -> {
                            val url = result.url
                            val intent = Intent(context, PdfViewerActivity::class.java)
                            intent.putExtra("URL_EXTRA", url)
                            intent.putExtra("URL_DIRECT", true)
                            intent.putExtra("ALLOW_SHARE", true)
                            intent.putExtra("ACCEPT_EXTRA", false)
                            startActivityForResult(intent, getRequestCode(action))
                        }
                        else -> {
                            val esignUrl = Intent(requireContext(), EsignActivity::class.java).apply {
                                putExtra("esign_url", result.url)
                                putExtra("title", assignment.label)
                            }
                            // Here action is always "esign", so the request code is 8.
                            startActivityForResult(esignUrl, getRequestCode(action))
                        }
                    }
                } else {
                    with(AlertDialog.Builder(requireContext())) {
                        setTitle(R.string.unable_to_complete_on_mobile)
                        setMessage(R.string.unable_to_complete_on_mobile_message)
                        setPositiveButton(R.string.basic_ok, null)
                        setCancelable(false)
                        show()
                    }
                }
            }
            else -> startActivityForResult(
                Intent(requireContext(), TwoFactorAuthDialog::class.java).apply {
                    putExtra("assignment", assignment)
                    putExtra("actionOption", action)
                    putExtra("origin", 103)
                },
                11
            )
        }
    }
    //endregion

    //region Utils
    // Request code used when starting an activity for the given action.
    private fun getRequestCode(action: ActionOption): Int {
        // Returns -1 for unmapped types such as "contact" or "scan".
        return when (action.type) {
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

    companion object
    //endregion
}
