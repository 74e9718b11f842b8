/*
 * Shows one of two loan lists in a RecyclerView, chosen by the LOANS_SOURCE argument that
 * newInstance writes and onCreateView reads back. Loan apps come from LiveData on an
 * activity-scoped LoansViewModel. Loans are paged through a Paging flow, and its load states drive
 * the spinner and the error callback. Swipe-to-refresh, the refresh bus event and filter changes
 * all lead into refreshLoans, which checks an app flag before it reloads filters, refreshes the
 * paged adapter and asks for new totals. Counts are passed to the host by casting it to
 * LoanListActivity, so the fragment has to be hosted there.
 */
package com.ralmetia.loans.client.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import app.binding.LoanListBinding
import app.contact.ProfileRepository
import app.di.ScreenVisitor
import app.drawing.getCompanyName
import app.drawing.hide
import app.drawing.hideKeyboardOnTouch
import app.drawing.isAppFlagOn
import app.drawing.showLongToast
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanListType
import app.loan2.LoanFilterStore
import app.loan2.LoanFiltersRepository
import app.loan2.LoanLetterRepository
import app.loan2.LoanRepository
import app.loans.LoanAppsRepository
import app.loans.LoanMetaStore
import app.loans.list.LoanAppAdapter
import app.loans.list.LoanListAdapter
import app.loans.ui.LoansViewModel
import app.loans.ui.PaginatedLoansViewModel
import app.prefs.AppPrefs
import app.session.PermissionChecker
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoanListFragment : SNFragment() {

    private lateinit var binding: LoanListBinding

    @Inject lateinit var loanRequestUtils: LoanRepository
    @Inject lateinit var loanRequestHelper: LoanFilterStore
    @Inject lateinit var navigator: LoanMetaStore
    @Inject lateinit var loanDetailsRepo: LoanAppsRepository
    @Inject lateinit var loanRepo: LoanLetterRepository
    @Inject lateinit var loanFiltersRepo: LoanFiltersRepository
    @Inject lateinit var permissions: PermissionChecker
    @Inject lateinit var loanTracker: ProfileRepository
    @Inject lateinit var disposables2: AppPrefs

    /**
     * Both view models are obtained with activityViewModels, so fragments in the same activity
     * share their state.
     */
    private val loanViewModel: LoansViewModel by activityViewModels()
    private val loanAppViewModel: PaginatedLoansViewModel by activityViewModels()

    /**
     * Set in onCreateView, which runs before onViewCreated, the method that branches on it.
     */
    private lateinit var source: LoanListType

    /**
     * Stays null unless the host assigns it. onLoadError calls it only for non-null errors, so
     * errors are dropped when no handler is set.
     */
    var errorHandler: ((Throwable?)->Unit)? = null
    var loadingCallback : ((Boolean) -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as SNAppCompatActivity).addBusReceiver("REFRESH_LOAN_LIST_FRAGMENT") {
            binding.swipeContainer.isRefreshing = true
            refreshLoans()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A missing argument becomes an empty string. valueOf throws IllegalArgumentException for
        // any string that is not an enum constant name, so the fragment should be created through
        // newInstance.
        val sourceStr = arguments?.getString("LOANS_SOURCE") ?: ""

        source = LoanListType.valueOf(sourceStr)

        binding = LoanListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Computed once for the loans adapter. openLoanDetails checks the same two conditions
        // again on each click.
        val newExperience = permissions.isPartner() &&
        permissions.hasPermission("enable_new_partner_loan_experience")

        when(source) {
            LoanListType.LOAN_APPS -> {
                val adapter = LoanAppAdapter(requireContext())

                setupRecyclerView(binding.loanList, adapter)

                track(adapter.clicks.subscribe(::openLoanAppSheet))

                loanViewModel.loanAppsLiveData
                    .observe(viewLifecycleOwner, Observer {
                        // A new list ends any pull-to-refresh, replaces the adapter contents and
                        // reports the list size so the activity can decide whether search is
                        // visible.
                        if (binding.swipeContainer.isRefreshing) {
                            binding.swipeContainer.isRefreshing = false
                        }
                        adapter.setLoanApps(it)
                        (activity as LoanListActivity).setSearchVisibleFromTabs(source, it.size)
                    })

                // Starts hidden. After that, the isPulling LiveData for LOAN_APPS shows and hides
                // it through onLoadingChanged.
                binding.loadingIndicator.hide()

                loanViewModel.isPulling(LoanListType.LOAN_APPS).observe(viewLifecycleOwner, Observer {
                    onLoadingChanged(this, it)
                })

                loanViewModel.getPullErrors(LoanListType.LOAN_APPS).observe(viewLifecycleOwner, Observer {
                    onLoadError(it)
                })
            }
            LoanListType.LOANS -> {
                val adapter = LoanListAdapter(context, newExperience, loanRequestUtils)

                setupRecyclerView(binding.loanList, adapter)

                track(adapter.getClickStream().subscribe(::openLoanDetails))

                // collectLatest cancels an unfinished submitData when newer PagingData arrives.
                // The viewLifecycleOwner scope stops collection when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    loanAppViewModel.filteredLoans.collectLatest {
                        if (binding.swipeContainer.isRefreshing) {
                            binding.swipeContainer.isRefreshing = false
                        }
                        adapter.submitData(it)
                    }
                }

                viewLifecycleOwner.lifecycleScope.launch {
                    adapter.loadStateFlow.collectLatest { loadStates ->
                        val loading = loadStates.refresh is LoadState.Loading ||
                                loadStates.append  is LoadState.Loading
                        binding.loadingIndicator.isVisible = loading

                        // Each of the three states that is an Error is reported, so a single
                        // emission can call onLoadError up to three times.
                        listOf(loadStates.refresh, loadStates.append, loadStates.prepend)
                            .filterIsInstance<LoadState.Error>()
                            .forEach { onLoadError(it.error)  }

                    }
                }

                loanAppViewModel.filteredTotalLiveData.observe(viewLifecycleOwner) {
                    onCountChanged(this, it)
                }

                // Each change to the search query reloads the paged adapter and requests a new
                // filtered total.
                loanAppViewModel.searchQuery.observe(viewLifecycleOwner) {
                    onLoanListRefresh(this, it)
                }

                // Any filters emission, including null, runs a full refreshLoans.
                loanFiltersRepo.filtersLiveData().observe(viewLifecycleOwner) {
                    onFiltersChanged(this, it)
                }
            }
            else -> {}
        }



        binding.swipeContainer. setOnRefreshListener {
            onSwipeRefresh(this)
        }

        hideKeyboardOnTouch(binding.swipeContainer)

        logUtils.logEvent("LOAN_list_view")
    }

    private fun onLoadError(error: Throwable?) {
        // Stops the swipe spinner even when the error is null.
        binding.swipeContainer.isRefreshing = false
        if (error != null) {
            errorHandler?.invoke(error)
        }
    }

    private fun openLoanDetails(loan: Loan2) {
        // Partners with the flag get the LoanDetailsV2 activity, keyed by the loan app guid.
        // Everyone else gets a bottom sheet built from the same loan app info.
        if (permissions.isPartner() && permissions.hasPermission("enable_new_partner_loan_experience")) {
            val intent = Intent(context,LoanDetailsV2::class.java)

            intent.putExtra(LoanDetailsV2.loanIdExtraKey, loan.loanAppInfo.guid)

            startActivity(intent)
        }
        else {
            LoanBottomSheet.newInstance(parentFragmentManager, loan.loanAppInfo)
        }
    }

    private fun refreshLoans() {
        // Does nothing while the fragment is detached.
        val context = context ?: return

        val appFlagOn =  context.isAppFlagOn()

        // When the flag is off, the refresh is abandoned: the spinner stops and a toast shows the
        // company name.
        if (appFlagOn == false) {
            binding.swipeContainer.isRefreshing = false
            context.showLongToast(context.getCompanyName())
            return
        }

        binding.swipeContainer.isRefreshing = true
        // The subscription is passed to track, and its result is not used here. The new filters
        // reach the list through the filtersLiveData observer.
        track(loanFiltersRepo.loadFilters().subscribe())
        (binding.loanList.adapter as? LoanListAdapter )?.refresh()
        loanAppViewModel.getFilteredTotal()
        loanViewModel.setPulling(source, true)
    }

    private fun setupRecyclerView (view: androidx.recyclerview.widget.RecyclerView, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        // Both sources use a vertical linear list.
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(view.context)
        layoutManager.orientation = RecyclerView.VERTICAL
        view.layoutManager = layoutManager
        view.adapter = adapter
    }

    private fun openLoanAppSheet(loanApp: LoanApp) {
        // forceReload is set so the sheet reloads the loan app instead of showing only the passed
        // info.
        LoanAppBottomSheet.newInstance(parentFragmentManager, loanApp.loanAppInfo, forceReload = true)
    }

    override fun injectComponent(appComponent: ScreenVisitor) = appComponent.visit(this)

    /**
     * The helpers take the fragment explicitly. Although they are private to the companion, the
     * instance's lambdas can still call them.
     */
    companion object {
        private fun onSwipeRefresh(fragment: LoanListFragment) {
            fragment.refreshLoans()
        }

        // Ignores the filter map and refreshes everything.
        private fun onFiltersChanged(fragment: LoanListFragment, it: Map<*, *>?) {
            fragment.refreshLoans()
        }

        private fun onCountChanged(fragment: LoanListFragment, count: Int) {
            (fragment.activity as LoanListActivity).setSearchVisibleFromTabs(fragment.source, count)
        }

        private fun onLoadingChanged(fragment: LoanListFragment, loading: Boolean) {
            // Uses GONE rather than INVISIBLE, so the indicator takes up no space while hidden.
            fragment. binding.loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
        }

        private fun onLoanListRefresh(fragment: LoanListFragment, it: String?) {
            (fragment.binding.loanList.adapter as? LoanListAdapter )?.refresh()
            fragment.loanAppViewModel.getFilteredTotal()
        }

        fun newInstance(source: LoanListType): LoanListFragment {
            val fragment = LoanListFragment()
            val args = Bundle()
            // Stores the enum name, which onCreateView turns back into the enum with valueOf.
            args.putString("LOANS_SOURCE", source.name)
            fragment.arguments = args
            return fragment
        }

    }

}
