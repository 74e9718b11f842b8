/*
 * Builds a nested navigation graph under the route "borrower_dashboard" that maps each Screen
 * route to a full screen, a sliding screen or a bottom sheet, starting at the dashboard. Every
 * destination reads from or writes to the shared view model vm. The sheets for assignments and
 * scans look up their data in vm state by a route argument, and they pop themselves when nothing
 * matches. Actions that leave the graph either start an activity through context or pass a
 * DocumentRequest to the host activity's first fragment. The share flow is nested at the end and
 * reports success by queueing a snackbar on vm.
 */
package obsaFen.screens

import android.app.Activity
import android.content.Intent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import cards.ComponentModel as TalreDorItem
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.shared.R
import com.ralmetia.loans.client.utils.DocHandler
import com.ralmetia.scanner.controllers.DocReviewActivity
import composables.SNUIBottomSheet
import composables.SNUIWebviewComponent
import pg.SNUISnackbarData as SnackbarData
import pg.SNUISnackbarDisplayData as SnackbarDisplayData
import contacts.LOProfile
import extensions.getActivity
import extensions.toDateFormatMadnessEverEnd
import models.DocumentOwner
import models.DocumentOwnerType
import models.DocumentRequest
import share.shareFlowGraph
import data.borrower.BorrowerContext
import dashboard.TalreDorComposeViewModel as TalreDorViewModel
import java.util.Calendar

