/*
 * Builds the contacts screen, which shows a tabbed pager of contact lists with a search box, a
 * toolbar, a bottom nav bar and a CRM sync area. onCreate sets up the toolbar and layout and hands
 * initUi to a CrmSyncFragment as a callback; initUi then chooses the tab filters from the user's
 * role and the SyncStatus CRM type and builds the pager. Typed search text goes to the shared
 * ContactsViewModel after a pause. The tab listener keeps tab styles in step with the selection,
 * and updateTabTitle writes item counts into the tab views.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.api.ApiServices
import snui.widget.SNUIBottomNav
import com.google.android.material.tabs.TabLayout
import com.ralmetia.contacts.views.CrmSyncFragment
import com.ralmetia.loans.client.activities.LoanListViewPagerAdapter
import com.ralmetia.loans.client.resources.R
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import app.contacts.profile.ContactFilter
import app.binding.TabbedContactsBinding
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.hideKeyboardOnTouch
import app.drawing.initSideNav
import app.drawing.makeInvisible
import app.drawing.show
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import contacts.CrmType
import contacts.LOProfile
import contacts.SyncStatus
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.nav.ToolbarBuilder
import app.contact.ProfileRepository
import ui.SnackbarHelper
import app.textview.textChanges
import snui.theme.AppTheme
import app.contacts.ContactsViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TabbedContactsActivity : AbstractContactActivity() {

    /**
     * Despite its name, this holds the ApiServices dependency; it is not read anywhere in this
     * class.
     */
    @Inject lateinit var tabBuilder: ApiServices
    @Inject lateinit var bottomNavListBuilder: BottomNavListBuilder
    @Inject lateinit var profileProvider: ProfileRepository

    /**
     * The view model is shared with the pager's pages; this class only feeds it search text.
     */
    val viewModel by viewModels<ContactsViewModel>()

    /**
     * These are the filters chosen in initUi, in tab order. They stay empty until initUi runs, and
     * updateTabTitle maps a filter to its tab index through this list.
     */
    private var tabs: List<ContactFilter> = emptyList()
    /**
     * This is set by the clear-icon subscription: true while the search text is not blank.
     */
    private var hasSearchQuery: Boolean = false

    /**
     * This stays false until the first onResume finishes, so the refresh and search reset happen
     * only when the screen comes back.
     */
    private var wasResumed: Boolean = false
    private lateinit var crmSyncController: CrmSyncFragment
    private lateinit var binding: TabbedContactsBinding

    /**
     * This needs the pager adapter already set and the tabs already created by setupWithViewPager,
     * because it swaps each tab's view for the adapter's custom view. The listener restyles every
     * tab on each select and unselect.
     */
    private fun initTabs() {
        binding.resultsTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyles()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyles()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        val tabCount = tabs.size
        for (i in 0..tabCount) {
            // Set the color of the initial tab view
            val isSelected: Boolean = binding.resultsTab.selectedTabPosition == i
            val tab = binding.resultsTab.getTabAt(i)
            // The cast assumes the pager adapter is the ContactsPagerAdapter set in initUi;
            // getTabAt gives null when there is no tab at i, and the ?. skips it.
            tab?.setCustomView((binding.resultsPager.adapter as ContactsPagerAdapter).createTabView(i, isSelected))
        }
    }

    private fun initSearch() {
        // Show the cursor only while the search field has focus
        binding.snSearchView.snSearchTextView.setOnFocusChangeListener { v, hasFocus ->
            (v as EditText).isCursorVisible = hasFocus
        }

        binding.snSearchView.snClearIcon.setOnClickListener {
            binding.snSearchView.snSearchTextView.setText("")
        }

        //Toggle the clear button visibility if there is text
        addDisposable(binding.snSearchView.snSearchTextView.textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .map { it.isBlank() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.snSearchView.snClearIcon.visibility = if (it) View.GONE else View.VISIBLE
                    hasSearchQuery = !it
                })

        //Start search after not typing for a certain time
        addDisposable(binding.snSearchView.snSearchTextView.textChanges()
                .debounce(400, TimeUnit.MILLISECONDS)
                .map { it.toString() }
                .subscribe(viewModel::search))
    }

    /**
     * This is the only place the tabs, pager and search are set up. It runs only if
     * CrmSyncFragment calls the callback passed in onCreate.
     */
    private fun initUi(status: SyncStatus) {
        binding.progress.makeInvisible()

        initSearch()

        // The first matching role wins. For example, a team member with partners_enabled on a
        // SUREFIRE_REST CRM gets PARTNERS, APP_USERS and EXTERNAL. A servicer picking a contact
        // gets no PROSPECTS tab.
        tabs = when {
            userPermissions.isServicer() -> {
                if (intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)) {
                    listOf(ContactFilter.CLIENTS, ContactFilter.SERVICERS)
                } else {
                    listOf(ContactFilter.PROSPECTS, ContactFilter.CLIENTS, ContactFilter.SERVICERS)
                }
            }

            userPermissions.isTeamMember() && userPermissions.hasPermission("partners_enabled") -> when (status.crmType) {
                CrmType.SUREFIRE_REST -> listOf(ContactFilter.PARTNERS, ContactFilter.APP_USERS, ContactFilter.EXTERNAL)
                CrmType.TOTAL_EXPERT, CrmType.SUREFIRE -> listOf(ContactFilter.PARTNERS, ContactFilter.APP_USERS, ContactFilter.HERMES)
                else -> listOf(ContactFilter.PARTNERS, ContactFilter.APP_USERS)
            }

            userPermissions.isTeamMember() && !userPermissions.hasPermission("partners_enabled") -> when (status.crmType) {
                CrmType.SUREFIRE_REST -> listOf(ContactFilter.APP_USERS, ContactFilter.EXTERNAL)
                CrmType.TOTAL_EXPERT, CrmType.SUREFIRE -> listOf(ContactFilter.APP_USERS, ContactFilter.HERMES)
                else -> listOf(ContactFilter.APP_USERS)
            }

            userPermissions.isPartner() -> listOf(ContactFilter.SERVICERS)
            else -> listOf(ContactFilter.PARTNERS, ContactFilter.SERVICERS)
        }

        // No tab list here has more than three entries, so a limit of 10 keeps every page alive
        // when the user swipes between them.
        binding.resultsPager.offscreenPageLimit = 10
        binding.resultsPager.adapter = ContactsPagerAdapter(this, tabs)
        binding.resultsTab.setupWithViewPager(binding.resultsPager)

        // A single tab hides the tab row and skips the custom tab views. updateTabTitle then finds
        // no custom view and leaves the title alone.
        if (tabs.size == 1) {
            binding.resultsTab.hide()
        } else {
            binding.resultsTab.show()
            initTabs()
        }

        binding.pageLayout.hideKeyboardOnTouch()

        // The sync area is shown only when a CRM is configured and the user has servicer access.
        if (status.crmType != CrmType.NOT_CONFIGURED && userPermissions.hasServicerAccess()) {
            binding.crmSyncContainer.show()
        } else {
            binding.crmSyncContainer.hide()
        }

    }

    private fun configureAddButton(builder: ToolbarBuilder, profile: LOProfile) {
        builder
                .setAddContactListener { view ->
                    startShareFlow(profile, view)
                }
                .bind()
    }

    /**
     * The view parameter is not used. A servicer always gets the partner extra, even when
     * profile.partner is null.
     */
    private fun startShareFlow(profile: LOProfile, view: View) {
        logUtils.logEvent("SHARE_flow_start")

        Intent(this, UnifiedShareFlowActivity::class.java).apply {
            // Pass the profile's partner along to the share flow
            if (userPermissions.isServicer() || profile.partner != null) {
                putExtra("partner", profile.partner)
            }
            // The result for ADD_CONTACT_CLICK comes back in onActivityResult, which shows the
            // share snackbar.
            startActivityForResult(this, ADD_CONTACT_CLICK)
        }
    }

    /**
     * With unified_share_flow_enabled the flow starts without a result request, so no snackbar
     * follows. Otherwise the partner flow is opened.
     */
    private fun onShareClick(view: View) {
        if (userPermissions.hasPermission("unified_share_flow_enabled")) {
            startActivity(Intent(this, UnifiedShareFlowActivity::class.java))
        } else {
            openPartnerFlow()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ADD_CONTACT_CLICK -> {
                // A snackbar is shown only on RESULT_OK. It stays for 5000 ms unless the hide
                // action dismisses it sooner.
                if (Activity.RESULT_OK == resultCode) {
                    SnackbarHelper.make(binding.pageLayout, getString(R.string.email_share_snackbar_text))
                            ?.let { snackbar ->
                                snackbar.setAction(getString(R.string.snackbar_hide)) {
                                    snackbar.dismiss()
                                }
                                        ?.setDuration(5000)
                                        ?.show()
                            }
                }
            }
        }
    }

    override fun onCreate(saveBundle: Bundle?) {
        super.onCreate(saveBundle)

        // If this flag is true, the toolbar is bound in this method after the layout is set. For
        // servicers with the unified share flow, configureAddButton binds it once the current
        // profile loads.
        var add = false
        val toolbarBuilder = createChatHelper()
                .setDefaultBackListener()
                .setTitleRes(R.string.contacts)
        if (userPermissions.hasPermission("unified_share_flow_enabled") && userPermissions.isServicer()) {
            addDisposable(
                    profileProvider.loadCurrentProfile(false)
                            .subscribe(
                                    { configureAddButton(toolbarBuilder, it) },
                                    { showError(it) }
                            )
            )
        } else {
            add = true
        }

        // Use view binding
        val inflater = LayoutInflater.from(this)
        binding = TabbedContactsBinding.inflate(inflater)
        // Check if this is a CONTACT selection request
        val isSelectRequest = intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)
        if (isSelectRequest) {
            // Select-contact requests use the adjusted content view and no bottom bar; onResume
            // also skips the bottom nav for them.
            setContentViewAdjusted(binding.root, true)
            binding.bottomBarInclude.visibility = View.GONE
        } else {
            setContentView(binding.root)

            // Add button only when partner creation is allowed
            if (userPermissions.hasPermission("partners_enabled") && userPermissions.hasPermission("allowCreatePartner")) {
                // This listener is set before bind() runs at the end, but only when the bind
                // happens here. It is not added in the profile-load path, because that path never
                // reaches this branch.
                toolbarBuilder.setAddContactListener { view ->
                    onShareClick(view)
                }
            }

            logUtils.logEvent("CONTACT_list_view")
        }

        if (add) {
            toolbarBuilder.bind()
        }

        // initUi is passed as a callback; nothing in this class calls it directly.
        crmSyncController = CrmSyncFragment.create(::initUi)

        supportFragmentManager.beginTransaction()
                .replace(R.id.crm_sync_container, crmSyncController)
                .commit()
    }

    override fun onResume() {
        super.onResume()

        val isSelectRequest = intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)
        if (!isSelectRequest) {
            // Bind bottom nav
            binding.bottomBarInclude.apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, not on
                // each pause. setContent replaces the content on every resume.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                setContent {
                    // Build nav items on load
                    LaunchedEffect(Unit) {
                        // buildList runs in the activity's lifecycleScope. It fills navItems,
                        // which the collectAsState below picks up and turns into a recomposition.
                        lifecycleScope.launch {
                            bottomNavListBuilder.buildList(NavItem.ContactsItem, this@TabbedContactsActivity)
                        }
                    }

                    val items by bottomNavListBuilder.navItems.collectAsState()

                    AppTheme {
                        SNUIBottomNav(navItems = items)
                    }
                }
            }
        }


        initSideNav(this)

        // The first resume skips this because initUi has not built anything yet. Later resumes
        // broadcast a refresh and clear the search, which in turn sends an empty query.
        if (wasResumed) {
            refreshContacts(false)
            binding.snSearchView.snSearchTextView.setText("")
        }
        wasResumed = true
    }

    fun updateTabStyles() {
        val selected = binding.resultsTab.selectedTabPosition

        val tabCount = binding.resultsTab.tabCount
        // Each tab gets the selected or pill background and a matching text color. Tabs without a
        // custom view are skipped through the null-safe calls.
        for (i in 0..tabCount) {
            val tab = binding.resultsTab.getTabAt(i)
            val tabView = tab?.customView
            val resetDrawable = ContextCompat.getDrawable(applicationContext, when {
                i == selected -> R.drawable.sn_people_tab_selected
                else -> R.drawable.sn_people_tab_pill
            })
            tabView?.background = resetDrawable

            val textView = tabView?.findViewById<TextView>(R.id.tabTitle)
            val textColor = when {
                i == selected -> LoanListViewPagerAdapter.resolveColor(resources, R.color.theme_color)
                else -> ResourcesCompat.getColor(resources, R.color.sn_color_primary, null)
            }
            textView?.setTextColor(textColor)
        }
    }

    /**
     * The last tab matching source wins; if none matches, index stays 0, so the first tab's title
     * is used.
     */
    fun updateTabTitle(source: ContactFilter, count: Int) {
        var index = 0
        tabs.forEachIndexed { i, filter ->
            if (filter == source) {
                index = i
            }
        }
        val adapter = binding.resultsPager.adapter as? ContactsPagerAdapter
        if (adapter != null) {
            // Singular title when there is exactly one entry
            val pageTitle = if (count == 1 && adapter.getPageTitle(index)?.endsWith('s', true) == true) {
                adapter.getPageTitle(index)?.dropLast(1)
            } else {
                adapter.getPageTitle(index)
            }
            val tabView = binding.resultsTab.getTabAt(index)?.customView
            val tabTitle: TextView? = tabView?.findViewById(R.id.tabTitle)
            tabTitle?.text = "$pageTitle ($count)"
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * openAfterLoad is ignored; a local broadcast goes out under the action
     * REFRESH_CONTACTS_FRAGMENT.
     */
    override fun refreshContacts(openAfterLoad: Boolean) {
        sendLocalBroadcast("REFRESH_CONTACTS_FRAGMENT")
    }

    companion object {
        /**
         * This is the request code that startShareFlow sends and onActivityResult matches.
         */
        private const val ADD_CONTACT_CLICK = 123
    }
}
