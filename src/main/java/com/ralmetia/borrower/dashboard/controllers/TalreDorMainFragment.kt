/*
 * Drives a borrower dashboard screen: it validates the current borrower context through a view
 * model shared with the host activity, reloads the dashboard when validation yields a context, and
 * renders the resulting component models as card views in a container. The context observer shows
 * a snackbar once after a loan change, or a non-cancelable dialog leading to the context picker
 * when the context is null. Disclosure actions are dispatched by type string to PDF viewing,
 * e-signing, document scan or upload, or contact display, with redirects fetched from an injected
 * provider. The swipe spinner doubles as an in-flight flag: validation starts only when it is not
 * spinning, and it is cleared when items or a null context arrive.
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
import androidx.lifecycle.lifecycleScope
import data.borrower.BorrowerContext
import cards.ComponentModel
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.borrower.dashboard.views.DashboardDocCard
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.resources.R
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import app.dashboard.actions.TalreDorViewModel
import app.dashboard.actions.DashboardItemViewFactory
import app.di.ScreenVisitor
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.Loan
import app.loan.LoanDocFolder
import app.loan.LoanType
import app.loan.AssignmentRedirectResponse as Redirect
import contacts.isValid
import app.prefs.StringPref
import app.contact.ProfileRepository
import app.loan2.AssignmentProvider
import app.loan2.PicassoUtils
import dialogs.LoadingDialog
import ui.SnackbarHelper
import app.binding.TalreDorMainFragmentBinding as LoanTaskAdapter
import app.drawing.hide
import app.drawing.setColorSchemeDefaults
import app.drawing.setupComplianceFooterDefault
import app.drawing.show

class TalreDorMainFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

  /**
   * Scoped to the host activity, so it is shared with the activity's other fragments and outlives
   * this fragment's view.
   */
  val viewModel: TalreDorViewModel by activityViewModels()

  /**
   * Assigned in onCreateView; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: LoanTaskAdapter
  /**
   * Built in onViewCreated from the host activity; renderAssignments depends on it being set
   * first.
   */
  lateinit var talreDorViewHandler: DashboardItemViewFactory
  @Inject
  lateinit var assignmentsProvider: AssignmentProvider
  @Inject
  lateinit var profileProvider: ProfileRepository
  @Inject
  lateinit var picassoUtils: PicassoUtils

  /**
   * Removal callbacks for document-card observers registered by the last render; each render runs
   * and clears them so cards from a previous render stop observing.
   */
  private val cardObserverRemovals = mutableListOf<() -> Unit>()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = LoanTaskAdapter.inflate(layoutInflater, container, false)

    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // onViewCreated runs before onResume and sets the spinner, which stays on until items or a
    // null context arrive, so on first display this guard skips a second validation.
    if (!binding.swipeContainer.isRefreshing) {
      binding.swipeContainer.isRefreshing = true
      viewModel.validateContext()
    }
    // The host must be a TalreDorActivity; any other host makes this cast throw.
    val parent = activity as TalreDorActivity
    parent.setTitleBar(parent.getString(R.string.my_loan_title))
    show(parent.findViewById(R.id.bottom_bar_include))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setColorSchemeDefaults(binding.swipeContainer)
    binding.swipeContainer.setOnRefreshListener {
      viewModel.validateContext()
    }
    talreDorViewHandler =
      DashboardItemViewFactory(requireActivity() as TalreDorActivity)
    viewModel.contextLiveData.observe(viewLifecycleOwner) { context ->
      if (context != null) {
        // The flag is reset before the snackbar is built, so a redelivered context value does not
        // show the message again.
        if (viewModel.loanChanged) {
          viewModel.loanChanged = false
          val message = if (context.contextType == BorrowerContext.ContextType.LOAN) {
            "Viewing loan for ${context.title}"
          } else {
            "Viewing ${context.title}"
          }
          SnackbarHelper.make(view, message).apply {
            setAction("X") { dismiss() }
            // 5000 ms on screen, and the X action dismisses it early.
            setDuration(5000)
            show()
          }
        }
        reloadDashboard()
      } else {
        // No dashboard reload starts on this path, so the spinner is cleared here instead of by
        // the items observer.
        binding.swipeContainer.isRefreshing = false
        // Not cancelable, so the only way out is the button that opens the context picker.
        AlertDialog.Builder(requireContext())
          .setTitle(getString(R.string.context_validation_failed_title))
          .setMessage(getString(R.string.context_validation_failed_subject))
          .setPositiveButton(getString(R.string.context_validation_failed_action)) { _, _ ->
            startActivity(Intent(requireActivity(), BorrowerContextPickerActivity::class.java))
          }
          .setCancelable(false)
          .show()
      }
    }
    lifecycleScope.launch {
      // An empty result gives null and the compliance footer is skipped.
      profileProvider.loadCurrentProfile(false).awaitSingleOrNull()?.let { profile ->
        setupComplianceFooterDefault(
          requireActivity() as TalreDorActivity,
          profile,
          picassoUtils,
          logUtils
        )
      }
    }
    // Every new list clears the spinner and triggers a full re-render.
    viewModel.pendingItems.observe(viewLifecycleOwner) { list ->
      binding.swipeContainer.isRefreshing = false
      renderAssignments(list)
    }
    if (!binding.swipeContainer.isRefreshing) {
      binding.swipeContainer.isRefreshing = true
      // Only this first validation passes the context parsed by the activity; swipe and resume use
      // the no-argument call.
      viewModel
        .validateContext(
          (requireActivity() as TalreDorActivity).parseBorrowerContext()
        )
    }
  }

  override fun onDisclosureAction(
    assignment: Assignment,
    actionOption: ActionOption
  ) {
    // Unrecognized action types fall through to the empty else branch and are ignored.
    when (actionOption.type) {
      "view", "print", "accept" -> {
        val disposable = assignmentsProvider.getAssignmentRedirect(assignment)
          .subscribe(
            { redirect: Redirect ->
              if (!redirect.isTwoFactorNeeded) {
                // Without two-factor, the PDF viewer opens directly; "accept" turns sharing off
                // and sets the accept flag, while "view" and "print" allow sharing.
                val url = redirect.url
                val intent = Intent(requireContext(), PdfViewerActivity::class.java)
                intent.putExtra("URL_EXTRA", url)
                intent.putExtra("URL_DIRECT", true)
                if (actionOption.type == "accept") {
                  intent.putExtra("ALLOW_SHARE", false)
                  intent.putExtra("ACCEPT_EXTRA", true)
                } else {
                  intent.putExtra("ALLOW_SHARE", true)
                  intent.putExtra("ACCEPT_EXTRA", false)
                }
                // The request code comes from actionToRequestCode, e.g. "print" gives 7 and
                // "accept" gives 6.
                startActivityForResult(intent, actionToRequestCode(actionOption))
              } else {
                // Both two-factor branches, here and in "esign", launch the dialog with request
                // code 11 and pass along the assignment and the chosen option.
                val dialog = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                dialog.putExtra("assignment", assignment)
                dialog.putExtra("actionOption", actionOption)
                dialog.putExtra("origin", 103)
                startActivityForResult(dialog, 11)
              }
            },
            this::handleLoadError
          )
        track(disposable)
      }
      "scan", "scan_disclosure_doc" -> {
        // The loan id is the borrower context guid, or an empty string when the context or its
        // guid is null.
        val folder = LoanDocFolder(
          name = "",
          loanID = Loan(
            LoanType.LOAN, (requireActivity() as TalreDorActivity).borrowerContext?.guid ?: ""
          )
        )
        scanDocForAssignment(assignment, loanDocFolder = folder)
      }
      "upload", "upload_disclosure_doc" -> {
        uploadDoc(
          assignment,
          LoanDocFolder(
            name = "",
            loanID = Loan(
              LoanType.LOAN, (requireActivity() as TalreDorActivity).borrowerContext?.guid ?: ""
            )
          )
        )
      }
      "esign" -> {
        // The task guid is stored in preferences before the redirect request begins.
        prefs.setString(StringPref.DOCMAGIC_TASK_GUID, assignment.guid)
        // Dismissed in both the success and error callbacks so it never outlives the request.
        val loadingDialog = LoadingDialog.build(requireContext(), R.string.disclosures_loading_esign)
        val disposable = assignmentsProvider.getAssignmentRedirect(assignment)
          .subscribe(
            { redirect: Redirect ->
              loadingDialog.dismiss()
              if (!redirect.isTwoFactorNeeded) {
                // When the redirect does not allow mobile completion, only an informational dialog
                // is shown.
                if (redirect.isAllowOnMobile) {
                  // A redirect of type "view" or "pdf" opens the shareable PDF viewer; any other
                  // type goes to EsignActivity with the URL and the assignment label, both under
                  // request code 8.
                  if (redirect.urlType == "view" || redirect.urlType == "pdf") {
                    val url = redirect.url
                    val intent = Intent(context, PdfViewerActivity::class.java)
                    intent.putExtra("URL_EXTRA", url)
                    intent.putExtra("URL_DIRECT", true)
                    intent.putExtra("ALLOW_SHARE", true)
                    intent.putExtra("ACCEPT_EXTRA", false)
                    startActivityForResult(intent, actionToRequestCode(actionOption))
                  } else {
                    val esignIntent = Intent(requireContext(), EsignActivity::class.java)
                    esignIntent.putExtra("esign_url", redirect.url)
                    esignIntent.putExtra("title", assignment.label)
                    startActivityForResult(esignIntent, actionToRequestCode(actionOption))
                  }
                } else {
                  AlertDialog.Builder(requireContext()).let { dialogBuilder ->
                    dialogBuilder.setTitle(R.string.unable_to_complete_on_mobile)
                    dialogBuilder.setMessage(R.string.unable_to_complete_on_mobile_message)
                    dialogBuilder.setPositiveButton(R.string.basic_ok, null)
                    dialogBuilder.setCancelable(false)
                    dialogBuilder.show()
                  }
                }
              } else {
                val dialog = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                dialog.putExtra("assignment", assignment)
                dialog.putExtra("actionOption", actionOption)
                dialog.putExtra("origin", 103)
                startActivityForResult(dialog, 11)
              }
            },
            { error: Throwable ->
              loadingDialog.dismiss()
              handleLoadError(error)
            }
          )
        track(disposable)
      }
      "contact" -> {
        // The permission flag selects the full contact page; without it a bottom sheet is shown.
        if (userPermissions.hasPermission("show_snui_v1_mobile_contact_pages")) {
          val intent = Intent(context, ContactPageActivity::class.java)
          intent.putExtra("CONTACT_ID", assignment.assignee?.contactId)
          startActivity(intent)
        } else {
          val contactId = assignment.assignee?.contactId
          // A valid contact id gets the contact sheet; otherwise the sheet is built from the
          // assignee, and nothing opens when there is no assignee.
          if (contactId != null && contactId.isValid()) {
            ContactBottomSheet.newContactSheet(contactId)
              .show(childFragmentManager, "ContactBottomSheet")
          } else {
            assignment.assignee?.let {
              ContactBottomSheet.newAssignmentSheet(it).show(childFragmentManager, "ContactBottomSheet")
            }
          }
        }
      }
      else -> {}
    }
  }

  private fun renderAssignments(items: MutableList<ComponentModel>) {
    // TODO: add diffing utils so the entire list isn't redrawn every time an item changes
    cardObserverRemovals.forEach { it() }
    cardObserverRemovals.clear()
    // Every render discards all previous views and rebuilds the whole list.
    binding.talreDorList.removeAllViews()
    // An empty list leaves the container empty with no spacer; otherwise the spacer is appended to
    // the passed list itself, so a later render of that same list finds it already present.
    if (items.isNotEmpty()) {
      // Make sure the list ends with a spacer
      if (items.last() !is ComponentModel.Spacer) items.add(ComponentModel.Spacer(8.0))
      items.forEach { item ->
        val view = talreDorViewHandler.createItemView(item)
        // Styling reads children.last(), which is the view just added.
        binding.talreDorList.addView(view)
        (requireActivity() as TalreDorActivity)
          .styleDashboardItemView(binding.talreDorList.children.last(), item)
        // The factory must return a DashboardDocCard for Document items or this cast throws;
        // observers are bound to the view lifecycle and also removed at the next render.
        if (item is ComponentModel.Document) {
          // Each document card observes its item's submit status until the list is next
          // rendered or the fragment's view is destroyed.
          item.submitStatus.observe(viewLifecycleOwner, (view as DashboardDocCard).cardObserver)
          cardObserverRemovals.add { item.submitStatus.removeObserver(view.cardObserver) }
        }
      }
    }
    // The in-fragment bottom bar mirrors the activity's bar: it shows only when that bar is
    // VISIBLE, and hides for INVISIBLE or GONE.
    val bottomBar = requireActivity().findViewById<View>(R.id.bottom_bar_include)
    if (bottomBar.visibility == View.VISIBLE) {
      show(binding.bottomBar.root)
    } else {
      hide(binding.bottomBar.root)
    }
  }

  /**
   * Maps an action type to the activity request code, e.g. "esign" to 8; unlisted types such as
   * "scan" give -1.
   */
  private fun actionToRequestCode(actionOption: ActionOption) =
    when (actionOption.type) {
      "accept" -> 6
      "custom_form_request" -> 10
      "upload" -> 1
      "view" -> 5
      "esign" -> 8
      "print" -> 7
      "upload_disclosure_doc" -> 9
      else -> -1
    }

  fun reloadDashboard() {
    viewModel.getDashboardMain()
  }

  /**
   * Reloads on both transitions, whether the fragment is being hidden or shown.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    reloadDashboard()
  }

  override fun injectComponent(appComponent: ScreenVisitor) {
    // Fills the @Inject fields (the assignment provider, profile repository and Picasso utilities)
    // through the visitor.
    appComponent.visit(this)
  }
}
