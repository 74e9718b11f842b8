/*
 * Shows the loan progress screen as the expanded view of one feed card. The public composable
 * reads the progress state and asks for a load once, passing `true`. It then puts the private
 * content inside a full-size box. That content takes the first `FeedCard` from the dashboard items
 * and gives it to `ExpandedFeedCardScreen` along with the back callback. Pull-to-refresh calls
 * `getDashboardLoanProgress` with no argument.
 */
package obsaFen.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dashboard.state.DashboardScreenState
import cards.ComponentModel.FeedCard
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.loans.client.AppResources.R
import dashboard.TalreDorComposeViewModel as TalreDorViewModel
import snui.theme.ThemeColors

/**
 * Loan progress screen: loads the progress when first shown and displays
 * it on a full-size themed background.
 */
@Composable
fun DashboardLoanProgressRestyleScreen(
    vm: TalreDorViewModel,
    onBackPress: () -> Unit
) {
    val state = vm.getLoanProgressState()

    // Runs once per entry into composition because the key is constant. Only this first call
    // passes `true`.
    LaunchedEffect(key1 = null) {
        vm.getDashboardLoanProgress(true)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        LoanProgressContent(
            state = state,
            onRefresh = { vm.getDashboardLoanProgress() },
            onBackPress = onBackPress)
    }
}

/**
 * Pull-to-refresh wrapper around the expanded view of the first feed card.
 * Refreshing is only shown while loading after the initial load.
 */
@Composable
private fun LoanProgressContent(
    state: DashboardScreenState,
    onRefresh: () -> Unit,
    onBackPress: () -> Unit
) {
    SwipeRefresh(
        state = rememberSwipeRefreshState(state.loading && !state.initialLoading),
        onRefresh = onRefresh
    ) {
        // `mapNotNull` with `when` keeps only `FeedCard` items in list order. If there are none,
        // `card` is null and is passed on as null.
        val card = state.dashboardItems
            .mapNotNull {
                when (it) {
                    is FeedCard -> it
                    else -> null
                } }
            .firstOrNull()

        ExpandedFeedCardScreen(
            title = stringResource(R.string.dashboard_loan_progress_title),
            item = card,
            isInforceLoan = state.initialLoading,
            onBackPress = onBackPress)
    }
}
