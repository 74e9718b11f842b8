/*
 * Builds a two-page tab screen with pull-to-refresh, where the caller supplies one PagerState
 * shared by the tab row and the pager. MimeroMainScreen wraps its content in SwipeRefresh, whose
 * refresh calls the view model's loadData, then shows an account error, a network error or the
 * pager. Tab taps scroll the pager, and swipes move the selected tab and indicator. The same
 * PagerState must reach both MimeroTabRow and MimeroMainScreen for tabs and pages to stay in step.
 */
package mimero.ui

import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.loans.client.app.R
import mimero.ScreenState
import controllers.MimeroViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snui.theme.ThemeTokens
import snui.theme.brandColorValue as brandColor
import snui.theme.textColor

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun MimeroPager(
    pagerState: PagerState,
    screenState: ScreenState,
    navController: NavHostController,
) {
    // The page count must match the two tabs in MimeroTabRow; page 0 is net pay and page 1 is
    // draws, the same indices the tabs scroll to.
    HorizontalPager(
        count = 2,
        state = pagerState,
    ) { page ->
        when (page) {
            0 -> MimeroNetPayScreen(screenState.netPay)
            // The draws page gets the whole screen state and the nav controller, while the net pay
            // page above gets only its netPay slice.
            1 -> MimeroDrawsScreen(
                screenState = screenState,
                navController = navController
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun MimeroTab(
    title: String,
    index: Int,
    pagerState: PagerState,
    coroutineScope: CoroutineScope
) {
    // Selection is read from the shared pager state, not kept here, so it follows swipes as well
    // as taps; on page 1 only the draws tab is bold.
    val selected = pagerState.currentPage == index
    // animateScrollToPage suspends, so the click launches it in the scope passed in from the row.
    Tab(
        selected = selected,
        onClick = {
            coroutineScope.launch { pagerState.animateScrollToPage(index) }
        },
        text = {
            Text(
                text = title,
                color = textColor,
                style = if (selected)
                    ThemeTokens.typography.textStyleBold
                else
                    ThemeTokens.typography.textStyleDefault
            )
        },
        selectedContentColor = brandColor,
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun MimeroTabRow(pagerState: PagerState) {
    // This scope belongs to the composition, so a running tab scroll is cancelled when the row
    // leaves it.
    val coroutineScope = rememberCoroutineScope()

    // Both the selected index and the indicator offset read the pager state, so the indicator
    // moves with the pages during a swipe.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        contentColor = brandColor,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.pagerTabIndicatorOffset(
                    pagerState,
                    tabPositions
                )
            )
        }
    ) {
        // The index values 0 and 1 must match the page numbers MimeroPager shows.
        MimeroTab(
            title = stringResource(R.string.mimero_tabs_net_pay),
            index = 0,
            pagerState = pagerState,
            coroutineScope = coroutineScope
        )
        MimeroTab(
            title = stringResource(R.string.mimero_tabs_draws),
            index = 1,
            pagerState = pagerState,
            coroutineScope = coroutineScope
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun MimeroMainScreen(
    mimeroVM: MimeroViewModel,
    screenState: ScreenState,
    navController: NavHostController,
    customerSupportPhoneNumber: String,
    pagerState: PagerState
) {
    // The refresh indicator follows payrollLoading, so it stays visible until loadData clears
    // that flag.
    SwipeRefresh(
        state = rememberSwipeRefreshState(screenState.payrollLoading),
        onRefresh = { mimeroVM.loadData() }
    ) {
        // Account error is checked first, so when both error flags are set only MimeroAccountError
        // shows; the pager appears only when neither flag is set.
        when {
            // The support phone number is passed as the appError argument.
            screenState.isAccountError -> MimeroAccountError(appError = customerSupportPhoneNumber)
            screenState.isNetworkError -> MimeroNetworkError()
            else -> MimeroPager(pagerState, screenState, navController)
        }
    }
}
