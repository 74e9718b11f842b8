/*
 * Runs a borrower dashboard screen. Its Compose content builds the drawer and the dashboard UI,
 * and it places a fragment in a container. onCreate reads several one-time intent extras (a
 * context-change message, a context-picker flag, a folder guid and a borrower loan) and removes
 * each after reading, so later reads of the same intent no longer see them. The view model is the
 * shared hub: it receives snackbars, the folder guid, the loan context and refresh requests. The
 * same sheetState is given to the UI setup and to every drawer close callback.
 */
package com.ralmetia.borrower.obsaFen.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import data.borrower.BorrowerContext
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import cards.ComponentModel
import dashboard.TalreDorComposeViewModel as TalreDorViewModel
import dashboard.DashboardItemHandler
import dashboard.setUpObsaFen
import databinding.BorrowerDashboardComposeBinding
import app.di.ScreenVisitor
import io.reactivex.disposables.Disposable
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.Loan
import app.loan.LoanType
import app.nav.BottomNavListBuilder
import app.nav.DrawerBuilder
import app.nav.NavItem
import app.prefs.AppPrefs
import app.prefs.FlagPref
import contacts.LOProfile
import app.contact.ProfileRepository
import pg.SNUISnackbarData as SnackbarData
import pg.SNUISnackbarDisplayData as SnackbarDisplayData
import survey.WootricPrompter
import androidx.navigation.NavController

class TalreDorComposeActivity : SNAppCompatActivity() {

  /**
   * Assigned in onCreate before setContentView, so any access before that throws.
   */
  private lateinit var binding: BorrowerDashboardComposeBinding

  @Inject
  lateinit var prefs: AppPrefs
  @Inject
  lateinit var bottomNavListBuilder: BottomNavListBuilder

  @Inject
  lateinit var drawerBuilder: DrawerBuilder

  // Starts closed
  private val sheetState = DrawerState(DrawerValue.Closed)

  /**
   * Scoped to this activity through viewModels(), so the same instance survives configuration
   * changes.
   */
  val viewModel: TalreDorViewModel by viewModels()

  @Inject
  lateinit var loProfileProvider: ProfileRepository

  /**
   * The cached profile is read on the first getPartner call, after injection has filled
   * loProfileProvider. That result, even null, is then returned for the rest of the activity's
   * life.
   */
  private val partnerLazy = lazy { loProfileProvider.getCachedProfile() }

  /**
   * Registered as a field initializer because the Activity Result API requires registration before
   * the activity is started.
   */
  private val activityResultLauncher = registerForActivityResult(
   ActivityResultContracts.StartActivityForResult()) {
    onShareResult(it)
  }

  @Inject
  lateinit var talreDorComposeClickHandler: DashboardItemHandler

  /**
   * Replaced with the system-bar padding once the Compose content runs. onResume passes whatever
   * value it holds then, which is a plain Modifier if composition has not happened yet.
   */
  private var theme:Modifier = Modifier

  @Inject
  lateinit var wootricUtils: WootricPrompter

