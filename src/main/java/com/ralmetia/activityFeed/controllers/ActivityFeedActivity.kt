/*
 * Hosts the activity feed screen: a navigation host whose destination changes drive the toolbar,
 * the overflow menu and the view-model flags, plus a Compose bottom nav bar rebuilt on each
 * resume. Fragments call public methods such as swiped, doAction, refresh and undoMutate, which
 * hand the work to ActivityFeedViewModel and ActionHandler. Coroutines run on the activity's own
 * SupervisorJob over Dispatchers.IO, which onDestroy cancels, and UI changes go back to the main
 * thread through loading or Dispatchers.Main. Each resolve refills vm.tasksToUndo, which the
 * resolved snackbar and its undo action then read.
 */
package com.ralmetia.activityFeed.controllers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import activityfeed.ActivityFeedViewModel
import activityFeed.FeedAction
import activityFeed.FeedActionType
import activityFeed.AbstractLoanTask
import activityFeed.AggregatedLoanTask
import activityFeed.LoanTask
import com.ralmetia.activityFeed.OnboardingTask
import app.binding.ActivityFeedBinding
import app.activityfeed.utils.ActionHandler
import app.nav.BottomNavListBuilder
import com.ralmetia.app.bottomnav.NavTab
import app.contact.ProfileRepository
import app.loan2.PicassoUtils
import app.loan2.Updater
import app.prefs.AppPrefs
import app.prefs.FlagPref as PrefsFlag
import app.prefs.IntPref as PrefsInt
import app.session.PermissionChecker
import app.session.SessionUtils
import app.di.ScreenVisitor
import app.drawing.initSideNav
import app.drawing.hide as makeGone
import app.drawing.show as makeVisible
import ui.SnackbarHelper
import contacts.LOProfile
import contacts.Link
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import loan.graphql.CompleteActivityDetails
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.Loan as LoanReference
import app.loan.LoanType
import survey.WootricPrompter
import snui.theme.AppTheme as SNUITheme
import snui.widget.SNUIBottomNav
import com.ralmetia.loans.client.app.R
import dagger.Lazy
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, so each bare launch in this class runs on the IO dispatcher
 * under the supervisor job, not on the main thread.
 */
class ActivityFeedActivity : SNAppCompatActivity(), CoroutineScope {
    /**
     * Activity-scoped view model shared with the feed fragments; it holds the profile, the title,
     * the menu flags, the selected group and the undo list.
     */
    val vm: ActivityFeedViewModel by viewModels()

    @Inject
    lateinit var actionUtils: ActionHandler
    lateinit var profile: LOProfile
    /**
     * Reads logUtils on each access; every analytics event in this class goes through it.
     */
    private val analytics get() = logUtils
    /**
     * Stays false until the status observable awaited in onStart emits; openLink passes the latest
     * value along.
     */
    private var customTabsAvailable: Boolean = false
    /**
     * Holds only the most recent resolved snackbar, so a new one or a navigation can dismiss it.
     */
    private var snackbar: Snackbar? = null
    /**
     * Set only when onResume jumps straight to the task page, so that back closes the activity
     * rather than returning to the main feed.
     */
    private var fromTaskPage: Boolean = false

    /**
     * Parent of every coroutine launched here; as a SupervisorJob, one failed child does not
     * cancel its siblings.
     */
    private val supervisor = SupervisorJob()

    /**
     * Pairs the supervisor with the IO dispatcher; launches that touch views must switch to
     * Dispatchers.Main themselves.
     */
    override val coroutineContext: CoroutineContext
        get() = supervisor + Dispatchers.IO

    /**
     * Assigned in onCreate and used by most later methods, which therefore must not run before
     * onCreate.
     */
    lateinit var navController: NavController

    @Inject
    lateinit var profileProvider: ProfileRepository
    @Inject
    lateinit var permissionChecker: PermissionChecker
    @Inject
    lateinit var updater: Lazy<Updater>
    @Inject
    lateinit var picassoUtils: PicassoUtils
    @Inject
    lateinit var wootricUtils: WootricPrompter
    @Inject
    lateinit var sessionUtils: Lazy<SessionUtils>
    @Inject
    lateinit var prefs: AppPrefs
    @Inject
    lateinit var bottomNavListBuilder: BottomNavListBuilder

