/*
 * Builds the borrower's home screen around the loan officer profile. On each resume it turns on
 * the refresh spinner and loads the current profile. renderProfile then fills the banner, profile
 * cards, actions, quick links, toolbar, bottom navigation and compliance footer. Pull-to-refresh
 * goes through refreshHome: logged-in users with the loan_context permission first have their
 * borrower context checked by HomeViewModel, whose isLoading result either runs refreshSession or
 * blocks the screen with a context-picker dialog. Rx subscriptions are registered through
 * addDisposable, and the loan-app button is redrawn whenever the view model publishes new button
 * data.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import data.borrower.BorrowerContext
import data.borrower.BorrowerContext.ContextType
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import app.binding.HomeLayoutBinding
import app.drawing.getCompanyName
import app.drawing.hasConfiguredContact
import app.drawing.hide
import app.drawing.initSideNav
import app.drawing.isAppFlagOn
import app.drawing.isFeatureEnabled
import app.drawing.setColorSchemeDefaults
import app.drawing.setupComplianceFooterDefault
import app.drawing.show
import ui.SnackbarHelper
import injection.AppComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loan.Loan
import app.loan.LoanType
import contacts.LOProfile
import contacts.Link
import contacts.LoanAppButton
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.prefs.AppPrefs
import app.prefs.FlagPref
import app.contact.DashboardCards
import app.contact.LinksRepository
import app.contact.ProfileRepository
import app.session.SessionUtils
import app.contacts.profile.ShareRequest
import app.strings.CustomStrings
import survey.WootricPrompter
import snui.theme.AppTheme
import app.loan2.HomeActivityResolver
import app.loan2.LoanCache
import app.loan2.PicassoUtils
import app.loan2.ScreenshotManager
import app.loan2.ShortcutCreator
import app.loan2.Updater
import app.contacts.HomeViewModel
import snui.widget.SNUIBottomNav

/**
 * This is the home page of the app, where a borrower will interact with their LO in a variety of ways.
 */
class HomeActivity : SNAppCompatActivity() {
	@Inject
	internal lateinit var loanCache: LoanCache

	@Inject
	lateinit var profileProvider: ProfileRepository

	@Inject
	lateinit var screenshotManager: ScreenshotManager

	@Inject
	lateinit var myLoanActivityResolver: HomeActivityResolver

	@Inject
	lateinit var shortcutUtils: ShortcutCreator

	@Inject
	lateinit var picassoUtils: PicassoUtils

	@Inject
	lateinit var linkUtils: LinksRepository

	@Inject
	lateinit var customStrings: CustomStrings

	@Inject
	lateinit var sessionUtils: dagger.Lazy<SessionUtils>

	@Inject
	lateinit var updater: dagger.Lazy<Updater>

	@Inject
	lateinit var wootricUtils: WootricPrompter

	@Inject
	lateinit var homeUtils: DashboardCards

	@Inject
	lateinit var prefs: AppPrefs

	@Inject
	lateinit var bottomNavListBuilder: BottomNavListBuilder

	private lateinit var binding: HomeLayoutBinding
	private var hasLoadedProfile: Boolean = false
	val viewModel: HomeViewModel by viewModels()

	/**
	 * Set in onCreate from the shortcut extras and consumed by the next renderProfile, which
	 * resets it before sharing so the share screen opens once.
	 */
	private var showSharePopup = false
	/**
	 * Cleared only when createShortcutAsync emits a value, so every render before that re-checks
	 * the shortcut condition.
	 */
	private var initialLoad = false

	override	fun initData(appComponent: AppComponent) {
		appComponent.visit(this)
	}

	/**
	 * A null context does nothing. LOAN sends the guid as loanGuid, LOAN_APP sends it as
	 * loanAppGuid, and any other type loads the button with no guid.
	 */
	private fun openLoanDestination(ctx: BorrowerContext?) {
		ctx ?: return
		when (ctx.contextType) {
			ContextType.LOAN -> viewModel.loadLoanAppButtonData(loanGuid = ctx.guid)
			ContextType.LOAN_APP -> viewModel.loadLoanAppButtonData(loanAppGuid = ctx.guid)
			else -> viewModel.loadLoanAppButtonData()
		}
	}

