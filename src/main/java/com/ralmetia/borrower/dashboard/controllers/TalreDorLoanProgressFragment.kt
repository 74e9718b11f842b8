/*
 * Shows a pull-to-refresh list of dashboard cards for a borrower's loan progress, using a view
 * model shared with the host activity. When the view is created or resumed, if no refresh is
 * running, the spinner is turned on and the borrower context is validated. A valid context leads
 * to a reload of the progress items. A missing one shows a blocking dialog that opens the context
 * picker. Items from the view model stop the spinner and rebuild the card list.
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
import app.binding.LoanProgressFragmentBinding
import app.contact.ProfileRepository
import app.dashboard.actions.TalreDorViewModel
import app.dashboard.actions.DashboardItemViewFactory
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.setColorSchemeDefaults
import app.loan2.AssignmentProvider
import app.loan2.PicassoUtils
import ui.SnackbarHelper
import cards.ComponentModel
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.borrower.dashboard.views.DashboardDocCard
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import data.borrower.BorrowerContext
import javax.inject.Inject

class TalreDorLoanProgressFragment : SNFragment() {

    @Inject
    lateinit var viewModelFactory: AssignmentProvider

    @Inject
    lateinit var loanRepository: ProfileRepository

    @Inject
    lateinit var navigator: PicassoUtils

    lateinit var talreDorViewHandler: DashboardItemViewFactory
        @Inject set

    private lateinit var binding: LoanProgressFragmentBinding
    /**
     * One removal callback per document-card observer added in renderItems; all are run and
     * cleared before each rebuild so discarded cards stop getting status updates.
     */
    private val cardObserverRemovals = mutableListOf<() -> Unit>()

    // Shared with the host activity
    val viewModel: TalreDorViewModel by activityViewModels()

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoanProgressFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Skips a second validation while one is already running; on first display onViewCreated
        // has usually set the spinner already, so this only starts a check on later resumes.
        if (!binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = true
            viewModel.validateContext()
        }
        // The host must be a TalreDorActivity; any other host makes this cast throw.
        val talreDorActivity: TalreDorActivity = activity as TalreDorActivity

        talreDorActivity.setTitleBar(talreDorActivity.getString(R.string.progress))
        talreDorActivity.findViewById<View>(R.id.bottom_bar_include).hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeContainer.setColorSchemeDefaults()

        binding.swipeContainer.setOnRefreshListener { onRefresh() }

        val talreDorActivity: TalreDorActivity = requireActivity() as TalreDorActivity
        talreDorViewHandler = DashboardItemViewFactory(talreDorActivity)

        // Both observers are bound to the view lifecycle, so they detach when the view is
        // destroyed and are added again on recreation.
        viewModel.pendingItems.observe(viewLifecycleOwner) { onItemsChanged(it) }
        viewModel.contextLiveData.observe(viewLifecycleOwner) { onValidationResult(view, it) }
        if (!binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = true
            // Only this first check passes the context parsed by the activity; resumes and swipes
            // call validateContext with no argument.
            viewModel.validateContext(talreDorActivity.parseBorrowerContext())
        }
    }

    private fun onRefresh() {
        viewModel.validateContext()
    }

    private fun renderItems(items: MutableList<ComponentModel>) {
        cardObserverRemovals.forEach { it() }
        cardObserverRemovals.clear()
        binding.talreDorList.removeAllViews()
        if (!items.isNullOrEmpty()) {
            // Adds the trailing spacer to the caller's list only if one is not already last, so
            // rendering the same list twice does not stack spacers: [Doc, Doc] becomes [Doc, Doc,
            // Spacer(8.0)], and a second render adds nothing.
            if (items.last() !is ComponentModel.Spacer) {
                items.add(ComponentModel.Spacer(8.0))
            }
            for (item in items) {
                val document = talreDorViewHandler.createItemView(item)
                binding.talreDorList.addView(document)

                val talreDorActivity: TalreDorActivity = requireActivity() as TalreDorActivity
                talreDorActivity.styleDashboardItemView(document, item)
                if (item is ComponentModel.Document) {
                    val submitStatus = item.submitStatus
                    // Assumes the factory builds a DashboardDocCard for every Document item.
                    val cardObserver = (document as DashboardDocCard).cardObserver
                    submitStatus.observe(viewLifecycleOwner, cardObserver)
                    cardObserverRemovals.add { submitStatus.removeObserver(cardObserver) }
                }
            }
        }
    }

    private fun onItemsChanged(items: MutableList<ComponentModel>) {
        // On success the spinner is cleared here, when items arrive, not when validation ends.
        binding.swipeContainer.isRefreshing = false
        renderItems(items)
    }

    private fun onValidationResult(view: View, borrowerConext: BorrowerContext?) {
        if (borrowerConext != null) {
            if (viewModel.loanChanged) {
                // Cleared before showing so the snackbar appears once per context change, not on
                // every later validation.
                viewModel.loanChanged = false
                // For a LOAN context titled "A" this reads "Viewing loan for A"; any other type
                // gives "Viewing A".
                val loadingTitle = (if (borrowerConext.contextType == BorrowerContext.ContextType.LOAN) "Viewing loan for " else "Viewing ") +  borrowerConext.title
                val snackBar: Snackbar = SnackbarHelper.make(view, loadingTitle)
                snackBar
                    .setAction("X") { dismissSnackbar(snackBar, it) }
                    .setDuration(5000)
                    .show()
            }
            reload()
        } else {
            binding.swipeContainer.isRefreshing = false
            // Not cancelable, so the only way out is the button that opens the context picker.
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.context_validation_failed_title))
                .setMessage(getString(R.string.context_validation_failed_subject))
                .setPositiveButton(getString(R.string.context_validation_failed_action)) { _, _ -> onPickContextClicked() }
                .setCancelable(false)
                .show();
        }
    }

    private fun dismissSnackbar(snackBar: Snackbar, view: View) {
        snackBar.dismiss()
    }

    private fun onPickContextClicked() {
        val intent = Intent(requireActivity(), BorrowerContextPickerActivity::class.java)
        this.startActivity(intent)
    }

    /**
     * Results come back through pendingItems into onItemsChanged.
     */
    fun reload() {
        viewModel.getDashboardLoanProgress()
    }


}
