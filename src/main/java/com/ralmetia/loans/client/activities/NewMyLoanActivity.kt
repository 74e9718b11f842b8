/*
 * Hosts the loan details screen, whose single container is filled with NewLoanDetailsFragment
 * instances set up from intent extras or from callers. onCreate reads the intent, resolves the app
 * user guid, builds the Compose bottom navigation and the toolbar, registers a local broadcast
 * receiver and shows the first details fragment. Many methods act on the last fragment in the
 * fragment manager, cast to NewLoanDetailsFragment, so they rely on that fragment being on top.
 * Toolbar button visibility is recomputed on resume and on every back stack change. A
 * "sn_doc_sent" broadcast is held until onResumeFragments, which goes back once the current
 * fragment shows a folder.
 */
package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.contact.ProfileRepository
import app.di.ScreenVisitor
import app.dialogs.NewLoanAppDialog2
import app.drawing.StringUtils
import app.drawing.show
import app.drawing.showError
import app.graphql.ViewIds
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.ListItem
import app.loan.Loan
import app.loan.LoanDoc
import app.loan.LoanType
import app.loan2.LoanDetailActionHandler
import app.loans.ui.MultiLoanAppViewModel
import ui.SnackbarHelper
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.session.PermissionChecker as Permissions
import app.session.SessionStorage
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import com.ralmetia.loans.client.resources.R
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import snui.theme.AppTheme
import snui.widget.SNUIBottomNav