	/**
	 * Called on every profile render, so the bottom nav is rebuilt and the chat helper is bound
	 * again each time.
	 */
	private fun configureToolbar(contact: LOProfile) {
		setUpBottomnav()
		val helper = createChatHelper()
		val fromActivityFeed = intent.getBooleanExtra("from_activity_feed", false)
		// When opened from the activity feed, a back button replaces the menu button and the
		// drawer stays locked closed, so the side nav is never initialised.
		if (fromActivityFeed) {
			helper.setDefaultBackListener()
			binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
		} else {
			initSideNav()
		}
		binding.toolbar.goBackButton.isVisible = fromActivityFeed
		binding.toolbar.menuButtonLayout.root.isVisible = !fromActivityFeed
		helper.bind()
	}

	private fun bindProfileImage(contact: LOProfile) {
		picassoUtils.loadUrl(contact.displayProfile.headerImgUrl)
				.into(binding.homeCompanyBanner)
		// Profile cards are skipped entirely when the user's permissions hide profiles; the banner
		// still loads.
		if (!userPermissions.hidesProfiles()) {
			homeUtils.renderProfiles(contact, binding.profileContainer)
		}
	}

	private fun setUpBottomnav() {
		helper.openChat(binding.bottomBarInclude)
		binding.bottomBarInclude.apply {
			// Ties disposal of the composition to the view tree's lifecycle rather than to the
			// window detaching.
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)
			setContent {
				// (re)build the items on first composition
				LaunchedEffect(Unit) {
					lifecycleScope.launch {
						bottomNavListBuilder.buildList(NavItem.InfoItem, this@HomeActivity)
					}
				}

				// collect the StateFlow in a Compose-friendly way
				val navItems by bottomNavListBuilder.navItems.collectAsState()

				AppTheme {
					SNUIBottomNav(navItems)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val inflater = LayoutInflater.from(this)
		// The binding is inflated first because every later step in onCreate and the other
		// callbacks reads views through it.
		binding = HomeLayoutBinding.inflate(inflater)
		setContentView(binding.root)

		createChatHelper().bind()
		initialLoad = intent.getBooleanExtra("initialLoad", false)
		// A missing extras array yields null, and null == true is false, so the popup is off
		// unless the token is present.
		showSharePopup = intent.getStringArrayExtra("APP_SHORTCUT_EXTRAS")
				?.contains("APP_SHORTCUT_SHARE_POPUP") == true
		binding.homeSwipeContainer.setColorSchemeDefaults()
		binding.homeSwipeContainer.setOnRefreshListener {
			refreshHome()
		}

		setUpBottomnav()
		wootricUtils.showNps(this)
		
		viewModel.loanAppButtonData.observe(this) { loanAppButton ->
			showLoanAppButton(loanAppButton)
		}

		// The value is the result of checkValidBorrowerContext. True continues with
		// refreshSession; false stops the spinner and shows a non-cancelable dialog whose only
		// button opens BorrowerContextPickerActivity.
		viewModel.isLoading.observe(this) { isInValidContext ->
			if (isInValidContext){
				refreshSession()
			}else {
				binding.homeSwipeContainer.setRefreshing(false)
				AlertDialog.Builder(this)
						.setTitle(getString(R.string.context_validation_failed_title))
						.setMessage(getString(R.string.context_validation_failed_subject))
						.setPositiveButton(getString(R.string.context_validation_failed_action)) { _, _ ->
							startActivity(
									Intent(
											this,
											BorrowerContextPickerActivity::class.java
									)
							)
						}
						.setCancelable(false)
						.show()
			}
		}

	}

	override fun onResume() {
		super.onResume()

		binding.homeSwipeContainer.setRefreshing(true)
		if (userPermissions.isLoggedIn() && userPermissions.hasPermission("loan_context")){
			// Observers are removed before observing again, so repeated resumes do not stack
			// duplicate callbacks that would each call openLoanDestination.
			viewModel.borrowerContext.removeObservers(this)
			viewModel.borrowerContext.observe(this) { ctx ->
				openLoanDestination(ctx)
			}
		}

		addDisposable(
				profileProvider.loadCurrentProfile(true)
						.subscribe(
								{ d ->
									renderProfile(d)
								},
								{ t ->
									showError(t)
								},
								{
									// The spinner is cleared here on completion, and renderProfile
									// also clears it on each emitted profile.
									binding.homeSwipeContainer.isRefreshing = false
								}
						)
		)
	}

	override fun onStart() {
		super.onStart()
		// The observable from getStatusObservable is handed to DashboardCards on every start.
		homeUtils.disposable = getStatusObservable()
	}

	/**
	 * Runs on every renderProfile, so each render adds another tracked links subscription.
	 * Failures are only recorded in logs, not shown to the user.
	 */
	private fun subscribeToLinks() {
		addDisposable(
				linkUtils.getLinksResponse(false)
						.subscribe(
								{ response ->
									homeUtils.showLinks(response, binding.quickLinksContainer, this)
								},
								{ ex ->
									logUtils.recordError(ex)
								}
						)
		)
	}

	private fun refreshHome() {
		val isValidEntry = isAppFlagOn()
		// When the app flag is off, the refresh is aborted with a toast showing the company name
		// and the spinner is stopped.
		if (!isValidEntry) {
			Toast.makeText(this, getCompanyName(), Toast.LENGTH_SHORT).show()
			binding.homeSwipeContainer.isRefreshing = false
			return
		}
		binding.homeSwipeContainer.isRefreshing = true
		if (userPermissions.isLoggedIn() && userPermissions.hasPermission("loan_context")){
			// The outcome arrives asynchronously through the isLoading observer registered in
			// onCreate; other users skip validation and refresh directly.
			viewModel.checkValidBorrowerContext()
		}else {
			refreshSession()
		}
	}

	private fun refreshSession() {
		// Reloads the loan button for the context currently held; a null context leaves it
		// unchanged.
		openLoanDestination(viewModel.borrowerContext.value)
		addDisposable(
				updater.get()
						.withProfileRefresh()
						.withSessionRefresh()
						.update(sessionUtils.get())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								{
									// The profile reload is nested so it starts only after the
									// profile and session refresh has succeeded.
									addDisposable(
											profileProvider.loadCurrentProfile(false)
													.subscribe(
															{ d ->
																renderProfile(d)
																binding.homeSwipeContainer.isRefreshing = false
																hasLoadedProfile = true
															},
															{ t ->
																showError(t)
															}
													)
									)
								},
								{ t ->
									showError(t)
								}
						)
		)
	}

	private fun renderProfile(response: LOProfile) {
		show(binding.homeMainLayout)
		if (initialLoad
				&& (response.shouldCreateShortcut || !isFeatureEnabled(this) && !hasConfiguredContact(this))) {
			addDisposable(
					shortcutUtils.createShortcutAsync(response, true)
							.subscribe(
									{ b ->
										initialLoad = false
									},
									{ throwable ->
										throwable.printStackTrace()
										logUtils.recordError(throwable)
									},
									{}
							)
		)
		}
		if (showSharePopup) {
			showSharePopup = false
			shareProfile(response)
		}
		binding.homeSwipeContainer.isRefreshing = false
		setupComplianceFooterDefault(this, response, picassoUtils, logUtils)
		// DashboardCards items are cleared and busy is reset before populateActions, so actions
		// are rebuilt from scratch instead of appended.
		homeUtils.items.removeAll {true}
		homeUtils.busy = false
		bindProfileImage(response)
		configureToolbar(response)
		homeUtils.populateActions(response, this)
		subscribeToLinks()
		if (intent.getBooleanExtra("FROM_CONTEXT_PICKER", false)){
			// The tip shows at most once: the flag is stored right after the snackbar is shown,
			// and it also needs the FROM_CONTEXT_PICKER extra and loan_context permission.
			if (!prefs.getFlag(FlagPref.HAS_SEEN_LOAN_CONTEXT_TIP) &&
					userPermissions.hasPermission("loan_context")){
				val s = SnackbarHelper.make(binding.drawerLayout, getString(R.string.borrower_context_change_snackbar))
				s.setAction("X"){
					s.dismiss()
				}.setDuration(5000).show()
				prefs.setFlag(FlagPref.HAS_SEEN_LOAN_CONTEXT_TIP, true)
			}
		}
		logUtils.logScreen("info_displayed")
		logUtils.logEvent("LO_info_view")
	}

	private fun showLoanAppButton(loanAppButton: LoanAppButton) {
		// A null or blank title hides the whole get-started section, whatever the other button
		// fields hold.
		if (!loanAppButton.title.isNullOrBlank()) {
			show(binding.homeGetStarted)
			// mutate() gives this drawable its own state, so tinting it white does not change
			// other uses of the same chevron resource.
			val rightArrow: Drawable = resources.getDrawable(R.drawable.sn_icon_chevron_right, null).mutate()
			rightArrow.setTint(Color.WHITE)
			binding.homeLoanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null)
			binding.homeLoanText.text = loanAppButton.title
			binding.homeLoanButton.text = loanAppButton.buttonMessage
			binding.homeLoanButton.setOnClickListener { v ->
				if (loanAppButton.openNewLoanApp) {
					startLoanFlow()
					val intent = Intent(this, EmbeddedLoanAppActivity::class.java)
					intent.putExtra("for_multi_loan_app", true)
					startActivity(intent)
				} else if (!loanAppButton.loanAppGuid.isNullOrBlank()) {
					startLoanFlow()
					val intent = Intent(this, EmbeddedLoanAppActivity::class.java)

					intent.putExtra("abstract_loan_id", Loan(LoanType.LOAN_APP, loanAppButton.loanAppGuid))
					startActivity(intent)
				} else {
					startLoanFlow()
				}
			}
		} else {
			hide(binding.homeGetStarted)
		}
	}

