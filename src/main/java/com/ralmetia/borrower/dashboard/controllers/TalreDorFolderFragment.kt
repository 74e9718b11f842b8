/*
 * Shows one folder of a borrower dashboard as a list of cards, lets the user act on disclosure
 * assignments, and submits the folder's pending drafts. On view creation it reads the folder guid
 * from the arguments and starts observing the view model's context, item list and submit state. It
 * then asks the view model to validate the borrower context. A valid context triggers a folder
 * reload, whose result arrives through pendingItems and is drawn by renderItems. The swipe refresh
 * indicator doubles as an in-flight flag, so a validation is only started when it is not already
 * spinning. Disclosure actions fetch a redirect and route to a PDF viewer, an e-sign screen, a
 * two-factor dialog, an upload, a scan or a contact screen.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import data.borrower.BorrowerContext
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
import contacts.isValid
import app.dashboard.actions.TalreDorViewModel
import app.dashboard.actions.DashboardItemViewFactory
import app.binding.TalreDorFolderBinding
import app.drawing.hide
import app.drawing.setColorSchemeDefaults
import app.drawing.show
import app.di.ScreenVisitor
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.Loan
import app.loan.LoanDocFolder
import app.loan.LoanType
import cards.ComponentModel as BorrowerDashboardItem
import cards.ComponentModel.Document
import cards.ComponentModel.FolderHeaderFragment
import cards.ComponentModel.Spacer
import app.contact.ProfileRepository
import app.loan2.AssignmentProvider
import app.loan2.PicassoUtils
import dialogs.LoadingDialog
import ui.SnackbarHelper

class TalreDorFolderFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

  @Inject
  lateinit var dashboardHelper: ProfileRepository

  @Inject
  lateinit var assignmentsProvider: AssignmentProvider

  @Inject
  lateinit var assignmentRouter: PicassoUtils

  /**
   * Overwritten in onViewCreated with a factory built from the hosting activity, so rendering
   * always uses that instance.
   */
  @Inject
  lateinit var talreDorViewHandler: DashboardItemViewFactory

  /**
   * Scoped to this fragment by the viewModels delegate, so it survives configuration changes along
   * with the fragment.
   */
  val viewModel by viewModels<TalreDorViewModel>()
  /**
   * Set in onCreateView. Being lateinit, any access before that throws.
   */
  private lateinit var binding: TalreDorFolderBinding
  /**
   * Holds one callback per document card observer added in renderItems. Each callback detaches
   * that observer from the document's submitStatus. They are run and cleared before the list is
   * rebuilt, so cards that are gone stop receiving updates.
   */
  private val cardObserverRemovals = mutableListOf<() -> Unit>()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The root is not attached to the container here, because the fragment manager attaches it.
    binding = TalreDorFolderBinding.inflate(layoutInflater, container, false)

    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // onViewCreated runs first and sets the indicator, so on first display this skips a second
    // validation. On later resumes, such as returning from the PDF viewer, it revalidates with no
    // context argument.
    if (!binding.swipeRefresh.isRefreshing) {
      binding.swipeRefresh.isRefreshing = true
      viewModel.validateContext()
    }
    // The host must be a TalreDorActivity, otherwise the cast throws. Here the host's title is
    // cleared and its bottom bar hidden.
    val activity = (activity as TalreDorActivity)
    activity.setTitleBar("")
    activity.findViewById<View>(R.id.bottom_bar_include).hide()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.swipeRefresh.setColorSchemeDefaults()
    binding.swipeRefresh.setOnRefreshListener {
      viewModel.validateContext()
    }

    // A missing guid becomes an empty flowTag on the activity, but draftFilter receives null.
    val folderId = arguments?.getString("guid")
    (context as TalreDorActivity).flowTag = folderId ?: ""
    viewModel.draftFilter = folderId

    val activity = requireActivity() as TalreDorActivity
    talreDorViewHandler = DashboardItemViewFactory(activity)

    // A null context means validation failed. The user then gets a non-cancelable dialog whose
    // only button opens the context picker, and the list is not reloaded.
    viewModel.contextLiveData.observe(viewLifecycleOwner) { context ->
      if (context != null) {
        val borrowerContext = context
        // The flag is reset right away, so the snackbar appears once per context change rather
        // than on every emission.
        if (viewModel.loanChanged) {
          viewModel.loanChanged = false
          // For a LOAN context with title T the text is "Viewing loan for T"; any other type gives
          // "Viewing T".
          val prefix = if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN) "Viewing loan for " else "Viewing "
          val snackBar = SnackbarHelper.make(view, "$prefix${borrowerContext.title}")
          snackBar.setAction("X") { snackBar.dismiss() }.setDuration(5000).show()
        }
        refreshItems()
      } else {
        binding.swipeRefresh.isRefreshing = false
        AlertDialog.Builder(requireContext()).setTitle(getString(R.string.context_validation_failed_title)).setMessage(getString(R.string.context_validation_failed_subject))
          .setPositiveButton(getString(R.string.context_validation_failed_action)) { _, _ ->
            startActivity(Intent(requireActivity(), BorrowerContextPickerActivity::class.java))
          }.setCancelable(false).show()
      }
    }

    // Any item list ends the refresh indicator before rendering, including an empty one.
    viewModel.pendingItems.observe(viewLifecycleOwner) { items ->
      binding.swipeRefresh.isRefreshing = false
      renderItems(items)
    }

    // On true, the chat button is made usable again if visible, and after two seconds the screen
    // navigates back. On false, interaction is restored but the submit button is left as the
    // drafts observer set it.
    viewModel.draftsSubmitting.observe(viewLifecycleOwner) { isSubmitting ->
      if (isSubmitting) {
        lifecycleScope.launch {
          val chatButton = requireActivity().findViewById<ImageView>(R.id.toolbar_chat)
          if (chatButton.isVisible) {
            chatButton.isClickable = true
            chatButton.alpha = 1f
          }

          // Launched in lifecycleScope, so if the fragment is destroyed during the wait the back
          // navigation does not run.
          delay(2000)
          requireActivity().onBackPressed()
        }
      } else {
        setInteractionEnabled(true, false)
      }
    }

    // The first load passes the context parsed by the activity, unlike the refresh and resume
    // paths.
    if (!binding.swipeRefresh.isRefreshing) {
      binding.swipeRefresh.isRefreshing = true
      viewModel.validateContext(activity.parseBorrowerContext())
    }
  }

  override fun injectComponent(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  /**
   * Dispatches on the option's type string, and types not listed here do nothing. The accept,
   * view, print and esign paths all request a redirect before opening a screen.
   */
  override fun onDisclosureAction(assignment: Assignment, actionOption: ActionOption) {
    when (actionOption.type) {
      "accept", "view", "print" -> {
        val subscription = assignmentsProvider
          .getAssignmentRedirect(assignment)
          .subscribe({ redirect ->
            val url = redirect.url
            val isTwoFactorNeeded = redirect.isTwoFactorNeeded
            // Without two-factor, the PDF viewer opens the redirect URL directly. For accept,
            // sharing is off and the accept flag is on; view and print allow sharing.
            if (!isTwoFactorNeeded) {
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
              // The request code comes from actionRequestCode, for example accept gives 6 and
              // print gives 7.
              startActivityForResult(intent, actionRequestCode(actionOption))
            } else {
              // When two-factor is needed, the assignment and option are handed to the two-factor
              // screen and its result returns under request code 11.
              val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
              intent.putExtra("assignment", assignment)
              intent.putExtra("actionOption", actionOption)
              intent.putExtra("origin", 103)
              startActivityForResult(intent, 11)
            }
          }, ::handleLoadError)
        trackInViewModel(subscription)
      }
      "upload", "upload_disclosure_doc" -> {
        val activity = requireActivity() as TalreDorActivity
        // Upload and scan both target a nameless folder for the current borrower context's guid,
        // or an empty guid if there is no context.
        val loanId = activity.borrowerContext?.guid ?: ""
        val loan = Loan(LoanType.LOAN, loanId)
        val doc = LoanDocFolder(name = "", loanID = loan)
        uploadDoc(assignment, doc)
      }
      "scan", "scan_disclosure_doc" -> {
        val activity = requireActivity() as TalreDorActivity
        val loanId = activity.borrowerContext?.guid ?: ""
        val loan = Loan(LoanType.LOAN, loanId)
        val doc = LoanDocFolder(name = "", loanID = loan)
        scanDocForAssignment(assignment, loanDocFolder = doc)
      }
      "esign" -> {
        // The loading dialog is dismissed in both the success and the error callback, so it never
        // outlives the request.
        val dialog = LoadingDialog.create(requireContext(), R.string.disclosures_loading_esign)
        val subscription = assignmentsProvider
          .getAssignmentRedirect(assignment)
          .subscribe({ redirect ->
            val url = redirect.url
            val isTwoFactorNeeded = redirect.isTwoFactorNeeded
            val isAllowOnMobile = redirect.isAllowOnMobile
            val urlType = redirect.urlType
            dialog.dismiss()
            if (!isTwoFactorNeeded) {
              // If the redirect is not allowed on mobile, only an informational dialog is shown.
              if (isAllowOnMobile) {
                // A view or pdf URL opens the PDF viewer with sharing. Any other URL type opens
                // the e-sign screen titled with the assignment label, and both branches use
                // request code 8.
                if (urlType == "view" || urlType == "pdf") {
                  val intent = Intent(context, PdfViewerActivity::class.java)
                  intent.putExtra("URL_EXTRA", url)
                  intent.putExtra("URL_DIRECT", true)
                  intent.putExtra("ALLOW_SHARE", true)
                  intent.putExtra("ACCEPT_EXTRA", false)
                  startActivityForResult(intent, actionRequestCode(actionOption))
                } else {
                  val intent = Intent(requireContext(), EsignActivity::class.java)
                  intent.putExtra("esign_url", url)
                  intent.putExtra("title", assignment.label)
                  startActivityForResult(intent, actionRequestCode(actionOption))
                }
              } else {
                AlertDialog.Builder(requireContext()).setTitle(R.string.unable_to_complete_on_mobile).setMessage(R.string.unable_to_complete_on_mobile_message)
                  .setPositiveButton(R.string.basic_ok, null).setCancelable(false).show()
              }
            } else {
              val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
              intent.putExtra("assignment", assignment)
              intent.putExtra("actionOption", actionOption)
              intent.putExtra("origin", 103)
              startActivityForResult(intent, 11)
            }
          }, { error ->
            dialog.dismiss()
            handleLoadError(error)
          })
        trackInViewModel(subscription)
      }
      "contact" -> {
        // With the permission the full contact page opens, even if the contact id is null. Without
        // it, a bottom sheet is built from a valid contact id, or else from the assignee; with no
        // assignee nothing opens.
        if (userPermissions.hasPermission("show_snui_v1_mobile_contact_pages")) {
          val intent = Intent(context, ContactPageActivity::class.java)
          intent.putExtra("CONTACT_ID", assignment.assignee?.contactId)
          startActivity(intent)
        } else {
          val contactId = assignment.assignee?.contactId
          if (contactId != null && contactId.isValid()) {
            ContactBottomSheet.newContactSheet(contactId).show(childFragmentManager, "ContactBottomSheet")
          } else {
            assignment.assignee?.let {
              ContactBottomSheet.newAssignmentSheet(it).show(childFragmentManager, "ContactBottomSheet")
            }
          }
        }
      }
    }
  }

  /**
   * Maps an action type to the request code used for its result. Types not listed, such as scan or
   * contact, give -1.
   */
  private fun actionRequestCode(actionOption: ActionOption): Int {
    val logDoc = when (actionOption.type) {
      "view" -> 5
      "print" -> 7
      "upload" -> 1
      "upload_disclosure_doc" -> 9
      "accept" -> 6
      "esign" -> 8
      "custom_form_request" -> 10
      else -> -1
    }
    return logDoc
  }

  fun refreshItems() {
    viewModel.getDashboardFolder()
  }

  /**
   * Overrides the base handler. The reset flag is ignored and the folder is always reloaded.
   */
  override fun onDocumentsRefresh(reset: Boolean) {
    refreshItems()
  }

  /**
   * Mutates the list it receives: it clears document flags and may append a spacer.
   */
  private fun renderItems(items: MutableList<BorrowerDashboardItem>) {
    val resolvedItems = items
    // Clearing the flags first keeps marks from an earlier render from hiding cards now.
    resolvedItems.forEach { (it as? Document)?.replacingRejectedDoc = false }

    (resolvedItems.firstOrNull { it is FolderHeaderFragment } as? FolderHeaderFragment)?.let {
      (requireActivity() as TalreDorActivity).pendingTitle = it.title
    }
    binding.submitButton.show()
    // Removing the old observers first stops repeated renders from stacking drafts observers.
    viewModel.drafts.removeObservers(viewLifecycleOwner)
    viewModel.drafts.observe(viewLifecycleOwner) { drafts ->
      val act = requireActivity() as TalreDorActivity
      act.unreadCount = drafts.size
      binding.submitButton.elevation = 0f
      // For example, 3 drafts enable the button with submit_multiple formatted with 3, while 0
      // drafts disable it with the plain submit text.
      if (drafts.isNotEmpty()) {
        binding.submitButton.isEnabled = true
        binding.submitButton.text = getString(R.string.submit_multiple, drafts.size)
      } else {
        binding.submitButton.isEnabled = false
        binding.submitButton.text = getString(R.string.submit)
      }
    }

    binding.submitButton.setOnClickListener {
      // Everything stays disabled until draftsSubmitting reports back; a false value then
      // re-enables it.
      setInteractionEnabled(false)
      viewModel.submitDrafts()
    }

    // The removals run before the views are cleared, while each captured card is still reachable.
    cardObserverRemovals.forEach { it() }
    cardObserverRemovals.clear()
    binding.list.removeAllViews()
    if (resolvedItems.isNotEmpty()) {
      // A trailing Spacer(8.0) is added unless the list already ends with a spacer. An empty list
      // draws nothing.
      if (resolvedItems.last() !is Spacer) {
        resolvedItems.add(Spacer(8.0))
      }
      resolvedItems.forEach { item ->
        val newItem = resolveItem(item, resolvedItems)

        // An item whose resolved form is a document still flagged by resolveItem as replaced gets
        // no card, so one guid yields a single card.
        if (newItem !is BorrowerDashboardItem.Document || !newItem.replacingRejectedDoc) {
          val itemView = talreDorViewHandler.createItemView(newItem)
          binding.list.addView(itemView)
          (requireActivity() as TalreDorActivity).styleDashboardItemView(binding.list.children.last(), newItem)

          if (newItem is BorrowerDashboardItem.Document) {
            // Assumes the factory returns a DashboardDocCard for every document.
            newItem.submitStatus.observe(viewLifecycleOwner, (itemView as DashboardDocCard).cardObserver)
            cardObserverRemovals.add { newItem.submitStatus.removeObserver(itemView.cardObserver) }
            newItem.replacingRejectedDoc = false
          }
        }
      }
    }
  }

  fun resolveItem(talreDorItem: BorrowerDashboardItem, items: List<BorrowerDashboardItem>): BorrowerDashboardItem {
    var newItem: BorrowerDashboardItem = talreDorItem
    // While drafts exist, a document is shown as a copy of the draft with the same guid, and that draft is marked as replacing it.
    val drafts: List<BorrowerDashboardItem.Document>? = viewModel.drafts.value
    if (talreDorItem is BorrowerDashboardItem.Document) {
      // Drafts are only checked for being non-empty here. The match scans the passed list for the
      // first draft document sharing a non-empty guid with this item, and an item with a null or
      // empty guid never matches.
      if (drafts != null && drafts.isNotEmpty()) {
        val existingDraft = items
          .firstOrNull { item ->
            item is BorrowerDashboardItem.Document && item.isDraft && !item.guid.isNullOrEmpty() && item.guid == talreDorItem.guid
          }

        existingDraft?.let {
          // The copy is what gets rendered, while the matched draft in the list is flagged so its
          // own turn is skipped.
          newItem = (it as BorrowerDashboardItem.Document).copy()
          (items[items.indexOf(it)] as BorrowerDashboardItem.Document).replacingRejectedDoc = true
        }
      }
    }
    return newItem
  }

  /**
   * Disabling sets alpha to 0.25 and makes the toolbar chat button unclickable, but only while it
   * is visible. Each document card gets the new state, as does any child containing a small
   * button.
   */
  fun setInteractionEnabled(enabled: Boolean, showSubmitButton: Boolean = true) {
    // Passing false leaves the submit button's enabled state as it is.
    if (showSubmitButton) {
      binding.submitButton.isEnabled = enabled
    }
    val chatButton = requireActivity().findViewById<ImageView>(R.id.toolbar_chat)
    if (chatButton.visibility == View.VISIBLE) {
      chatButton.isClickable = enabled
      chatButton.alpha = if (enabled) 1f else 0.25f
    }
    binding.list.children.forEach { child ->
      if (child is DashboardDocCard) {
        child.setEnabledState(enabled)
      }
      val smallButton = child.findViewById<View>(R.id.small_button_text)
      if (smallButton != null) {
        child.isClickable = enabled
        child.alpha = if (enabled) 1f else 0.25f
      }
    }
  }

}