    /**
     * A broadcast caught while the activity was not resumed; onResume handles it once and then
     * clears it.
     */
    private var pendingIntent: Intent? = null

    private lateinit var binding: ActivityFeedBinding

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.inject(this)
    }

    /**
     * True only while the onboarding card has not been dismissed and the home screen view count is
     * below 10; swiped uses it to shift list positions past the card row.
     */
    private val shouldShowOnboardingCard: Boolean
        get() {
            if (!prefs.getFlag(PrefsFlag.DISMISSED_ONBOARDING_CARD)) {
                if (prefs.getInt(PrefsInt.HOME_SCREEN_VIEW_COUNT) < 10
                    && !prefs.getFlag(PrefsFlag.DISMISSED_ONBOARDING_CARD)
                ) {
                    return true
                } else {
                    prefs.getInt(PrefsInt.HOME_SCREEN_VIEW_COUNT)
                }
            }
            return false
        }

    /**
     * Only stores the broadcast; handling is put off to onResume, so UI work and navigation happen
     * while the activity is in the foreground.
     */
    private val localBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                pendingIntent = intent
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The profile click reads the lateinit profile, so it relies on vm.profile having emitted
        // at least once before the user taps.
        actionBarBuilder().title("").onProfileClick {
            analytics.logEvent("HOME_profile")
            val intent = Intent(this, ProfileActivity::class.java)
            intent.putExtra("CONTACT_ID", profile.contactId)
            intent.putExtra("SHOW_LICENSES", profile.showLicenses)
            intent.putExtra("from_activity_feed", true)
            startActivity(intent)
        }.build()
        // The toolbar is bound to the nav controller so that destination labels and the up button
        // follow navigation.
        navController = findNavController(R.id.af_nav_host_fragment)
        binding.toolbar.toolbarWidget.setupWithNavController(navController)

        // Routes the toolbar's navigation icon through onBackPressed so the fromTaskPage rule
        // below also applies to it.
        binding.toolbar.toolbarWidget.setNavigationOnClickListener {
            onBackPressed()
        }

        // Runs on every navigation: it clears any resolved snackbar, shows a back arrow off the
        // main page, reloads tasks on the task page and flips the two menu flags.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (snackbar != null) {
                snackbar?.dismiss()
            }
            if (destination.label != "FragmentActivityFeedMain") {
                binding.toolbar.toolbarWidget.navigationIcon =
                    getDrawable(R.drawable.ic_keyboard_backspace_white_24dp)
            }
            if (destination.id == R.id.fragmentActivityFeedTaskPage) {
                vm.fetchTasks()
            }
            binding.toolbar.toolbarWidget.title = null // the label names the page for the check above; toolbar_title shows the title
            vm.showMenuButtons.value = destination.id == R.id.fragmentActivityFeedMain
            vm.showOverflowMenu.value = destination.id != R.id.fragmentActivityFeedMain
        }
        // Tints the settings icon white and uses it as the overflow icon; the drawable may be
        // null, in which case no tint is applied.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_settings, null)
        drawable?.setTint(ResourcesCompat.getColor(resources, R.color.white, null))
        binding.toolbar.toolbarWidget.overflowIcon = drawable

        // Each profile emission stores the profile, gives its contact id and type to the view
        // model, reloads the feed and refreshes the avatar button.
        vm.profile.observe(this) {
            profile = it
            vm.setContactId(it.contactId.id)
            vm.setContactType(it.contactId.type)
            vm.loadFeed()
            binding.toolbar.profileImageButton.setBgColor(R.color.sn_color_white)
            binding.toolbar.profileImageButton.setTextColor(R.color.sn_color_accent)
            binding.toolbar.profileImageButton.setUserInfoState(
                it.contactInfo.photoUrl,
                it.firstName to it.lastName
            )
        }

        vm.title.observe(this) { s: String? ->
            binding.toolbar.toolbarTitle.text = s
            // Padding is reset to zero whenever the title changes.
            binding.toolbar.toolbarTitle.setPadding(0, 0, 0, 0)
        }
        vm.showMenuButtons.observe(this) {
            binding.toolbar.menuButtons.isVisible = it
            binding.toolbar.profileImageButton.isVisible = it
        }

        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the menu is inflated or
        // left empty to match the new flag.
        vm.showOverflowMenu.observe(this) {
            binding.toolbar.toolbarWidget.overflowIcon?.setVisible(it, true)
            invalidateOptionsMenu()
        }

        // Paired with the unregister call in onDestroy; the receiver lives for the whole life of
        // the activity, not just while it is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            localBroadcastReceiver,
            IntentFilter("sn_activity_feed")
        )
        wootricUtils.prompt(this)
    }

    /**
     * Inflates nothing while the overflow flag is off, which is the case on the main page; even
     * when inflated, settings is shown only on the task page. It returns true in both cases, so
     * the menu is still displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (vm.showOverflowMenu.value == true) {
            menuInflater.inflate(R.menu.af_menu, menu)
            menu.findItem(R.id.af_settings)?.let { item ->
                item.isVisible = navController.currentDestination?.id == R.id.fragmentActivityFeedTaskPage
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine still running, so none of them touches views after the activity
        // is destroyed.
        supervisor.cancel()
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(localBroadcastReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Awaits the status observable on the IO scope; the field is written from that background
        // thread.
        launch {
            customTabsAvailable = getStatusObservable().await()
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Replaces the stored intent so the fragmentNumber check in onResume reads the latest
        // request.
        intent = newIntent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 123 with RESULT_OK shows the email-share snackbar, and only when the
        // nav host fragment has a view.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            (supportFragmentManager.findFragmentById(
                R.id.af_nav_host_fragment
            ) as? NavHostFragment)?.view?.let { navHostView ->
                val snackbar = SnackbarHelper.make(
                    navHostView, getString(R.string.email_share_snackbar_text)
                )
                snackbar.setAction(
                    getString(R.string.snackbar_hide)
                ) {
                    snackbar.dismiss()
                }.setDuration(5000).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The bottom nav is set again on every resume and disposed when the view tree's lifecycle
        // is destroyed.
        binding.composeFeed.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Runs once per composition; the nav item list is built on lifecycleScope, so it
                // stops when the activity is destroyed.
                LaunchedEffect(Unit) {
                    this@ActivityFeedActivity.lifecycleScope.launch {
                        bottomNavListBuilder.build(NavTab.ActivityFeed, this@ActivityFeedActivity)
                    }
                }
                // collectAsState recomposes the bottom nav whenever the builder publishes a new
                // item list.
                val navItems = bottomNavListBuilder.navItems.collectAsState()
                SNUITheme {
                    SNUIBottomNav(navItems.value)
                }
            }
        }

        initSideNav(this)
        // An intent extra fragmentNumber of 1 jumps straight to the task page; removing the extra
        // stops a later resume from navigating again, and the bottom nav is hidden there.
        if (intent.getIntExtra("fragmentNumber", 0) == 1) {
            navController.navigate(R.id.fragmentActivityFeedTaskPage)
            intent.removeExtra("fragmentNumber")
            binding.composeFeed.makeGone()
            fromTaskPage = true
        }
        // Handles at most one stored broadcast per resume, then clears it.
        pendingIntent?.let {
            handleResults(it)
            pendingIntent = null
        }
    }

    /**
     * Picks a branch on the FROM extra; other values and null intents do nothing. Both branches
     * launch on the IO scope and cast or read the extras the sender put in.
     */
    fun handleResults(intent: Intent?) {
        if (intent == null) return
        when (intent.getStringExtra("FROM")) {
            "twoFactorAuth" ->
                launch {
                    actionUtils.handleAssignment(
                            intent.extras?.get("assignment") as Assignment,
                            intent.extras?.get("actionOption") as ActionOption, this@ActivityFeedActivity)
                }
            "pdfViewer" -> {
                launch {
                    actionUtils.viewDocumentById(
                            intent.getStringExtra("LOAN_DOC_ID"),
                            this@ActivityFeedActivity)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The task page reached through fragmentNumber has no main page under it in this flow, so
        // back finishes the activity instead of popping the stack.
        if (navController.currentDestination?.id == R.id.fragmentActivityFeedTaskPage && fromTaskPage) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns false for unknown items so the default handling can run; both known items return
     * true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // FROM_AGGREGATE_PAGE tells the settings page whether it was opened from the
            // aggregated task list.
            R.id.af_settings -> {
                analytics.logEvent("LOAN_TASKS_settings")
                navController.navigate(
                    R.id.activityFeedSettingsFragment,
                    bundleOf(
                        Pair(
                            "FROM_AGGREGATE_PAGE",
                            navController.currentDestination?.id == R.id.fragmentActivityFeedAggregatedTaskList
                        )
                    )
                )
            }
            R.id.af_mark_resolved -> {
                // Empties the undo list, so the snackbar count and undo cover only this batch.
                vm.tasksToUndo.removeAll(vm.tasksToUndo)
                loading(true)

                // Any failure, including a failed cast of selectedGroup, hides the overlay and
                // shows the error on the main thread.
                launch(CoroutineExceptionHandler { _, e ->
                    loading(false)
                    launch(Dispatchers.Main) { showError(e) }
                }) {
                    when (navController.currentDestination?.id) {
                        R.id.fragmentActivityFeedTaskPage -> {
                            analytics.logEvent("LOAN_TASKS_mark_all_resolved")
                            // The IDs returned by resolveAll become the undo list, and tasks are
                            // then fetched again to show the new state.
                            vm.tasksToUndo.addAll(vm.resolveAll().await())
                            vm.fetchTasks()
                            loading(false)
                            showResolvedSnackbar()
                        }

                        R.id.fragmentActivityFeedAggregatedTaskList -> {
                            analytics.logEvent("LOAN_TASKS_mark_all_resolved_aggregate")
                            // selectedGroup's value is the group index and its key names the
                            // group; the aggregate is resolved locally by index before the server
                            // call by key.
                            val index = vm.selectedGroup.value as Int

                            vm.resolveAggregate(index)
                            val key = vm.selectedGroup.key

                            vm.tasksToUndo.addAll(vm.resolveGroup(key).await())
                            loading(false)
                            showResolvedSnackbar()
                        }
                        else -> {
                            loading(false)
                            showResolvedSnackbar()
                        }
                    }
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Passes the cached custom-tabs flag, so links tapped before onStart's check finishes use
     * false.
     */
    fun openLink(link: Link) {
        openLink(link, customTabsAvailable)
    }

    /**
     * Runs the feed refresh and then the profile fetch one after the other; on success or error at
     * either step the spinner is stopped, and errors are shown.
     */
    fun refresh(swipeContainer: SwipeRefreshLayout) {
        addDisposable(
            updater.get().feed().refresh()
                .compose(sessionUtils.get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    addDisposable(profileProvider.fetchProfile(false).subscribe({
                        swipeContainer.isRefreshing = false
                    }, { e ->
                        swipeContainer.isRefreshing = false
                        showError(e)
                    }))
                }, { e ->
                    swipeContainer.isRefreshing = false
                    showError(e)
                })
        )
    }

    /**
     * Delegates directly; the guid list and both indexes go unchanged to the view model.
     */
    fun updateTasks(guid: ArrayList<String>, groupIndex: Int, position: Int) {
        vm.updateTasks(guid, groupIndex, position)
    }

    /**
     * The count comes from tasksToUndo: with 3 tasks, getQuantityString picks the plural form for
     * 3. Nothing is shown if the nav host has no view.
     */
    fun showResolvedSnackbar() {
        val navHostView = (supportFragmentManager.findFragmentById(
            R.id.af_nav_host_fragment
        ) as? NavHostFragment)?.view
        val snackbarText = resources.getQuantityString(
            R.plurals.af_tasks_resolved, vm.tasksToUndo.size, vm.tasksToUndo.size
        )
        if (navHostView != null) {
            // Dismissing first keeps at most one resolved snackbar on screen; its Undo action
            // calls undoMutate.
            if (snackbar != null) {
                snackbar?.dismiss()
            }
            snackbar = SnackbarHelper.make(
                navHostView, snackbarText, ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_check_circle, null)
            )
            snackbar?.setAction(getString(R.string.undo)) {
                undoMutate()
            }?.setDuration(5000)?.show()
        }
    }

    /**
     * The pro tip is handled locally: the seen flag is set and the tip removed, with no resolve
     * call, analytics or overlay.
     */
    fun swiped(position: Int, task: AbstractLoanTask?) {
        if (task?.code == "proTip") {
            prefs.setFlag(PrefsFlag.HAS_SEEN_AF_PRO_TIP, true)
            vm.dismissProTip()
            return
        }
        trackTaskSwiped(task)
        loading(true)
        // Cleared before resolving so the snackbar and undo refer only to this swipe.
        vm.tasksToUndo.removeAll(vm.tasksToUndo)
        val job = launch(CoroutineExceptionHandler { _, e ->
            launch(Dispatchers.Main) { showError(e) }
        }) {
            when (navController.currentDestination?.id) {
                R.id.fragmentActivityFeedMain -> {
                    // the onboarding card occupies the first row of the main list
                    val index = if (shouldShowOnboardingCard) position - 1 else position
                    vm.resolveTask(index = index, guid = (task as? LoanTask)?.guid)
                    // Only the nav host's first child fragment is refreshed, and only when it is a
                    // FragmentActivityFeedMain; a missing contact id is passed as an empty string.
                    val main = (supportFragmentManager.findFragmentById(R.id.af_nav_host_fragment) as? NavHostFragment)
                        ?.childFragmentManager?.fragments?.get(0) as? FragmentActivityFeedMain
                    main?.refresh(vm.profile.value?.contactId?.id ?: "")
                }
                R.id.fragmentActivityFeedTaskPage -> {
                    // On the task page the row position is shifted by one to get the group index,
                    // so position 1 maps to group 0.
                    vm.resolveTask(groupIndex = position - 1)
                }
                R.id.fragmentActivityFeedAggregatedTaskList -> {
                    // In the aggregated list the selected group gives the group index and the
                    // swiped position is the index inside it.
                    vm.resolveTask(groupIndex = vm.selectedGroup.value as Int, index = position)
                }
            }
        }
        // This runs whether the job completes, fails or is cancelled, so the overlay is always
        // hidden. The snackbar is shown on the main thread only when the job completes normally.
        job.invokeOnCompletion { cause ->
            loading(false)
            if (cause == null) {
                launch(Dispatchers.Main) { showResolvedSnackbar() }
            }
        }
    }

    /**
     * Undoes the last resolve, saying whether the aggregated list is showing, then refreshes the
     * current page; the overlay is hidden when the job ends, however it ends.
     */
    fun undoMutate() {
        loading(true)
        val job = launch {
            vm.undoResolve(
                false,
                navController.currentDestination?.id == R.id.fragmentActivityFeedAggregatedTaskList
            ).await()
            refreshCurrentPage()
        }
        job.invokeOnCompletion {
            loading(false)
        }
    }

    /**
     * Only the main page does anything here, applying the view model's current filter again.
     */
    fun refreshCurrentPage() {
        when (navController.currentDestination?.id) {
            R.id.fragmentActivityFeedMain -> vm.applyFilter(vm.currentFilter)
            R.id.fragmentActivityFeedTaskPage -> {
            }
            else -> {
            }
        }
    }

    /**
     * The stored flag makes shouldShowOnboardingCard false from then on, which also stops the
     * one-row shift in swiped.
     */
    fun dismissOnboardingCard() {
        prefs.setFlag(PrefsFlag.DISMISSED_ONBOARDING_CARD, true)
        if (navController.currentDestination?.id == R.id.fragmentActivityFeedMain) {
            val main = (supportFragmentManager.findFragmentById(R.id.af_nav_host_fragment) as? NavHostFragment)
                ?.childFragmentManager?.fragments?.get(0) as? FragmentActivityFeedMain
            main?.hideOnboardingCard()
        }
    }

    /**
     * Dispatches on the action type; each branch casts the payload to the type its handler
     * expects. Handlers that suspend are launched on the IO scope, and unlisted types do nothing.
     */
    fun doAction(action: FeedAction) {
        when (action.type) {
            FeedActionType.SHARE_APP -> actionUtils.shareApp(profile, this)
            FeedActionType.PRICING -> actionUtils.openPricing(this)
            FeedActionType.LINK_CLICK -> actionUtils.openLink(action.payload.data as Link, this)
            FeedActionType.VIEW_DOCUMENT -> actionUtils.viewDocument(action, this)
            FeedActionType.HANDLE_DISCLOSURE_ASSIGNMENT -> {
                val assignment = action.payload.data as CompleteActivityDetails.OnDisclosureAssignment
                val assignmentId = assignment.id
                // A null loan gives an empty loan id, and a null or unknown typename falls back to
                // LoanType.LOAN.
                val loanId = assignment.loan?.id ?: ""
                val loanType = when (assignment.loan?.__typename) {
                    "LoanApp" -> LoanType.LOAN_APP
                    "Loan" -> LoanType.LOAN
                    "RemoteLoan" -> LoanType.REMOTE_LOAN
                    else -> LoanType.LOAN
                }
                launch {
                    actionUtils.handleDisclosureAssignment(
                        assignmentId,
                        LoanReference(loanType, loanId),
                        this@ActivityFeedActivity
                    )
                }
            }
            FeedActionType.ORDER_CREDIT -> actionUtils.orderCredit(action, this)
            FeedActionType.REVIEW_USER_LOAN_APP -> actionUtils.reviewUserLoanApp(action, this)
            FeedActionType.VIEW_LOAN_OPTIONS -> actionUtils.viewLoanOptions(action, this)
            FeedActionType.VIEW_APP_USER ->
                actionUtils.viewAppUser(action.payload.data as CompleteActivityDetails.OnAppUser, this)
            FeedActionType.VIEW_APPRAISAL -> actionUtils.viewAppraisal(action, this)
            FeedActionType.VIEW_VOA_REPORT -> {
                launch {
                    actionUtils.viewVoaReport(action.payload.data as String, this@ActivityFeedActivity)
                }
            }
            FeedActionType.SHOW_MESSAGE -> actionUtils.showMessage(action.payload.data as String, this)
            else -> {
            }
        }
    }

    fun removeResolved() {
        launch {
            vm.removeResolved()
        }
    }

    /**
     * Always posts to the main thread, so it can be called from IO coroutines and completion
     * handlers.
     */
    fun loading(enable: Boolean) {
        launch(Dispatchers.Main) {
            if (enable)
                binding.loadingOverlay.makeVisible()
            else
                binding.loadingOverlay.makeGone()
        }
    }

    /**
     * The general tapped event is always logged; onboarding tasks stop there, and unknown or null
     * codes add no specific event.
     */
    fun trackTaskTapped(task: AbstractLoanTask?) {
        analytics.logEvent("LOAN_TASK_tapped")
        if (task is OnboardingTask) {
            return
        }
        when (task?.code) {
            "doc_uploaded" -> analytics.logEvent("LOAN_TASK_tapped_document_uploaded")
            "loan_app_submitted" -> analytics.logEvent("LOAN_TASK_tapped_loan_application")
            "voa_report_to_review" -> analytics.logEvent("LOAN_TASK_tapped_review_voa")
            "credit_authorization_received" -> analytics.logEvent("LOAN_TASK_tapped_credit_auth_received")
            "credit_report_ready" -> analytics.logEvent("LOAN_TASK_tapped_credit_report_received")
            "appraisal_ready" -> analytics.logEvent("LOAN_TASK_tapped_appraisal_received")
            "disclosure_assignment_assigned_to_servicer" -> analytics.logEvent("LOAN_TASK_tapped_sign_disclosure")
        }
    }

    /**
     * Like trackTaskTapped, but an aggregated group also logs its own event before the
     * code-specific one.
     */
    fun trackTaskSwiped(task: AbstractLoanTask?) {
        analytics.logEvent("LOAN_TASK_SWIPED")
        if (task is OnboardingTask) {
            return
        }
        if (task is AggregatedLoanTask) {
            analytics.logEvent("HOME_loantasks_aggregated_group_swiped")
        }
        when (task?.code) {
            "doc_uploaded" -> analytics.logEvent("LOAN_TASK_swiped_document_uploaded")
            "loan_app_submitted" -> analytics.logEvent("LOAN_TASK_swiped_loan_application")
            "voa_report_to_review" -> analytics.logEvent("LOAN_TASK_swiped_review_voa")
            "credit_authorization_received" -> analytics.logEvent("LOAN_TASK_swiped_credit_auth_received")
            "credit_report_ready" -> analytics.logEvent("LOAN_TASK_swiped_credit_report_received")
            "appraisal_ready" -> analytics.logEvent("LOAN_TASK_swiped_appraisal_received")
            "disclosure_assignment_assigned_to_servicer" -> analytics.logEvent("LOAN_TASK_swiped_sign_disclosure")
        }
    }

    companion object
}
