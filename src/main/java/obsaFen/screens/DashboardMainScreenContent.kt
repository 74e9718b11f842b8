/*
 * Wraps the dashboard content in a pull-to-refresh container. renderContent reads the loading
 * flags from the held DashboardScreenState to decide whether the spinner shows, and passes a pull
 * gesture to onRefresh. The state and all other callbacks go unchanged to
 * DashboardContentRenderer, along with a fixed 0 argument.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import cards.ComponentModel

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import contacts.ContactInfo

import app.dashboard.state.DashboardScreenState

/**
 * contacts is held as a function rather than a list and is handed to the renderer as is, so the
 * list is read wherever the renderer calls it.
 */
class DashboardMainScreenContent(
    private val state: DashboardScreenState,
    private val onRefresh: () -> Unit,
    private val onSecondary: () -> Unit,
    private val contacts: () -> List<ContactInfo>,
    private val onItemClick: (ComponentModel) -> Unit,
    private val onSelectionChanged: (Boolean, List<ContactInfo>) -> Unit
) {
    @Composable
    fun renderContent(padding: PaddingValues) {
        // The pull-to-refresh spinner shows only for reloads after the first load. While
        // initialLoading is true it stays hidden even if loading is set.
        val isRefreshing = state.loading && !state.initialLoading
        // The swipe state is rebuilt from isRefreshing on each recomposition, so clearing loading
        // in the state is what hides the spinner again.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing),
            onRefresh = onRefresh,
            content = {
                DashboardContentRenderer(
                    state,
                    onSecondary,
                    contacts,
                    onItemClick,
                    0,
                    onSelectionChanged
                )
            }
        )

    }

}