	/**
	 * Public pass-through to openLink for callers outside this class.
	 */
	fun openLink2(link: Link, fromQuickLink: Boolean) {
		openLink(link, fromQuickLink)
	}

	/**
	 * Public pass-through so outside helpers can register subscriptions with this screen's
	 * disposables.
	 */
	fun trackDisposable(disposable: Disposable) {
		addDisposable(disposable)
	}

	/** For DashboardCards' link subscriptions, kept until this screen is destroyed. */
	fun addDisposable5(disposable: Disposable?) = addDisposable(disposable)

	/**
	 * Share the current profile.
	 * @param profile
	 */
	fun shareProfile(profile: LOProfile) {
		logUtils.logEvent("SHARE_via_main_page")
		if (userPermissions.hasPermission("unified_share_flow_enabled")) {
			logUtils.logEvent("SHARE_flow_start")
			val intent = Intent(this, UnifiedShareFlowActivity::class.java)
			// The partner extra is also added when the user is a partner, even if profile.partner
			// is null.
			if (userPermissions.isPartner() || profile.partner != null) {
				intent.putExtra("partner", profile.partner)
			}
			// Request code 123 is the one onActivityResult matches to show the confirmation
			// snackbar.
			startActivityForResult(intent, 123)
		} else {
			// Without the unified-flow permission, sharing is delegated to ShareRequest with the
			// contact id and the partner's contact id, if any.
			val request = ShareRequest(profile.contactId, profile.partner?.contactId)
			logUtils.logEvent("SHARE_flow_start")
			request.share(this, userPermissions)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only a successful return from the share flow shows the snackbar. The safe calls skip it
		// if SnackbarHelper returns null.
		if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
			val snackbar = SnackbarHelper.make(binding.homeMainLayout,
					getString(R.string.email_share_snackbar_text))
			snackbar?.setAction(getString(R.string.snackbar_hide)) { snackbar.dismiss() }?.setDuration(5000)?.show()
		}
	}

	private fun startLoanFlow() {
		// The target activity class comes from HomeActivityResolver, so this screen does not fix
		// which loan activity opens.
		startActivity(Intent(this, myLoanActivityResolver.getActivityClass()))
	}

	companion object
}
