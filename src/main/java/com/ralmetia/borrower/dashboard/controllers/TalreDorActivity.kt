/*
 * Hosts the borrower dashboard screen. It inflates the view binding, colours the system bars,
 * shows a Compose bottom navigation bar and drives a navigation graph whose destination decides
 * which toolbar buttons are visible. Card taps, activity results and the popup menu's "new loan
 * app" choice are passed on to the injected action handler or the loan app screens. The borrower
 * context arrives from the view model's LiveData. Some intent extras trigger a single action (a
 * snackbar, folder navigation) and are then removed, and a new intent with extras recreates the
 * activity so that onCreate handles it again.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.widget.PopupMenu
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import data.borrower.BorrowerContext
import cards.ComponentModel
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.resources.R
import app.dashboard.actions.TalreDorActionHandler
import app.dashboard.actions.TalreDorViewModel
import databinding.ActivityBorrowerDashboardBinding
import app.di.ScreenVisitor
import app.dialogs.ExitDocUploadDialog
import app.dialogs.NewLoanAppDialog2
import ui.SnackbarHelper
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.Loan
import app.loan.LoanType
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.contact.ProfileRepository
import app.loan2.HomeActivityResolver
import app.session.PermissionChecker
import snui.theme.AppTheme
import app.drawing.DimensionUtils
import app.drawing.KeyboardUtils
import app.drawing.show
import app.drawing.showError
import snui.widget.SNUIBottomNav

class TalreDorActivity : SNAppCompatActivity() {
    @Inject
    lateinit var permissions: PermissionChecker

    @Inject
    lateinit var talreDorItemClickUtils: TalreDorActionHandler

    @Inject
    lateinit var myLoanActivityResolver: HomeActivityResolver

    @Inject
    lateinit var dashboardLauncher: ProfileRepository

    @Inject
    lateinit var bottomNavListBuilder: BottomNavListBuilder

    /**
     * Scoped to this activity; onCreate observes its contextLiveData to fill borrowerContext.
     */
    val viewModel: TalreDorViewModel by viewModels()
    var flowTag = ""
    var pendingTitle: String? = null
    /**
     * Chooses whether a new loan app opens EmbeddedLoanAppActivity or NewLoanAppDialog2.
     */
    private var isMultiLoanApp = false
    /**
     * While above zero, a back press opens ExitDocUploadDialog instead of leaving the screen.
     */
    var unreadCount = 0
    /**
     * Taken from the "open_disclosure" extra in onCreate, or an empty string when that extra is
     * absent.
     */
    var disclosureToOpen = ""

    private lateinit var binding: ActivityBorrowerDashboardBinding
    lateinit var navController: NavController

    /**
     * Written only by the contextLiveData observer and readable from outside; it stays null until
     * the first value arrives.
     */
    var borrowerContext: BorrowerContext? = null
        private set

    companion object

    /**
     * show=true means a back button, with the side menu button and notification badge hidden;
     * show=false reverses all three.
     */
    private fun updateToolbarButtons(show: Boolean) {
        binding.toolbar.let {
            it.goBackButton.visibility = if(show) View.VISIBLE else View.GONE
            it.menuButtonLayout.sideMenuButton.visibility = if(!show) View.VISIBLE else View.GONE
            it.menuButtonLayout.notificationCountBadge.visibility = if(show) View.GONE else View.VISIBLE
        }
    }

    /**
     * Returning true tells the PopupMenu that the click was handled.
     */
    private fun onNewLoanAppMenuItemClicked(item: MenuItem): Boolean {
        logUtils.logEvent("LOAN_DETAILS_nav_button_new_loan_app")

        if (isMultiLoanApp) {
            startActivity(Intent(this, EmbeddedLoanAppActivity::class.java)
                    .putExtra("for_multi_loan_app", true))
        } else {
            NewLoanAppDialog2.Factory.create(this, myLoanActivityResolver).show()
        }

        return true
    }

    /**
     * Only RESULT_OK is acted on. When both extras are present, the assignment's options become
     * just the returned option. A TaskCard is built even if assignment is null, and the action
     * handler receives it either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val assignment: Assignment? = data?.getParcelableExtra("assignment")
            val actionOption: ActionOption? = data?.getParcelableExtra("actionOption")

            if (actionOption != null && assignment != null) {
                assignment.actionOptions = listOf(actionOption)
            }

            val taskCard = ComponentModel.TaskCard(
                action = "startDisclosureAssignment",
                assignment = assignment
            )

            openTalreDorItem(taskCard)
        }
    }

    override fun onBackPressed() {
        if (unreadCount > 0) {
            (ExitDocUploadDialog.Factory.create(this, unreadCount)).show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBorrowerDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read before any other setup, so the field is set even if later steps fail.
        disclosureToOpen = intent.getStringExtra("open_disclosure") ?: ""

        // API 30 and up uses the insets controller to get dark status bar icons. API 26 to 29 uses
        // the older flags and also paints the navigation bar white. Below 26 the bars keep their
        // default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            val wic: WindowInsetsController? = window.insetsController
            wic?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        viewModel.contextLiveData.observe(this) { bc ->
            borrowerContext = bc
        }

        // Ties the composition's disposal to the destruction of the view tree lifecycle.
        binding.bottomBarInclude.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.bottomBarInclude.setContent {
            // LaunchedEffect(Unit) runs once when the composition starts. The work is launched in
            // lifecycleScope, so it is tied to the activity rather than to the effect.
            LaunchedEffect(Unit) {
                lifecycleScope.launch {
                    bottomNavListBuilder.buildList(
                        NavItem.MyLoanItem,
                        this@TalreDorActivity
                    )
                }
            }
            // collectAsState recomposes the bar each time buildList publishes new items.
            val navItems = bottomNavListBuilder.navItems.collectAsState()
            AppTheme {
                SNUIBottomNav(
                    navItems = navItems.value,
                )
            }
        }

        lifecycleScope.launch {
            // Bind the drawer in a coroutine.
            binding.drawer.bindToProfile(this@TalreDorActivity)

            binding.toolbar.menuButtonLayout.menuButton.show()
        }

        app.createBorrowerTaskWebView()

        // A blank message shows nothing. After showing, the extra is removed so that a recreate
        // using this same intent does not show the snackbar again.
        intent.getStringExtra("show_context_changed")?.let {
            if(!it.isBlank()) {
                val message = intent.getStringExtra("show_context_changed") ?: ""
                val snackbar = SnackbarHelper.make(binding.bottomBarInclude, message)
                snackbar.setAction("X") {
                    snackbar.dismiss()
                }
                    .setDuration(5_000)
                    .show()
                intent.removeExtra("show_context_changed")
            }
        }

        navController = this.findNavController(R.id.borrower_dashboard_host_fragment);

        // Only the destination labelled "TalreDorMainFragment" counts as the main screen; every
        // other label shows the back button.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // the main screen shows the side menu, every other screen a back button
            when (destination.label) {
                "TalreDorMainFragment" -> {
                    updateToolbarButtons(false)
                }
                else -> {
                    updateToolbarButtons(true)
                }
            }
        }

        // Opens the folder screen with the guid, then removes the extra so a later recreate does
        // not navigate again.
        if (intent.getStringExtra("folder_guid") != null) {
            navController.navigate(R.id.TalreDorFolderFragment,
                bundleOf("guid" to intent.getStringExtra("folder_guid")))
            intent.removeExtra("folder_guid");
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Any non-empty extras trigger a recreate, not only a folder guid. The new intent is
        // stored first so that onCreate reads its extras.
        val guidReceived =  intent?.extras?.isEmpty == false
        if(guidReceived){
            setIntent(intent)
            recreate()
        }
    }

    /**
     * Returns null when the "borrower_context" extra is missing. Loan type LOAN maps to LOAN;
     * every other type maps to LOAN_APP. An extra of another class makes the cast throw.
     */
    fun parseBorrowerContext(): BorrowerContext? = (intent?.extras?.get("borrower_context") as Loan?)?.let {
        val bcType = if (it.loanType == LoanType.LOAN) BorrowerContext.ContextType.LOAN
        else BorrowerContext.ContextType.LOAN_APP

        BorrowerContext(
            guid = it.guid,
            contextType = bcType
        )
    }

    /**
     * Spacers are left untouched. Every other item gets 3dp elevation, medium-large horizontal
     * padding and small vertical padding.
     */
    fun styleDashboardItemView(view: View, item: ComponentModel) = with(view) {
        if (item !is ComponentModel.Spacer) {
            this.elevation = DimensionUtils.dpToPxFloat(3f, this.resources)
            val marginSmall = this.resources.getDimension(R.dimen.element_spacing_small).toInt()
            val marginMediumLarge = this.resources.getDimension(R.dimen.element_spacing_medium_large).toInt()
            KeyboardUtils.setPaddingStart(this, marginMediumLarge)
            KeyboardUtils.setPaddingEnd(this, marginMediumLarge)
            KeyboardUtils.setPaddingVertical(this, marginSmall)
        }
    }

    fun showPopupMenu(view: View) {
        val menu = PopupMenu(this, view)
        // Item id 12 is the only entry, and every click goes to onNewLoanAppMenuItemClicked.
        menu.menu.add(Menu.NONE, 12, Menu.NONE, cRes.getString("new_loan_app_menu_text"))
        menu.setOnMenuItemClickListener { onNewLoanAppMenuItemClicked(it) }
        menu.show()
    }

    /**
     * The options button and plus icon appear only when the title is the "my loan" title and the
     * user has the "user_has_1003" permission. Otherwise the toolbar gets just a title and a back
     * action.
     */
    fun setTitleBar(title: String) {
        helper.openChat(binding.bottomBarInclude)

        if (title == getString(R.string.my_loan_title) && permissions.hasPermission("user_has_1003")) {
            // The back action goes through onBackPressed, so the unread-count dialog check still
            // applies.
            createChatHelper().setTitle(title)
                .setBackListener { onBackPressed() }
                .setOptionsListener(View.OnClickListener { view -> showPopupMenu(view) }).bind()
            binding.toolbar.plusButton.setImageDrawable(
                resources.getDrawable(R.drawable.sn_icon_plus_circle, null)
            )
        }
        else {
            val toolbarBuilder = createChatHelper()
            toolbarBuilder.setTitle(title)
            toolbarBuilder.setBackListener { onBackPressed() }
            toolbarBuilder.bind()
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        // Lets the injection component fill the @Inject fields of this activity.
        appComponent.visit(this)
    }

    /**
     * Passes the disposable to the base class's trackDisposable.
     */
    fun addDisposable2(disposable: Disposable?) = super.trackDisposable(disposable)

    fun openTalreDorItem(item: ComponentModel) {
        // Every dashboard item, including the task card built in onActivityResult, is handled by
        // the injected handler.
        talreDorItemClickUtils.handle(this, item)
    }

    fun handleError(e: Throwable?) {
        // Delegates to the showError extension for this activity.
        showError(e)
    }

    /**
     * Used in onCreate to create the borrower task web view.
     */
    @Inject
    lateinit var app: GlobalApplication
}