  /**
   * Only a RESULT_OK share adds a snackbar, and a cancelled share shows nothing.
   */
  private fun onShareResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      val data = SnackbarDisplayData(
        message = getString(R.string.email_share_snackbar_text),
        actionLabel = getString(R.string.snackbar_hide),
        snackbarLevel = SnackbarDisplayData.SnackbarLevel.OLD,
      )
      viewModel.addSnackbar(SnackbarData(data))
    }
  }

  fun launchUnifiedShare() {
    val intent = Intent(this, UnifiedShareFlowActivity::class.java)
   // The "partner" extra is added only when a profile exists and its hasCobrandPermission is
   // non-null. The extra's value is that permission, not the profile.
   getPartner()?.hasCobrandPermission?.let { partner -> intent.putExtra("partner", partner) }
    activityResultLauncher.launch(intent)

  }




  companion object

  fun getSelectedLoanGuid(): String {
    return viewModel.getLoanGuid()
  }

  fun getSelectedFolderGuid(): String {
    return viewModel.getFolderGuid()
  }

  fun getPartner() : LOProfile? { return partnerLazy.value }

  // Reads the borrower context passed in the launching intent
  private fun readBorrowerContext(): BorrowerContext? {
    // An absent extra yields null, which makes the method return null.
    val loan =
     (intent?.extras?.get("borrower_context")) as Loan?
     intent?.removeExtra("borrower_context")

    loan?.let {
      // LoanType.LOAN maps to ContextType.LOAN, and every other loan type maps to LOAN_APP.
      val type =
       if(loan.loanType == LoanType.LOAN) {
         BorrowerContext.ContextType.LOAN
       }
      else {
          BorrowerContext.ContextType.LOAN_APP
        }
      return BorrowerContext(guid = loan.guid, contextType = type)
    }
    return null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Draws behind the system bars, which is why the Compose content adds system-bar padding.
    WindowCompat.setDecorFitsSystemWindows(window, false)

    lifecycleScope.launchWhenCreated {
      // A logged-out user gets NavItem.MyLoanItem and a logged-in user gets NavItem.ProfileItem.
      bottomNavListBuilder.buildList(if (!userPermissions.isLoggedIn()) NavItem.MyLoanItem else NavItem.ProfileItem, this@TalreDorComposeActivity)
    }
    wootricUtils.showNps(this)

    binding = BorrowerDashboardComposeBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.composeView.setContent {
        val coroutineScope = rememberCoroutineScope()
        // Keep content clear of the system bars
        theme = Modifier.padding(WindowInsets.systemBars.asPaddingValues())
      // The drawer is built when this effect first runs and again whenever the theme key changes.
      // The close callback runs on the composition's coroutine scope.
      LaunchedEffect(theme) {
        drawerBuilder.buildDrawerState(
          context = this@TalreDorComposeActivity,
          modifier = theme,
          closeDrawer = { coroutineScope.launch { sheetState.close() } }
        )

      }
        setUpObsaFen(this , viewModel, userPermissions, bottomNavListBuilder, sheetState, drawerBuilder)
    }

    val obsaFenFragment = TalreDorComposeFragment.newInstance()

    // Puts the fragment in the container under a fixed tag, replacing any fragment already there.
    supportFragmentManager.commit {
        replace(R.id.dashboard_compose_fragment, obsaFenFragment, "TalreDorComposeFragment")
    }


    // A missing or blank message is skipped. Otherwise the text is shown with an "X" action.
    if(!intent.getStringExtra("show_context_changed").isNullOrBlank()) {
      val data = SnackbarDisplayData(intent.getStringExtra("show_context_changed") ?: "",
        actionLabel = "X", snackbarLevel = SnackbarDisplayData.SnackbarLevel.OLD)
      viewModel.addSnackbar(SnackbarData(data))
    }
    // Removed whether or not a snackbar was shown.
    intent.removeExtra("show_context_changed")

    val fromContextPicker = intent.getBooleanExtra("FROM_CONTEXT_PICKER", false)

    if(fromContextPicker) {
      // The tip shows at most once, because the flag is set right after showing it. It also
      // requires the "loan_context" permission.
      if(!prefs.getFlag(FlagPref.HAS_SEEN_LOAN_CONTEXT_TIP) && userPermissions.hasPermission("loan_context")) {
          // Show context change tip
          val data = SnackbarDisplayData(getString(R.string.borrower_context_change_snackbar),
            actionLabel = "X", snackbarLevel = SnackbarDisplayData.SnackbarLevel.OLD)
          viewModel.addSnackbar(SnackbarData(data))
          prefs.setFlag(FlagPref.HAS_SEEN_LOAN_CONTEXT_TIP, true)
      }
    // Set for every arrival from the context picker, whether or not the tip was shown.
    viewModel.isFetchingMain = true
    }
    intent.removeExtra("FROM_CONTEXT_PICKER")

    intent.getStringExtra("folder_guid")?.let { openFolder(it) }
    intent.removeExtra("folder_guid")
    // Set last, after any folder guid has been passed to the view model.
    viewModel.loanContext = readBorrowerContext()


  }

  fun openFolder(guid: String){
      viewModel.setFolderGuid(guid)
  }

  override fun onResume() {
    super.onResume()
        // Rebuild nav drawer
        lifecycleScope.launch{
          drawerBuilder.buildDrawerState(context = this@TalreDorComposeActivity, modifier = theme,
          closeDrawer =  { lifecycleScope.launch {  sheetState.close() } })
          // Skip the refresh while loading or when a folder is shown
          if(!viewModel.getSummaryState().loading && !viewModel.getSummaryState().errorMessage.isNotEmpty() && !viewModel.getSummaryState().dashboardItems.isEmpty() && viewModel
             .stateFlow.value.outsideFolderGuid == null){
             // Also skipped when the summary has an error message or no dashboard items. For
             // example, an empty dashboard is not refreshed here even when loading is false.
             viewModel.refreshDashboard()
           }
        }
  }


  override fun onBackPressed() {
    // Back first collapses an expanded LOA section. Only when it is already collapsed does back go
    // to the default handling.
    if(viewModel.isLoaExpanded()){
      viewModel.toggleLoaExpanded()
    }
    else {
    super.onBackPressed()
    }
  }

  override fun initData(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  /**
   * Returns the base class's tracking result so callers can tie subscriptions to this activity.
   */
  fun addDisposable(disposable: Disposable) = super.trackDisposable(disposable)


  fun dispatchAction(action: ComponentModel?, fragment: NavController?) {
    // A null action is ignored without calling the handler.
    action?.let { talreDorComposeClickHandler.dispatchItem(this, action, fragment) }
  }

  fun onError(e: Throwable) {
    showError(e)
  }

  override fun onActivityResult(requestcode: Int, resultcode: Int, data: Intent?) {
    super.onActivityResult(requestcode, resultcode, data)
    // Results other than RESULT_OK are ignored.
    if (resultcode == RESULT_OK) {
      val disclosure: Assignment? = data?.getParcelableExtra("assignment")
      val action: ActionOption? = data?.getParcelableExtra("actionOption")
      // The action option is attached only when both extras are present. The task card is still
      // dispatched when either one is null.
      if(action != null && disclosure != null) {
        disclosure.actionOptions = listOf(action)
      }
      dispatchAction(ComponentModel.TaskCard(action = "startDisclosureAssignment", assignment = disclosure), null)
    }
  }
}
