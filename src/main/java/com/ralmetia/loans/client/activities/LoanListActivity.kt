/*
 * Shows a user's loans in swipeable tabs, with a debounced search field, a filter drawer, a
 * toolbar popup for starting work and a Compose bottom navigation bar. onCreate picks the tab
 * sources from permissions and installs a LoanListViewPagerAdapter over them. It wires the search
 * text into both view models and tab selection into the drawer's filters and the tab colours. The
 * adapter reports load errors and loading state back through callbacks, and loading state decides
 * whether the search field accepts input. The popup's new-loan-app dialog returns a name through
 * onNameEntered, which looks up the loan app and opens its details screen.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.common.R
import com.ralmetia.loans.client.dialogs.NewLoanAppDialog
import app.core.injection.LoanAppHost
import databinding.ActivityLoanListBinding
import app.contact.ProfileRepository
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.hideKeyboardOnTouch
import app.drawing.initSideNav
import app.drawing.show
import app.drawing.showLongToast
import app.drawing.showError
import app.loan.LoanListType
import app.loan2.LoanLetterRepository
import app.loans.LoanAppsRepository
import app.loans.ui.LoansViewModel
import app.loans.ui.PaginatedLoansViewModel
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.prefs.AppPrefs
import app.textview.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import snui.theme.AppTheme
import snui.widget.SNUIBottomNav as BottomNavBar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements LoanNameListener so the name typed in NewLoanAppDialog arrives in onNameEntered, and
 * LoanAppHost so refresh requests reach onRefreshRequested.
 */
class LoanListActivity : SNAppCompatActivity(), NewLoanAppDialog.LoanNameListener, LoanAppHost {

    lateinit var dataService: ProfileRepository
    /**
     * Supplies the letter term used in the prequal popup item's label.
     */
    @Inject lateinit var loanUtils: LoanLetterRepository
    /**
     * Resolves a typed loan app name to its loan app in onNameEntered.
     */
    @Inject lateinit var loanAppsRepo: LoanAppsRepository
    lateinit var resourceProvider: AppPrefs
    /**
     * Builds the bottom navigation items in onResume and exposes them as navItems state that the
     * Compose bar collects.
     */
    @Inject lateinit var bottomNavListBuilder: BottomNavListBuilder


    /**
     * Assigned in onCreate before any other member reads it; reading it earlier throws because it
     * is lateinit.
     */
    private lateinit var binding: ActivityLoanListBinding

    /**
     * Shared with the pager adapter; it also supplies the tab labels and receives every search
     * query.
     */
    val loanListViewModel: LoansViewModel by viewModels()
    /**
     * Receives only the search query, through updateSearch.
     */
    val loanAppsViewModel: PaginatedLoansViewModel by viewModels()

    /**
     * Order matches the pager positions, so index i here is tab i; setSearchVisibleFromTabs relies
     * on this.
     */
    private var tabSources: List<LoanListType> = emptyList()


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        // Inflated before setContentView, and every later step reads views through this binding.
        binding = ActivityLoanListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // ── Toolbar ────────────────────────────────────────────────────────────
        val popupClick = (if (hasPopupActions()) View.OnClickListener { showPopupMenu(it) } else null)

        // The options button gets a click listener only when hasPopupActions is true; otherwise
        // null is passed.
        val toolbar = toolbarBuilder()
            .setTitleRes(R.string.loan_list_title)
            .setOptionsListener(popupClick)
        toolbar.setFilterListener { resetFilters() }
        toolbar.bind()

        // The drawer reports how many filters are active, which drives the badge in
        // updateCurrentFilterCount.
        binding.drawerLayout.countListener = { count -> updateCurrentFilterCount(count)}

        // ── Keyboard ───────────────────────────────────────────────────────────
        hideKeyboardOnTouch(binding.pageLayout)

        // ── Search Bar ─────────────────────────────────────────────────────────
        binding.snTabbedSearchView.snSearchTextView
            .setOnFocusChangeListener{ view, hasFocus -> (view as EditText).isCursorVisible = hasFocus }

