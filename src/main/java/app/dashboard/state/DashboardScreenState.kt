/*
 * Holds the main dashboard state: loading flags, restyle flag, items, error text and notification
 * count. startInitialLoading begins a load; withDashboardItems ends it.
 */
package app.dashboard.state

import cards.ComponentModel as TalreDorItem

data class DashboardScreenState(
    val loading: Boolean = false,
    val initialLoading: Boolean = false,
    val hasRestyle: Boolean = false,
    val dashboardItems: List<TalreDorItem> = emptyList(),
    val errorMessage: String = "",
    val notificationCount: Int = 0
) {

    companion object {
        val empty = DashboardScreenState()
        val loadingState = DashboardScreenState(loading = true, initialLoading = true)
    }

    /**
     * Always sets loading. Items become the placeholder list only when initialLoading is true, so
     * a refresh keeps the current items.
     */
    fun startInitialLoading(
        hasRestyle: Boolean,
        initialLoading: Boolean,
        initialLoadingItems: List<TalreDorItem>
    ) = copy(
        loading = true,
        initialLoading = initialLoading,
        hasRestyle = hasRestyle,
        dashboardItems = if (initialLoading) initialLoadingItems else dashboardItems
    )

    /**
     * Clears both loading flags. If hasRestyle and notificationCount are left out, they reset to
     * false and 0.
     */
    fun withDashboardItems(
        data: List<TalreDorItem>,
        notificationCount: Int = 0,
        hasRestyle: Boolean = false,
    ): DashboardScreenState {
        return copy(
            loading = false,
            initialLoading = false,
            hasRestyle = hasRestyle,
            dashboardItems = data,
            notificationCount = notificationCount
        )
    }

    fun withErrorMessage(errorMessage: String = ""): DashboardScreenState {
        return copy(errorMessage = errorMessage)
    }
}