/**
 * The opt-ins are required because the animated composable and bottomSheet builders from
 * accompanist are experimental APIs.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.talreDorGraph(
    vm: TalreDorViewModel,
    context: Activity,
    navController: NavController,
    drawerClick: () -> Unit,
    onBackPress: () -> Unit,
    content: (@Composable () -> Unit)?
) {
    // Navigating to "borrower_dashboard" lands on Screen.Main, because it is the start
    // destination.
    navigation(startDestination = Screen.Main.route, route = "borrower_dashboard") {
        // Leaving the dashboard fades it out over 1000 ms, while the other destinations use their
        // own transitions or none.
        composable(
            route = Screen.Main.route,
            exitTransition = { fadeOut(animationSpec = tween(1000)) }
        ) {
            // The callback receives a showAll flag and the list of profiles to show.
            DashboardScreen(vm, drawerClick, { showAll, profiles ->
                // A single contact opens directly, otherwise the list is shown
                if (!showAll && profiles.size == 1) {
                    val profile = profiles.first()
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.putExtra("CONTACT_ID", profile.id)
                    // SHOW_LICENSES is true only for an LOProfile whose hasLicenses is set, and
                    // any other profile type sends false.
                    intent.putExtra("SHOW_LICENSES", profile is LOProfile && profile.hasLicenses)
                    context.startActivity(intent)
                } else {
                    // For example, showAll set to true, or a list of two profiles, opens the
                    // Profiles bottom sheet instead of an activity.
                    navController.navigate(Screen.Profiles.route)
                }
            })
        }
        composable(route = Screen.Tasks.route) {
            // content is an optional composable slot passed through unchanged and may be null.
            TasksScreen(vm, onBackPress, content)
        }
        // The offset lambda returns the full width, so the screen enters from one width to the
        // right and leaves the same way.
        composable(
            route = Screen.Notifications.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) {
            NotificationsScreen()
        }
        composable(route = Screen.Loans.route) {
            LoansScreen(vm, onBackPress, content)
        }
        composable(
            route = Screen.LoanDetails.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) {
            LoanDetailsScreen(vm, onBackPress)
        }
        composable(route = Screen.Documents.route) {
            DocumentsScreen(vm, onBackPress, content)
        }
        composable(
            route = Screen.DocumentDetails.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) {
            DocumentDetailsScreen(vm, onBackPress)
        }
        composable(route = Screen.DocumentFolder.route) {
            // This is null when the route carries no folderGuid argument.
            val folderGuid = it.arguments?.getString("folderGuid")
            // The placeholder "empty" becomes an empty string, and a null argument is passed
            // through as null.
            DocumentFolderScreen(vm, if (folderGuid == "empty") "" else folderGuid, onBackPress, content)
        }
        composable(route = Screen.Settings.route) {
            SettingsScreen()
        }
        composable(route = Screen.About.route) {
            AboutScreen()
        }
        // The offset is the full height, so the web view slides up from the bottom edge and back
        // down on exit.
        composable(
            route = Screen.WebView.route,
            enterTransition = { slideInVertically { it } },
            exitTransition = { slideOutVertically { it } }
        ) {
            // A missing url argument falls back to an empty string.
            SNUIWebviewComponent(it.arguments?.getString("url") ?: "", onBackPress)
        }
        bottomSheet(route = Screen.DisclosureAssignment.route) {
            // Finds the TaskCard whose assignment id equals the "assignment" route argument, and
            // the safe cast then yields that card's assignment, or null when no card matches.
            val assignment = (vm.dashboardState.items.firstOrNull { item ->
                item is TalreDorItem.TaskCard &&
                    item.assignment?.id == it.arguments?.getString("assignment")
            } as? TalreDorItem.TaskCard)?.assignment
            // The first fragment of the host activity handles the sheet's requests
            val requestHandler = (LocalContext.current.getActivity() as TalreDorComposeActivity)
                .supportFragmentManager.fragments.first() as DisclosureAssignmentBottomSheet.RequestHandler
            // An assignment sheet is shown only when the lookup found a match.
            if (assignment != null) {
                // The dismiss callback closes the sheet by popping it from the back stack.
                AssignmentSheet(assignment, requestHandler, { navController.popBackStack() })
            } else {
                // With no matching assignment, an empty sheet is drawn and popped at once, so the
                // route does not stay open with nothing to show.
                SNUIBottomSheet { }
                navController.popBackStack()
            }
        }
        bottomSheet(route = Screen.AddDocument.route) {
            val uiState by vm.uiState.collectAsState()
            // When no selection exists, a default BorrowerContext is used.
            val borrowerContext = uiState.selection.borrowerContext ?: BorrowerContext()
            // An empty folder id is used when vm has no upload folder set.
            val folderId = vm.uploadFolderId ?: ""
            // When vm has no upload name, the default name is the new_scan string with the current
            // date formatted into it.
            val name = vm.uploadName ?: LocalContext.current.getString(
                R.string.new_scan,
                Calendar.getInstance().time.toDateFormatMadnessEverEnd()
            )
            // At most one owner is set: LOAN fills loan and LOAN_APP fills loanApp, and any other
            // context type leaves both null.
            val request = DocumentRequest(
                folderId = folderId,
                name = name,
                loan = if (borrowerContext.type == BorrowerContext.Type.LOAN) {
                    DocumentOwner(DocumentOwnerType.LOAN, borrowerContext.id)
                } else {
                    null
                },
                loanApp = if (borrowerContext.type == BorrowerContext.Type.LOAN_APP) {
                    DocumentOwner(DocumentOwnerType.LOAN_APP, borrowerContext.id)
                } else {
                    null
                }
            )
            // This depends on the host activity's first fragment implementing DocHandler, because
            // the cast is unchecked.
            val docHandler = (LocalContext.current.getActivity() as TalreDorComposeActivity)
                .supportFragmentManager.fragments.first() as DocHandler
            AddDocumentSheet(
                {
                    // Each option pops the sheet first and then passes the same request to
                    // docHandler along with an event label, and the file and photo options share
                    // one label.
                    navController.popBackStack()
                    docHandler.takePicture(request, "DOCS_add_new_take_picture")
                },
                {
                    navController.popBackStack()
                    docHandler.chooseFile(request, "DOCS_add_new_send_file")
                },
                {
                    navController.popBackStack()
                    docHandler.choosePhoto(request, "DOCS_add_new_send_file")
                }
            )
        }
        bottomSheet(route = Screen.ScannedDocument.route) {
            // Scans are identified by their timestamp string, taken from the route argument.
            val timestamp = it.arguments?.getString("timestamp")
            // Finds the scan whose timestamp equals the argument, or null when none matches or the
            // argument is missing.
            val scan = vm.scansState.scans.firstOrNull { card -> card.scan?.timestamp == timestamp }?.scan
            if (scan != null) {
                ScannedDocumentSheet(
                    scan,
                    { newTitle -> vm.renameScan(scan, newTitle) },
                    {
                        // Opens the review activity with the scan's data written into the intent.
                        val intent = Intent(context, DocReviewActivity::class.java)
                        scan.addToIntent(intent)
                        context.getActivity()?.startActivity(intent)
                    },
                    {
                        // The card is looked up again by timestamp, and an empty ScanCard stands
                        // in if it is no longer present.
                        val card = vm.scansState.scans.firstOrNull { card -> card.scan?.timestamp == scan.timestamp }
                        vm.uploadScans(listOf(card ?: TalreDorItem.ScanCard()), false)
                        navController.popBackStack()
                    },
                    {
                        // Confirming deletes the scan and closes the sheet, while the second
                        // callback calls setDeleteDialog with its default arguments.
                        vm.setDeleteDialog(true, {
                            vm.deleteScan(scan)
                            navController.popBackStack()
                        }, {
                            vm.setDeleteDialog()
                        })
                    }
                )
            } else {
                // As with assignments, a missing scan draws an empty sheet and pops it
                // immediately.
                SNUIBottomSheet { }
                navController.popBackStack()
            }
        }
        // Tapping a profile builds the same ProfileActivity intent as the single-contact path on
        // the dashboard.
        bottomSheet(route = Screen.Profiles.route) {
            ProfilesSheet(vm.profiles) { profile ->
                val intent = Intent(context, ProfileActivity::class.java)
                intent.putExtra("CONTACT_ID", profile.id)
                intent.putExtra("SHOW_LICENSES", profile is LOProfile && profile.hasLicenses)
                context.startActivity(intent)
            }
        }
        // When the share flow completes, an INFO snackbar with the email_sent message and a hide
        // action is queued on vm.
        shareFlowGraph(navController) {
            val message = context.getString(R.string.email_sent)
            vm.addSnackbar(
                SnackbarData(
                    SnackbarDisplayData(
                        message,
                        actionLabel = context.getString(R.string.snackbar_hide),
                        snackbarLevel = SnackbarDisplayData.SnackbarLevel.INFO
                    )
                )
            )
        }
    }
}