        binding.snTabbedSearchView.snClearIcon.setOnClickListener {
            // Clearing the text goes through textChanges, so after the debounce both streams below
            // see a blank query: the icon hides and an empty query reaches the view models.
            binding.snTabbedSearchView.snSearchTextView.setText("")
        }

        // ── Adapter & Tabs ─────────────────────────────────────────────────────
        tabSources = if (userPermissions.hasPermission("user_has_loan_app_access")) {
            // With loan app access, LOAN_APPS is tab 0 and LOANS is tab 1.
            listOf(LoanListType.LOAN_APPS, LoanListType.LOANS)
        } else {
            listOf(LoanListType.LOANS)
        }

        // The clear icon is shown only while the search text is not blank.
        addDisposable(
            binding.snTabbedSearchView.snSearchTextView.textChanges()
                .debounce(100L, TimeUnit.MILLISECONDS)
                .map({ it.isBlank() })
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isBlank ->
                    binding.snTabbedSearchView.snClearIcon.visibility =
                        if (isBlank) View.GONE else View.VISIBLE
                })
        )

        // Forward the debounced search query to both ViewModels.
        addDisposable(
            binding.snTabbedSearchView.snSearchTextView.textChanges()
                .debounce(100L, TimeUnit.MILLISECONDS)
                .map { it.toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {query -> onSearchTextChanged(query) })
        )

        // The adapter must exist before setupWithViewPager so that the tabs are created from its
        // pages.
        setupViewPager(tabSources)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // A single source hides the tab strip, and its label is not observed.
        if (tabSources.size == 1) {
            hide(binding.tabLayout)
        } else {
            show(binding.tabLayout)
            // Each label LiveData is observed with the activity's lifecycle, and index lines up
            // with the tab because tabs follow tabSources order.
            tabSources.forEachIndexed { index, src ->
                loanListViewModel.labelFor(src).observe(this) { label ->
                    binding.tabLayout.getTabAt(index)?.text = label
                }
            }
        }

        (0..tabSources.size).forEach { index ->
            val selected = (binding.tabLayout.selectedTabPosition == index)
            // Swaps in the adapter's custom tab view, built with the tab's selected state; later
            // title and colour updates look up R.id.tabTitle inside these views.
            binding.tabLayout.getTabAt(index)
                ?.customView =
                (binding.viewPager.adapter as LoanListViewPagerAdapter)
                    .createTabView(index, selected)
        }

    }

    override fun onResume() {
        super.onResume()

        // The composition is disposed when the view tree's lifecycle is destroyed; setContent
        // below replaces the content on every resume.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            // LaunchedEffect(Unit) runs once per composition, but buildList is launched in the
            // activity's lifecycleScope, so it is tied to the activity, not the composition.
            LaunchedEffect(Unit) {
                lifecycleScope.launch {
                    bottomNavListBuilder.buildList(NavItem.LoansItem, this@LoanListActivity)
                }
            }
            // Recomposes the bar whenever navItems emits, including the list published by
            // buildList.
            val items = bottomNavListBuilder.navItems.collectAsState()

            AppTheme {
                BottomNavBar(items.value)
            }
        }

        initSideNav(this)

    }

    // ── Filter Count Badge ─────────────────────────────────────────────────────

    private fun updateCurrentFilterCount(count: Int) {
        // A count above zero shows it in the badge (3 shows "3") and removes the filter button's
        // right padding; zero hides the badge and restores the medium-small spacing.
        with(binding.topToolbar) {
            if (count > 0) {
                show(filterNotificationCount)
                filterNotificationCount.text = count.toString()
                toolbarFilterButton.setPadding(
                    toolbarFilterButton.paddingLeft, toolbarFilterButton.paddingTop,
                    0, toolbarFilterButton.paddingBottom
                )
            } else {
                hide(filterNotificationCount)
                toolbarFilterButton.setPadding(
                    toolbarFilterButton.paddingLeft, toolbarFilterButton.paddingTop,
                    resources.getDimension(R.dimen.element_spacing_medium_small).toInt(),
                    toolbarFilterButton.paddingBottom
                )
            }
        }
    }

    // ── Tab Management ─────────────────────────────────────────────────────────

    private fun setupViewPager(sources: List<LoanListType>) {
        // The adapter gets the shared view model and reports back through the two callbacks set
        // below.
        binding.viewPager.adapter = LoanListViewPagerAdapter(
            activity = this,
            manager = supportFragmentManager,
            sources = sources,
            viewModel = loanListViewModel
        ).apply {
            setErrorCallback { loadError -> handleLoadError(loadError) }
            setLoadingCallback { isReady -> searchReady(isReady) }
        }

        // Registered once, from onCreate, so each selection triggers one filter load and one
        // recolour.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                // The source comes from the pager's current page, not the tab, and a null source
                // leaves the drawer unchanged.
                resolveActiveSource()?.let {
                    binding.drawerLayout.loadFilters(it)
                }

                updateTabColors()
            }

            // Recolouring on unselect as well keeps the previous tab from keeping the selected
            // style.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabColors()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Rewrites a tab's title from the adapter's page title. For LOANS titled "Loans", count 1
     * gives "Loan (1)", count 5 gives "Loans (5)" and count 0 gives "Loans"; other sources never
     * show a count.
     */
    fun setSearchVisibleFromTabs(source: LoanListType, count: Int) {
        // Last position of the source in the tab list, 0 if absent.
        var sourceIndex = 0
        var position = 0
        for (tabSource in tabSources) {
            if (tabSource == source) {
                sourceIndex = position
            }
            position++
        }

        val adapter = binding.viewPager.adapter as? LoanListViewPagerAdapter
        if (adapter != null) {
            val pageTitle = adapter.getPageTitle(sourceIndex)

            // A single result drops the trailing plural 's' from the title.
            val label: CharSequence? = when {
                // A null title fails this test and falls through to the unchanged title.
                count == 1 && pageTitle?.endsWith('s', ignoreCase = true) == true ->
                    adapter.getPageTitle(sourceIndex)?.dropLast(1)
                else -> adapter.getPageTitle(sourceIndex)
            }

            val tab = binding.tabLayout.getTabAt(sourceIndex)
            // With no custom view or no tabTitle view, titleView is null and the title is left
            // unchanged.
            val titleView: TextView? = tab?.customView?.findViewById(R.id.tabTitle)
            if (source == LoanListType.LOANS && count > 0) {
                titleView?.text = "$label ($count)"
            } else {
                titleView?.text = label
            }
        }
    }

    /**
     * The selected tab gets the selected background and the theme colour resolved through the
     * adapter; every other tab gets the pill background and the primary colour.
     */
    fun updateTabColors() {
        val selectedPos = binding.tabLayout.selectedTabPosition

        (0..binding.tabLayout.tabCount).forEach { index ->
            val tabView: View? = binding.tabLayout.getTabAt(index)?.customView
            val bgRes = if (index == selectedPos) R.drawable.sn_people_tab_selected
            else R.drawable.sn_people_tab_pill
            val background = ContextCompat.getDrawable(applicationContext, bgRes)
            tabView?.background = background
            val titleView: TextView? = tabView?.findViewById(R.id.tabTitle)
            val colorRes = if (index == selectedPos) {
                LoanListViewPagerAdapter.resolveColor(
                    resources,
                    R.color.theme_color
                )
            } else {
                ResourcesCompat.getColor(resources, R.color.sn_color_primary, null)
            }
            titleView?.setTextColor(colorRes)
        }
    }

    // ── Helpers ────────────────────────────────────────────────────────────────

    private fun resolveActiveSource(): LoanListType? =
        (binding.viewPager.adapter as? LoanListViewPagerAdapter)
            ?.getSource(binding.viewPager.currentItem)

    /**
     * Uses the same two permissions that decide which items showPopupMenu adds, so a visible
     * options button opens a menu with at least one item.
     */
    private fun hasPopupActions(): Boolean =
        userPermissions.hasPermission("user_has_unassociated_prequal") ||
                userPermissions.hasPermission("user_has_loan_app_create")

    /**
     * Pushes the new (debounced) search query into both view models.
     */
    private fun onSearchTextChanged(query: String) {
        // Both view models receive the same query string, whichever tab is showing.
        loanListViewModel.setSearchQuery(query)

        loanAppsViewModel.updateSearch(query)
    }

    // ── Data ───────────────────────────────────────────────────────────────────

    private fun resetFilters() {
        binding.drawerLayout.refreshFilterLayout()
    }

    /**
     * Dependency setup is handed to the visitor, which receives this activity.
     */
    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onRefreshRequested(repaginate: Boolean) {
        // Every refresh request, whatever repaginate is, becomes this one local broadcast action.
        sendLocalBroadcast("REFRESH_LOAN_LIST_FRAGMENT")
    }

    // ── Popup Menu ─────────────────────────────────────────────────────────────

    private fun showPopupMenu(view: View) {

        val popup = PopupMenu(this@LoanListActivity, view)

        if (userPermissions.hasPermission("user_has_unassociated_prequal")) {
            // The IDs Menu.FIRST + 10 and + 11 must match the branches in the click listener
            // below.
            popup.menu.add(0, Menu.FIRST + 10, 0, getString(R.string.send_camel_case) + " " + loanUtils.getLetterTerm("prequal"))
        }

        if (userPermissions.hasPermission("user_has_loan_app_create")) {
            popup.menu.add(0, Menu.FIRST + 11, 0, getString(R.string.new_loan_app))
        }

        // Returns true for any item, so every click counts as handled.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                Menu.FIRST + 10 -> {
                    val intent = Intent(this@LoanListActivity, LetterGenerationMainActivity::class.java)
                    // The letter generation screen receives the letter type as the "prequal"
                    // extra.
                    intent.putExtra("letter_type", "prequal")
                    startActivity(intent)
                }

                // The name entered in this dialog comes back to this activity through
                // onNameEntered.
                Menu.FIRST + 11 -> NewLoanAppDialog.show2(supportFragmentManager)
            }
            true
        }
        popup.show()
    }

    // ── Loan App Loading ───────────────────────────────────────────────────────

    override fun onNameEntered(name: String) {
        // On success, opens the details activity class named in the response, passing its loan id
        // and IS_LOAN_APP_DETAILS set to false. On failure, prints and records the error and shows
        // a long toast. The subscription is kept with the activity's disposables.
        addDisposable(
            loanAppsRepo.fetchLoanAppByName(name)
                .subscribe(
                    { response ->
                        val intent = Intent(this, response.loanApp.detailsActivity)
                        intent.putExtra("abstract_loan_id", response.loanApp.loanId)
                        intent.putExtra("IS_LOAN_APP_DETAILS", false)
                        startActivity(intent)
                    },
                    { throwable ->
                        throwable.printStackTrace()
                        logUtils.recordError(throwable)
                        showLongToast(this, getString(R.string.error_new_loan_app))
                    }
                )
        )
    }

    // ── Page callbacks ─────────────────────────────────────────────────────────

    /** A page that failed to load reports here; the error is logged and shown. */
    private fun handleLoadError(error: Throwable?) {
        // Hands the error and the activity's logger to showError, which takes a nullable error.
        showError(this, logUtils, error)
    }

    /** The search field takes input only while the pages are not loading. */
    private fun searchReady(isReady: Boolean) {
        // Disables the search field while pages load and enables it again once the adapter reports
        // it is ready.
        binding.snTabbedSearchView.snSearchTextView.isEnabled = isReady
    }

    companion object
}
