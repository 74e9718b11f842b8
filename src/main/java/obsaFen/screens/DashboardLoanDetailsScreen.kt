/*
 * Shows the loan details screen. The public composable reads the details state from the view
 * model, starts one fetch when it first appears, and hands the state and callbacks to a private
 * body that draws it. Data goes from the view model into a scrollable list. Item clicks go back up
 * to `vm.appendItem`. Pull-to-refresh calls the same `getDashboardLoanDetails` fetch as the first
 * load.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.dashboard.state.DashboardScreenState
import cards.ComponentModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.snui.widget.SNUIToolbarState
import composables.SNUIScaffold
import composables.SNUIScaffoldState
import dashboard.TalreDorComposeViewModel as TalreDorViewModel
import dashboard2.DashboardList

@Composable
fun DashboardLoanDetailsScreen(
    vm: TalreDorViewModel,
    onBackPress: () -> Unit,
    content: (@Composable () -> Unit)? = null
) {
    // Read on each recomposition of this function and passed down as is.
    val state = vm.getLoanDetailsState()

    // A constant key means the fetch runs once each time this screen enters composition.
    // Recompositions do not start it again.
    LaunchedEffect(key1 = null) {
        vm.getDashboardLoanDetails()
    }

    LoanDetailsContentBody(
        state = state,
        onItemClick = { vm.appendItem(it) },
        onRefresh = { vm.getDashboardLoanDetails() },
        onBackPress = onBackPress,
        content = content)
}

/**
 * Scaffold with a toolbar (back navigation, optional actions from [content])
 * around a pull-to-refresh list of the dashboard items.
 */
@Composable
private fun LoanDetailsContentBody(
    state: DashboardScreenState,
    onItemClick: (ComponentModel) -> Unit,
    onRefresh: () -> Unit,
    onBackPress: () -> Unit,
    content: (@Composable () -> Unit)? = null
) {
    val context = LocalContext.current
    val toolbarTitle = context.getString(R.string.loan_details)

    // Padding from the safe-drawing insets keeps the scaffold clear of the system bars and display
    // cutouts.
    SNUIScaffold(
        modifier = Modifier.padding(WindowInsets.safeDrawing.asPaddingValues()),
        state = SNUIScaffoldState(
            snuiToolbarState = SNUIToolbarState(
                navIconClick = { onBackPress() },
                title = toolbarTitle,
                elevation = (-1).dp,
                actions = {
                    content?.invoke()
                }
            )
        ),
        content = {
            SwipeRefresh(
                state = rememberSwipeRefreshState(state.loading),
                onRefresh = { onRefresh() },
                modifier = Modifier.fillMaxSize()
            ) {
                // The provider lambda reads `state.dashboardItems` when the list asks for it, not
                // when this composable runs.
                DashboardList(
                    itemsProvider = { state.dashboardItems },
                    click = { onItemClick(it) })
            }
        }
    )
}
