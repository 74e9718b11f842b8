/*
 * Builds the compose borrower dashboard and routes between its screens. The view model's state
 * drives two effects that each take one event at a time: a clicked item and the first queued
 * snackbar. Bottom-sheet routes look up their data in the view model's current state by a route
 * argument, and pop themselves when it cannot be found. Profiles open in ProfileActivity, and
 * document actions go to the activity's TalreDorComposeFragment, found by tag.
 */
package dashboard

import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DrawerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.nav.BottomNavListBuilder
import app.nav.DrawerBuilder
import app.session.PermissionChecker
import cards.ComponentModel
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.bottomSheet
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeFragment
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import composables.SNUIScaffold
import composables.SNUIWebView
import composables.SNUIScaffoldState
import contacts.ContactInfo
import contacts.LOProfile
import kotlinx.coroutines.launch
import obsaFen.screens.AddDocBottomSheet
import obsaFen.screens.DashboardCompletedTasksScreen
import obsaFen.screens.DashboardFolderScreen
import obsaFen.screens.DashboardLoanDetailRestyleScreen
import obsaFen.screens.DashboardLoanDetailsScreen
import obsaFen.screens.DashboardLoanProgressRestyleScreen
import obsaFen.screens.DashboardLoanProgressScreen
import obsaFen.screens.DashboardMainScreen
import obsaFen.screens.DashboardScreenComposables
import obsaFen.screens.DisclosureAssignmentSheet
import obsaFen.screens.EditDraftBottomSheet
import obsaFen.screens.ProfileSelectionBottomSheet
import obsaFen.screens.Screen

/**
 * The compose borrower dashboard's host: the side menu that [drawerBuilder] fills, the bottom bar
 * of [bottomNavListBuilder] (shown to a signed-in user), the snackbars the view model queues, and
 * the nav graph of the dashboard's screens and bottom sheets ([Screen] routes, the ones that
 * DashboardItemHandler navigates to). A clicked dashboard item is handed to the activity's
 * dispatchAction with this graph's NavController. The menu button opens [drawerState]; back pops
 * the graph, and leaves the activity from its first screen.
 */