class NewMyLoanActivity :
  SNAppCompatActivity() {

  companion object

  @Inject lateinit var prefs: AppPrefs
  @Inject lateinit var permissions: Permissions
  @Inject lateinit var sessionStorage: SessionStorage
  @Inject lateinit var clickUtils: LoanDetailActionHandler
  @Inject lateinit var app: GlobalApplication
  @Inject lateinit var eventTracker: ProfileRepository
  @Inject lateinit var bottomNavListBuilder: BottomNavListBuilder

  val viewModel: MultiLoanAppViewModel by viewModels()

  /**
   * Read from the "loanGuid" extra in onCreate. It stays null when the extra is absent, and
   * createContactClickListener then uses an empty string.
   */
  private var loanGuid: String? = null
  /**
   * Assigned in onCreate before showNewLoanDetails runs. Every show method passes it to the
   * fragment, so none may run before onCreate sets it.
   */
  private lateinit var appUserGuid: String

  /**
   * Holds the last "sn_doc_sent" broadcast. It is cleared only when onResumeFragments finds a
   * folder guid on the current fragment, so otherwise it is checked again on each later resume.
   */
  private var pendingIntent: Intent? = null
  /**
   * Registered in onCreate and unregistered in onDestroy. It only stores the intent and leaves the
   * work to onResumeFragments.
   */
  private val localBroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      pendingIntent = intent
    }
  }

  /**
   * True when the observed loan app list is null or empty. The popup's new loan app item uses it
   * to pick between opening EmbeddedLoanAppActivity and showing NewLoanAppDialog2.
   */
  var hasNoLoanApps = false
    private set

  /**
   * Request code 3 is handled only when the result code is 400, and every other result for it is
   * ignored. Any other request code with RESULT_OK opens a disclosure assignment task.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 3) {
      if (resultCode == 400) {
        val newLoanDocumentsFragment: DocHandlerFragment =
          supportFragmentManager.fragments.last() as NewLoanDetailsFragment
        // A missing "LOAN_DOC_ID" extra yields a LoanDoc with an empty id.
        newLoanDocumentsFragment.onDocumentSent(
          LoanDoc(
            data?.getStringExtra("LOAN_DOC_ID") ?: ""
          )
        )
      }
    } else if (resultCode == Activity.RESULT_OK) {
      val assignment = data?.getParcelableExtra<Assignment>("assignment")
      val actionOption = data?.getParcelableExtra<ActionOption>("actionOption")
      // The action option is attached only when both extras are present. A null assignment is
      // still passed to startNewLoanDetail.
      if (actionOption != null && assignment != null) {
        assignment.actionOptions = listOf(actionOption)
      }
      startNewLoanDetail(
        ListItem.LoanDetailLoanTask(
          ListItem.LoanDetailLoanTask.LoanTaskType.DISCLOSURE_ASSIGNMENT,
          assignment = assignment
        )
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.fadein, R.anim.fadeout)

    setContentView(R.layout.new_my_loan_activity)
    // A non-blank "show_context_changed" extra is shown as a snackbar on the bottom nav view.
    if (!intent.getStringExtra("show_context_changed").isNullOrBlank()) {
      val snackbar = SnackbarHelper.make(
        findViewById<ComposeView>(ViewIds.bottomNavComposeView),
        intent.getStringExtra("show_context_changed") ?: ""
      )
      // The X action dismisses the snackbar early, and the duration is 5000 ms.
      snackbar.setAction("X") {
        snackbar.dismiss()
      }
        .setDuration(5000)
        .show()

      // Removing the extra means later reads of this intent object find no message.
      intent.removeExtra("show_context_changed")
    }

    viewModel.loanAppsLiveDataValue.observe(this) {
      hasNoLoanApps = it.isNullOrEmpty()
    }

    // Servicers and partners take the guid from the "AppUserGuid" extra, or an empty string when
    // it is missing. All other users get the session contact's guid.
    appUserGuid = if (permissions.isServicerOrPartner()) {
      intent?.getStringExtra("AppUserGuid") ?: ""
    } else {
      sessionStorage.getContact().guid
    }

    // Runs on the lifecycle scope, so it is cancelled when the activity is destroyed. A layout
    // without the drawer skips the binding and the drawer text.
    lifecycleScope.launch {
      findViewById<SNDrawerLayout>(ViewIds.drawerLayout)?.let { drawer ->
        drawer.bindToProfile(this@NewMyLoanActivity)
        findViewById<TextView>(ViewIds.drawerTextView)?.show()
      }
    }

    loanGuid = intent.getStringExtra("loanGuid")
    app.createBorrowerTaskWebView()

    // Initialize bottom navigation
    val composeView = findViewById<ComposeView>(ViewIds.bottomNavComposeView)
    // The composition is disposed when the view tree's lifecycle is destroyed, not when the view
    // is detached.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent {
      // The effect starts once when the composition is first entered. It launches on
      // lifecycleScope rather than on the effect's own scope, so buildList is tied to the activity
      // lifecycle.
      LaunchedEffect(Unit) {
        lifecycleScope.launch {
          bottomNavListBuilder.buildList(NavItem.MyLoanItem, this@NewMyLoanActivity)
        }
      }

      // Recomposes the bottom nav each time navItems emits a new list.
      val navItems by bottomNavListBuilder.navItems.collectAsState()
      AppTheme {
        SNUIBottomNav(navItems)
      }
    }

    // An empty title makes setupToolbar use the localized screen title from prefs.
    setupToolbar("")

    LocalBroadcaster.getInstance(this).registerReceiver(
      localBroadcastReceiver,
      IntentFilter("sn_doc_sent")
    )

    // Keeps the back and menu buttons in step as the show methods push back stack entries or the
    // user pops them.
    supportFragmentManager.addOnBackStackChangedListener {
      updateToolbarButtons()
    }

    showNewLoanDetails()
  }

  override fun onDestroy() {
    super.onDestroy()
    LocalBroadcaster.getInstance(this).unregisterReceiver(localBroadcastReceiver)
  }

  /**
   * Replacing the intent and recreating makes onCreate read every extra again from the new intent.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    recreate()
  }

  override fun onResume() {
    updateToolbarButtons()

    super.onResume()
  }

  /**
   * Fragments are resumed at this point, so the top one can be inspected. With a pending broadcast
   * and a non-blank folder guid, the broadcast is cleared and the activity goes back. Without a
   * folder guid it stays pending.
   */
  override fun onResumeFragments() {
    super.onResumeFragments()

    if (pendingIntent != null) {
      val currentFragment = supportFragmentManager.fragments.last() as NewLoanDetailsFragment
      val folderGuid = currentFragment.folderGuid
      if (!folderGuid.isNullOrBlank()) {
        pendingIntent = null
        onBackPressed()
      }
    }
  }

  override fun onStart() {
    super.onStart()

    // Refreshes loans and loan apps every time the activity becomes visible, not only on creation.
    viewModel.refreshLoansAndLoanApps(permissions.isAppUser())
  }

  /**
   * App users get item 12 and servicers get items 13 and 14. isAppUser is checked first, and any
   * other user gets an empty menu.
   */
  private fun showPopupMenu(view: View) {
    val popupMenu = PopupMenu(this, view)
    if (permissions.isAppUser()) {
      popupMenu.menu.add(0, 12, 0, resources.getString(R.string.new_loan_app))
    } else if (permissions.isServicer()) {
      popupMenu.menu.add(0, 13, 0, getString(R.string.remove))
      popupMenu.menu.add(0, 14, 0, getString(R.string.rename))
    }

    popupMenu.setOnMenuItemClickListener {
      when (it.itemId) {
        12 -> {
          logUtils.logEvent("LOAN_DETAILS_nav_button_new_loan_app")
          if (hasNoLoanApps) {
            startActivity(
              Intent(this, EmbeddedLoanAppActivity::class.java)
                .putExtra("for_multi_loan_app", true)
            )
          } else {
            NewLoanAppDialog2.create(this).show()
          }
        }
        13 -> onRemoveClicked()
        14 -> onRenameClicked()
      }

      // Returning true marks every click as handled, even for an unknown id.
      true
    }

    popupMenu.show()
  }

  /**
   * The back button shows for servicers or partners, when the back stack is non-empty, or with the
   * "showFolder" extra. The menu layout always takes the opposite visibility. Example: an app user
   * with an empty stack and no extra sees only the menu.
   */
  private fun updateToolbarButtons() {
    val showBackButton =
      userPermissions.isServicerOrPartner() ||
        supportFragmentManager.backStackEntryCount > 0 ||
        intent.getBooleanExtra("showFolder", false)

    findViewById<View>(ViewIds.toolbar).findViewById<ImageButton>(ViewIds.goBackButton)
      .apply {
        visibility = if (showBackButton) {
          View.VISIBLE
        } else {
          View.GONE
        }
      }
    findViewById<View>(ViewIds.toolbar).findViewById<View>(ViewIds.menu_button_layout).apply {
      visibility = if (showBackButton) {
        View.GONE
      } else {
        View.VISIBLE
      }
    }
  }

  /**
   * A replace without addToBackStack makes this fragment the root. The extras default to
   * requestedDocs false, showBottomNav true and showFolder false.
   */
  fun showNewLoanDetails() {
    val transaction = supportFragmentManager.beginTransaction()
    val requestedDocs = intent.getBooleanExtra("requestedDocs", false)
    val showBottomNav = intent.getBooleanExtra("showBottomNav", true)
    val showFolder = intent.getBooleanExtra("showFolder", false)
    transaction.replace(
      R.id.new_loan_details_fragment_container,
      NewLoanDetailsFragment.newInstance(
        appUserGuid,
        loanGuid,
        folderGuid = intent.getStringExtra("folder_guid"),
        folderType = intent.getStringExtra("folder_name"),
        requestedDocs = requestedDocs,
        showBottomNav = showBottomNav,
        showFolder = showFolder
      )
    ).commit()
  }

  /**
   * Added to the back stack, so back returns to the previous fragment. The bottom nav is hidden
   * here.
   */
  fun showLoanDetailsWithDocs(folderGuid: String?, folderType: String?, loanGuid: String?, loanGroupGuid: String?) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(
      R.id.new_loan_details_fragment_container,
      NewLoanDetailsFragment.newInstance(
        appUserGuid,
        loanGuid,
        loanGroupGuid,
        folderGuid,
        folderType,
        showDocs = true,
        showBottomNav = false
      )
    ).addToBackStack("").commit()
  }

  fun showLoanDetailsForRequest(loanGuid: String?, loanGroupGuid: String?) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(
      R.id.new_loan_details_fragment_container,
      NewLoanDetailsFragment.newInstance(
        appUserGuid,
        loanGuid,
        loanGroupGuid
      )
    ).addToBackStack("").commit()
  }

  fun showLoanDetailsForFolder(folderGuid: String?) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(
      R.id.new_loan_details_fragment_container,
      NewLoanDetailsFragment.newInstance(appUserGuid, folderGuid, isFolder = true)
    ).addToBackStack("").commit()
  }

  /**
   * App users with "user_has_1003" whose back button is not visible get a menu toolbar with a plus
   * icon, and the method returns early. Otherwise the first matching case applies: servicer with
   * showNewLoanAction, then servicer or partner with showRemoveAction, then a plain toolbar.
   */
  fun setupToolbar(title: String, showNewLoanAction: Boolean = false, showRemoveAction: Boolean = false) {
    helper.attachBottomBar(findViewById(R.id.bottom_bar_include))

    val finalTitle = if (title.isEmpty()) {
      StringUtils.localize(prefs.getString(StringPref.MY_LOAN_SCREEN_TITLE), this)
    } else {
      title
    }

    if (permissions.isAppUser()) {
      findViewById<View>(ViewIds.toolbar).findViewById<ImageButton>(ViewIds.goBackButton).apply {
        // Reads the back button's current visibility, so the result depends on when
        // updateToolbarButtons last ran.
        if (visibility != View.VISIBLE && permissions.hasPermission("user_has_1003")) {
          toolbarBuilder().title(finalTitle)
            .onBack { onBackPressed() }
            .onMenuClick { view -> showPopupMenu(view) }
            .build()
          this@NewMyLoanActivity.findViewById<Toolbar>(ViewIds.toolbarWidget)
            .findViewById<ImageButton>(ViewIds.toolbarActionButton).apply {
              setImageDrawable(this@NewMyLoanActivity.resources.getDrawable(R.drawable.sn_icon_plus_circle, null))
            }

          return
        }
      }
    }

    if (permissions.isServicer() && showNewLoanAction) {
      toolbarBuilder().title(finalTitle)
        .onBack { onBackPressed() }
        .onMenuClick { view -> showPopupMenu(view) }
        .build()
    } else if (permissions.isServicerOrPartner() && showRemoveAction) {
      val builder = toolbarBuilder()
      builder.title(finalTitle)
      builder.onContactClick(createContactClickListener())
      builder.onBack { onBackPressed() }
      builder.build()
    } else {
      val builder = toolbarBuilder()
      builder.title(finalTitle)
      builder.onBack { onBackPressed() }
      builder.build()
    }
  }

  /**
   * loanGuid is read when the user clicks, not when the listener is built.
   */
  private fun createContactClickListener(): View.OnClickListener = View.OnClickListener {
    val loan = Loan(LoanType.LOAN, loanGuid ?: "")
    LoanMilestoneContactDialog.newInstance(loan).show(supportFragmentManager, "Loan Milestone Event Bottom Dialog")
  }

  override fun initData(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  /**
   * Like the other top fragment helpers, this needs at least one fragment and a
   * NewLoanDetailsFragment on top, or last() or the cast throws.
   */
  fun updateLoanDetailsList(id: String, list: List<ListItem>) {
    (supportFragmentManager.fragments.last() as NewLoanDetailsFragment)
      .updateAssignmentsForId(id, list)
  }

  /**
   * Forwards the disposable to the base class's trackDisposable.
   */
  fun addDisposable6(disposable: Disposable?) = super.trackDisposable(disposable)

  /**
   * Passes this activity as context to LoanDetailActionHandler.
   */
  fun startNewLoanDetail(newLoanDetail: ListItem) {
    clickUtils.handleNewLoanDetail(this, newLoanDetail)
  }

  /**
   * Passes the activity, logUtils and the throwable to showError.
   */
  fun handleError(e: Throwable?) {
    showError(this, logUtils, e)
  }

  fun showLoanDetailsById(id: String) {
    (supportFragmentManager.fragments.last() as NewLoanDetailsFragment)
      .openAssignment(id)
  }

  /**
   * Only reachable through popup item 13, which only servicers see.
   */
  private fun onRemoveClicked() {
    (supportFragmentManager.fragments.last() as NewLoanDetailsFragment)
      .showDeleteFolderConfirmation()
  }

  /**
   * Only reachable through popup item 14, which only servicers see.
   */
  private fun onRenameClicked() {
    (supportFragmentManager.fragments.last() as NewLoanDetailsFragment)
      .showDocTypeChooser()
  }
}
