/*
 * Shows a borrower's loan detail items in a swipe-to-refresh list, backed by a view model shared
 * with the host activity. Creating the view and each resume start context validation with the
 * spinner showing. A non-null validated context, reported through contextLiveData, leads to a loan
 * details request. A null one stops the spinner and shows a blocking dialog that leads to the
 * context picker. Each pendingItems emission stops the spinner and rebuilds the list, first
 * detaching the observers of the previous document cards.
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
import app.binding.TalreDorLoanDetailsBinding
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
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.borrower.dashboard.views.DashboardDocCard
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import data.borrower.BorrowerContext
import javax.inject.Inject

class TalreDorLoanDetailsFragment: SNFragment() {

    private lateinit var binding: TalreDorLoanDetailsBinding
    /**
     * Each lambda detaches one document card's observer from its submitStatus; all run and are
     * cleared at the start of every render, so replaced cards stop receiving updates.
     */
    private val cardObserverRemovals = mutableListOf<() -> Unit>()
    /**
     * Scoped to the activity, so state such as loanChanged and cached LiveData values outlives
     * this fragment's view.
     */
    val viewModel: TalreDorViewModel by activityViewModels()

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    @Inject lateinit
    var talreDorViewHandler: DashboardItemViewFactory

    @Inject lateinit
    var analyticsTracker: ProfileRepository

    @Inject lateinit
    var sessionStore: AssignmentProvider

    @Inject lateinit
    var preferenceStore: PicassoUtils

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Later lifecycle methods read binding, so they depend on this running first.
        binding = TalreDorLoanDetailsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // onViewCreated already sets the spinner before the first resume, so this skips a second
        // validation then; later resumes trigger a fresh one.
        if (!binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = true
            viewModel.validateContext()
        }

        val activity = getActivity() as TalreDorActivity
        activity.setTitleBar(activity.getString(R.string.loan_details))
        activity.findViewById<View>(R.id.bottom_bar_include).hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.swipeContainer.setColorSchemeDefaults()
        binding.swipeContainer.setOnRefreshListener {
            viewModel.validateContext()
        }

        val activity = requireActivity() as TalreDorActivity

        // Replaces the injected factory with one built from the hosting activity.
        talreDorViewHandler = DashboardItemViewFactory(activity)

        viewModel.pendingItems.observe(viewLifecycleOwner) { items ->
            binding.swipeContainer.isRefreshing = false
            renderLoanItems(items)
        }

        // A null context means validation failed.
        viewModel.contextLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // The flag is cleared before showing, so redelivery of the same context to a new
                // observer does not repeat the snackbar.
                if (viewModel.loanChanged) {
                    viewModel.loanChanged = false

                    // For example, a LOAN context titled Home gives "Viewing loan for Home"; any
                    // other type gives "Viewing Home".
                    val verb = if (it.contextType == BorrowerContext.ContextType.LOAN)
                        "Viewing loan for "
                    else
                        "Viewing "

                    val snackMessage = "$verb${it.title}"
                    val snackbar = SnackbarHelper.make(view, snackMessage)

                    // Duration is in milliseconds, so five seconds unless dismissed with X.
                    snackbar.setAction("X") { snackbar.dismiss() }
                        .setDuration(5000)
                        .show()
                }

                // Runs for every non-null context, changed or not.
                refreshLoans()
            } else {
                binding.swipeContainer.isRefreshing = false

                // Not cancelable, so the positive button to the context picker is the only exit.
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

        if (!binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = true
            // Only this first validation passes the context parsed from the activity; refreshes
            // and resumes call without one.
            viewModel.validateContext(activity.parseBorrowerContext())
        }
    }

    fun refreshLoans() {
        viewModel.getDashboardLoanDetails()
    }

    /**
     * Mutates the given list by appending a trailing 8.0 spacer when it lacks one. An empty list
     * leaves the container empty.
     */
    private fun renderLoanItems(loanItems: MutableList<ComponentModel>) {

        cardObserverRemovals.forEach { it() }
        cardObserverRemovals.clear()
        binding.talreDorList.removeAllViews()

        if (loanItems.isNotEmpty()) {
            // Make sure the list ends with a spacer
            if (loanItems.last() !is ComponentModel.Spacer) loanItems.add(ComponentModel.Spacer(8.0))
            for (item in loanItems) {
                val itemView = talreDorViewHandler.createItemView(item)
                binding.talreDorList.addView(itemView)
                val activity = requireActivity() as TalreDorActivity
                // The view just added is the last child, so this styles itemView.
                activity.styleDashboardItemView(binding.talreDorList.children.last(), item)

                if (item is ComponentModel.Document) {
                    item.submitStatus.observe(viewLifecycleOwner, (itemView as DashboardDocCard).cardObserver)
                    cardObserverRemovals.add { item.submitStatus.removeObserver(itemView.cardObserver) }
                }
            }
        }
    }

}