@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalMaterialApi::class)
@Composable
fun setUpObsaFen(
    activity: TalreDorComposeActivity,
    vm: TalreDorComposeViewModel,
    permissions: PermissionChecker,
    bottomNavListBuilder: BottomNavListBuilder,
    drawerState: DrawerState,
    drawerBuilder: DrawerBuilder,
) {
    // The bottom sheet navigator is made first and passed to the nav controller. This lets the
    // bottomSheet destinations below open in ModalBottomSheetLayout through the same navigator.
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    val navController = rememberNavController(bottomSheetNavigator)
    val scope = rememberCoroutineScope()
    val drawer by drawerBuilder.uiState.collectAsState()
    val navItems by bottomNavListBuilder.navItems.collectAsState()
    val events by vm.stateFlow.collectAsState()
    // Built anew on each recomposition from the latest drawer state, nav items and login check.
    val scaffoldState = SNUIScaffoldState(
        snuiToolbarState = null,
        showBottomNav = permissions.isLoggedIn(),
        bottomNavList = navItems,
        snuiDrawerContentState = drawer,
        drawerState = drawerState,
    )
    // The effect restarts when clickedItem changes. Clearing it before the dispatch means one
    // click is handled once, and the null check skips a cleared item.
    LaunchedEffect(events.clickedItem) {
        events.clickedItem?.let {
            vm.clearClickedItem()
            activity.dispatchAction(it, navController)
        }
    }
    // Keyed on the head of the queue. showSnackbar suspends until the snackbar goes away, then
    // dismissSnackbar is called. When the view model moves the next snackbar to the head, the
    // effect restarts, so snackbars show one at a time in order.
    LaunchedEffect(events.snackbars.firstOrNull()) {
        events.snackbars.firstOrNull()?.let {
            val data = it.snuiSnackbarDisplayData
            scaffoldState.snackbarHostState.showSnackbar(data.message, data.actionLabel)
            vm.dismissSnackbar(it)
        }
    }
    // popBackStack returns false when nothing is left to pop below the first screen, so back then
    // finishes the activity.
    val back: () -> Unit = { if (!navController.popBackStack()) activity.finish() }
    // The sheet layout wraps the scaffold, so sheets cover the whole dashboard, bottom bar
    // included.
    ModalBottomSheetLayout(bottomSheetNavigator) {
        SNUIScaffold(scaffoldState = scaffoldState) { padding ->
            NavHost(navController, startDestination = Screen.Main.route, Modifier.padding(padding)) {
                composable(Screen.Main.route) {
                    // drawerState.open() suspends, so it runs in the remembered scope.
                    DashboardMainScreen(vm, { scope.launch { drawerState.open() } }) { showAll, contacts ->
                        // A single contact opens directly, otherwise the list is shown.
                        if (!showAll && contacts.size == 1) {
                            openProfile(activity, contacts.first())
                        } else {
                            navController.navigate(Screen.ProfileSelection.route)
                        }
                    }
                }
                composable(Screen.CompletedTasks.route) { DashboardCompletedTasksScreen(vm, back) }
                composable(Screen.AllTasks.route, content = DashboardScreenComposables.openTabLambda)
                composable(Screen.LoanProgress.route) { DashboardLoanProgressScreen(vm, back) }
                composable(Screen.LoanProgressRestyle.route) { DashboardLoanProgressRestyleScreen(vm, back) }
                composable(Screen.LoanDetails.route) { DashboardLoanDetailsScreen(vm, back) }
                composable(Screen.LoanDetailsRestyle.route) { DashboardLoanDetailRestyleScreen(vm, back) }
                composable(Screen.Folder.route) {
                    // A missing folderGuid is passed on as null.
                    DashboardFolderScreen(vm, it.arguments?.getString("folderGuid"), back)
                }
                composable(Screen.WebView2.route) {
                    SNUIWebView(java.net.URLDecoder.decode(it.arguments?.getString("url").orEmpty(), "UTF-8"), back)
                }
                bottomSheet(Screen.Disclosure.route) { entry ->
                    val guid = entry.arguments?.getString("assignment")
                    // Takes the first task card in the summary state whose assignment guid equals
                    // the route's assignment argument.
                    val assignment = vm.getSummaryState().dashboardItems
                        .filterIsInstance<ComponentModel.TaskCard>()
                        .firstOrNull { it.assignment?.guid == guid }?.assignment
                    if (assignment != null) {
                        DisclosureAssignmentSheet(assignment, requestHandler(activity)) { navController.popBackStack() }
                    } else {
                        // The pop runs in an effect keyed on the entry, so it happens once and not
                        // on every recomposition.
                        LaunchedEffect(entry) { navController.popBackStack() }
                    }
                }
                bottomSheet(Screen.AddDoc.route) {
                    // Looked up on each composition; when the fragment is not found, each action
                    // only closes the sheet.
                    val docHandler = activity.dashboardFragment()
                    // Each action pops the sheet before starting its scan or upload. The last two
                    // pass the same string.
                    AddDocBottomSheet(
                        { navController.popBackStack(); docHandler?.scanDoc(null, "DOCS_add_new_take_picture", null) },
                        { navController.popBackStack(); docHandler?.uploadDoc(null, "DOCS_add_new_send_file", null) },
                        { navController.popBackStack(); docHandler?.uploadLocalPhoto(null, "DOCS_add_new_send_file", null) },
                    )
                }
                bottomSheet(Screen.EditDraft.route) { entry ->
                    val timestamp = entry.arguments?.getString("timestamp")
                    // The draft card is matched by comparing its timestamp with the route's
                    // timestamp string; the first match wins.
                    val card = vm.getDashboardState().drafts.firstOrNull { it.docData?.getTimestamp() == timestamp }
                    val draft = card?.docData
                    // Both are needed: the draft is edited or deleted, while submitting takes the
                    // whole card.
                    if (card != null && draft != null) {
                        // In order: edit keeps the sheet open, cancel pops, submit pops and
                        // submits this one card, and delete pops and deletes the draft.
                        EditDraftBottomSheet(
                            draft,
                            { vm.editDraft(draft, it) },
                            { navController.popBackStack() },
                            { navController.popBackStack(); vm.submitDrafts(listOf(card)) },
                            { navController.popBackStack(); vm.deleteDraft(draft) },
                        )
                    } else {
                        LaunchedEffect(entry) { navController.popBackStack() }
                    }
                }
                bottomSheet(Screen.ProfileSelection.route) {
                    // The sheet is not popped here, so it is still showing when the user comes
                    // back from the profile.
                    ProfileSelectionBottomSheet(vm.loanOfficerContacts()) { openProfile(activity, it) }
                }
            }
        }
    }
}

private fun openProfile(activity: TalreDorComposeActivity, contact: ContactInfo) {
    activity.startActivity(Intent(activity, ProfileActivity::class.java).apply {
        putExtra("CONTACT_ID", contact.contactId)
        // Licences are shown only for an LOProfile that has licences; every other contact type
        // gets false.
        putExtra("SHOW_LICENSES", contact is LOProfile && contact.hasLicenses())
    })
}

/** The dashboard's fragment (TalreDorComposeFragment), which handles documents and disclosures. */
private fun TalreDorComposeActivity.dashboardFragment() =
    supportFragmentManager.findFragmentByTag("TalreDorComposeFragment") as? TalreDorComposeFragment

/**
 * The fragment found by tag serves as the request handler; null when it is not found.
 */
private fun requestHandler(activity: TalreDorComposeActivity): DisclosureAssignmentBottomSheet.RequestHandler? =
    activity.dashboardFragment()
