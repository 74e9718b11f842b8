/*
 * Shows a loan progress screen. The public composable reads loan progress state from the view
 * model, starts a load once when it enters composition, and passes that state and three callbacks
 * to a private scaffold. The scaffold shows a toolbar with back navigation and optional center
 * content above a pull-to-refresh list. Both refreshing and the first load call the same view
 * model method, and tapping an item passes it to the view model's appendItem.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.dashboard.state.DashboardScreenState
import cards.ComponentModel
import composables.SNUIScaffold
import composables.SNUIScaffoldState
import dashboard.TalreDorComposeViewModel as TalreDorViewModel
import dashboard2.DashboardList
import com.ralmetia.loans.client.appresources.R
import com.ralmetia.snui.widget.SNUIToolbarState

/**
 * Loan progress screen.
 * @param vm [TalreDorViewModel].
 * @param onBackPress onBackClick callback.
 * */
@Composable
fun DashboardLoanProgressScreen(
    vm: TalreDorViewModel,
    onBackPress: () -> Unit,
    content: @Composable (() -> Unit)? = null
) {
    // Read in the composable body, so each recomposition passes the scaffold whatever the view
    // model currently returns.
    val state = vm.getLoanProgressState()

    // A constant key makes the effect run once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(null) {
        vm.getDashboardLoanProgress()
    }

    LoanProgressScaffold(
        state = state,
        onItemSelected = {
            vm.appendItem(it)
        },
        onRetry = {
            vm.getDashboardLoanProgress()
        },
        onBackPress = onBackPress,
        content = content
    )
}

/**
* Loan progress scaffold screen.
* @param state [DashboardScreenState].
* @param onBackPress onBackClick callback.
* */
@Composable
private fun LoanProgressScaffold(
    state: DashboardScreenState,
    onItemSelected: (ComponentModel) -> Unit,
    onRetry: () -> Unit,
    onBackPress: () -> Unit,
    content: @Composable (() -> Unit)? = null
) {
    // System bar insets become padding so the content stays clear of the status and navigation
    // bars.
    val modifier = Modifier
        .padding(WindowInsets.systemBars.asPaddingValues())
    val context = LocalContext.current
    val scaffoldState = SNUIScaffoldState(
        snuiToolbarState = SNUIToolbarState(
            navIconClick = { onBackPress() },
            title = context.getString(R.string.progress),
            elevation = (-1).dp,
            centerContent = {
                content?.invoke()
            }
        )
    )
    SNUIScaffold(
        modifier = modifier,
        scaffoldState = scaffoldState
    ){
        // The refresh indicator follows state.loading, so it stays visible until the view model
        // clears that flag.
        SwipeRefresh(
            state = rememberSwipeRefreshState(state.loading),
            onRefresh = { onRetry() },
            modifier = Modifier.fillMaxSize()
        ){
            // The list reads dashboardItems through a lambda, at the moment it asks for its items.
            DashboardList(
                itemsProvider = { state.dashboardItems },
                click = { onItemSelected(it) }
            )
        }
    }
}
