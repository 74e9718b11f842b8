/*
 * Shows the loan details card in a pull-to-refresh container over the theme background. The public
 * composable reads the loan details state and loads the details once with true. It then passes the
 * refresh and back callbacks to the private overload, which only renders.
 */
package obsaFen.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cards.ComponentModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.loans.client.app.R
import dashboard.TalreDorComposeViewModel as TalreDorViewModel
import app.dashboard.state.DashboardScreenState
import snui.theme.ThemeColors

@Composable
fun DashboardLoanDetailRestyleScreen(
    vm: TalreDorViewModel,
    onBackPress: () -> Unit
) {
    val state = vm.getLoanDetailsState()
    // Keyed on a constant, so this load runs once per entry into composition and not on
    // recomposition.
    LaunchedEffect(null) {
        vm.getDashboardLoanDetails(true)
    }
    Box(Modifier.fillMaxSize().background(ThemeColors.backgroundColor())) {
        DashboardLoanDetailsRestyleScreen(
            state = state,
            // Refreshing uses the default argument of getDashboardLoanDetails.
            onRefresh = vm::getDashboardLoanDetails,
            onBackPress = onBackPress
        )
    }

}

@Composable
private fun DashboardLoanDetailsRestyleScreen(
    state: DashboardScreenState,
    onRefresh: () -> Unit,
    onBackPress: () -> Unit
) {
    // The pull indicator shows only for loads after the first one. For example, loading true with
    // initialLoading true gives false, and the initial load is signalled through isLoading
    // instead.
    val loading = state.loading && !state.initialLoading
    SwipeRefresh(
        state = rememberSwipeRefreshState(loading),
        onRefresh = onRefresh
    ) {
        // The first FeedCard among the items is shown, or null when there is none.
        LoanDetailsContent(
            stringResource(R.string.dashboard_loan_details_title),
            state.dashboardItems.filterIsInstance<ComponentModel.FeedCard>().firstOrNull(),
            isLoading = state.initialLoading,
            onBackPress = onBackPress
        )
    }
}
