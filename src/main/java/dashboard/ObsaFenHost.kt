package dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.material.DrawerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.nav.BottomNavListBuilder
import app.nav.DrawerBuilder
import app.session.PermissionChecker
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import composables.SNUIScaffold
import composables.SNUIScaffoldState
import kotlinx.coroutines.launch
import obsaFen.screens.talreDorGraph

/**
 * The compose borrower dashboard's host: the side menu that [drawerBuilder] fills, the bottom bar
 * of [bottomNavListBuilder] (shown to a signed-in user), and the nav graph of the dashboard's
 * screens and bottom sheets. The menu button of a screen opens [drawerState]; back pops the graph,
 * and leaves the activity from its first screen.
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
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    val navController = rememberNavController(bottomSheetNavigator)
    val scope = rememberCoroutineScope()
    val drawer by drawerBuilder.uiState.collectAsState()
    val navItems by bottomNavListBuilder.navItems.collectAsState()
    ModalBottomSheetLayout(bottomSheetNavigator) {
        SNUIScaffold(
            scaffoldState = SNUIScaffoldState(
                snuiToolbarState = null,
                showBottomNav = permissions.isLoggedIn(),
                bottomNavList = navItems,
                snuiDrawerContentState = drawer,
                drawerState = drawerState,
            ),
        ) { padding ->
            NavHost(navController, startDestination = "borrower_dashboard", Modifier.padding(padding)) {
                talreDorGraph(
                    vm = vm,
                    context = activity,
                    navController = navController,
                    drawerClick = { scope.launch { drawerState.open() } },
                    onBackPress = { if (!navController.popBackStack()) activity.finish() },
                    content = null,
                )
            }
        }
    }
}
