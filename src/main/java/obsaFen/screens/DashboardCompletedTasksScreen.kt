/*
 * Shows the completed loan tasks as a pull-to-refresh list under a toolbar with a back button. The
 * public composable reads the view model's progress state and loads the tasks once. It then hands
 * that state and view-model callbacks to the private overload, which only renders. A refresh
 * re-runs the same load, and a tapped item goes to appendItem. An optional composable fills the
 * toolbar's actions slot.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cards.ComponentModel
import composables.SNUIScaffold
import composables.SNUIScaffoldState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.loans.client.app.R
import com.ralmetia.snui.widget.SNUIToolbarState
import app.dashboard.state.DashboardScreenState
import dashboard.TalreDorComposeViewModel as TalreDorViewModel
import dashboard2.DashboardList

@Composable
fun DashboardCompletedTasksScreen(
    vm: TalreDorViewModel,
    onBackPress: () -> Unit,
    content: (@Composable () -> Unit)? = null
) {
    val state = vm.getProgressState()
    // The constant key starts the load once each time the screen enters composition. Recomposition
    // does not restart it, so later reloads come only from pull-to-refresh.
    LaunchedEffect(null) {
        vm.getDashboardCompletedLoanTasks()
    }
    DashboardCompletedTasksScreen(
        state = state,
        onTaskClick = { vm.appendItem(it) },
        onRefresh = vm::getDashboardCompletedLoanTasks,
        onBackPress = onBackPress,
        content = content,
    )
}

/**
 * This overload takes everything as parameters, so it renders from whatever state it is given
 * without touching the view model.
 */
@Composable
private fun DashboardCompletedTasksScreen(
    state: DashboardScreenState,
    onTaskClick: (ComponentModel) -> Unit,
    onRefresh: () -> Unit,
    onBackPress: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    // The safe-gesture insets pad the whole scaffold, keeping the toolbar and list clear of system
    // gesture areas.
    SNUIScaffold(
        modifier = Modifier.padding(WindowInsets.safeGestures.asPaddingValues()),
        scaffoldState = SNUIScaffoldState(
            snuiToolbarState = SNUIToolbarState(
                title = LocalContext.current.getString(R.string.completed_tasks),
                navIconClick = { onBackPress() },
                elevation = (-1).dp,
                actions = {
                    if (content != null) {
                        content()
                    }
                }
            )
        )
    ) {
        // The scaffold's padding values are not applied; the list fills the whole content area.
        SwipeRefresh(
            state = rememberSwipeRefreshState(state.loading),
            onRefresh = { onRefresh() },
            modifier = Modifier.fillMaxSize(),
        ) {
            // Items are passed through a lambda, so the list reads state.dashboardItems when it
            // needs them rather than at this call.
            DashboardList(
                itemsProvider = { state.dashboardItems },
                click = {
                    onTaskClick(it)
                },
            )
        }
    }
}
