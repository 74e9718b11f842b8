/*
 * Connects DashboardScreenState to the collapsing-toolbar dashboard list inside a Compose
 * composition. DashboardContentRenderer runs as a composable body that receives a Composer and
 * change flags. It skips when the flags mark its input unchanged and the composer is skipping.
 * Otherwise it reads the state, remembers an item-click wrapper in the composer's slot table, and
 * hands everything with the same composer to showCollapsingToolbarDashboardList, which calls
 * CollapsingToolbarDashboardList.
 */
package obsaFen.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.dashboard.state.DashboardScreenState
import cards.ComponentModel
import contacts.ContactInfo

/**
 * Holds the screen state and callbacks captured by its caller; changed is the caller's change
 * flags, and slots of it are moved into the flags built for the list.
 */
internal class DashboardContentRenderer(
    private val state: DashboardScreenState,
    private val onRefresh: () -> Unit,
    private val contactsProvider: () -> List<ContactInfo>,
    private val onItemClick: (ComponentModel) -> Unit,
    private val changed: Int,
    private val onContactSelected: (Boolean, List<ContactInfo>) -> Unit,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        renderContent(composer, changedFlags)
    }

    fun renderContent(composer: Composer, changedFlags: Int) {
        // 0xb keeps bit 0 and the outer bits of the first three-bit slot; a result of 2 means no
        // forced recomposition and that slot marked unchanged, so the whole body is skipped while
        // the composer allows it.
        if (changedFlags and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -160302356,
                    changedFlags,
                    -1,
                    "com.ralmetia.borrower.obsaFen.screens.DashboardMainScreen.<anonymous>.<anonymous>.<anonymous> (DashboardMainScreen.kt:103)"
                )
            }
            // Passed as a provider so state.dashboardItems is read when the list calls it, not
            // here.
            val dashboardItems = { state.dashboardItems }
            val notificationCount = state.notificationCount
            val hasRestyle = state.hasRestyle
            // The skeleton shows only while restyled and still in the initial load; with
            // hasRestyle false it stays false whatever initialLoading is.
            val showLoadingSkeleton = state.hasRestyle && state.initialLoading
            val onRefreshClick = onRefresh
            val contactProvider = contactsProvider
            val itemClick = onItemClick
            // The wrapper lives in the slot table and is rebuilt only on first composition, when
            // the slot holds Composer.Empty, or when composer.changed reports a different
            // itemClick; otherwise the list gets the same lambda instance on every recomposition.
            composer.startReplaceableGroup(1157296644)
            val changedItemClick = composer.changed(itemClick)
            var rememberedItemClick = composer.rememberedValue()
            if (changedItemClick || rememberedItemClick === Composer.Empty) {
                rememberedItemClick = { card: ComponentModel ->
                    itemClick(card)
                }
                composer.updateRememberedValue(rememberedItemClick)
            }
            composer.endReplaceableGroup()
            val itemClickCallback = rememberedItemClick as (ComponentModel) -> Unit
            // The flags move slots of changed: bits 4 to 6 go to 16 to 18, bits 7 to 9 to 13 to
            // 15, and bits 16 to 18 to 22 to 24; for example, changed = 0x10 gives 0x10000.
            showCollapsingToolbarDashboardList(
                dashboardItemsProvider = dashboardItems,
                notificationCount = notificationCount,
                hasRestyle = hasRestyle,
                showLoadingSkeleton = showLoadingSkeleton,
                onRefresh = onRefreshClick,
                contactsProvider = contactProvider,
                onItemClick = itemClickCallback,
                onContactSelected = onContactSelected,
                composer,
                0x70000 and (changed shl 12) or
                    (0xe000 and (changed shl 6)) or
                    ((changed shl 6) and 0x1c00000),
                0
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}

/**
 * The dashboard's collapsing list (DashboardMainScreen.kt) called as the compiled lambda above calls
 * it, with the composer handed in. The change flags describe the list's parameters, which the
 * wrapping lambda does not have, so it is invoked without them (0: nothing known, never skipped).
 */
private fun showCollapsingToolbarDashboardList(
    dashboardItemsProvider: () -> List<ComponentModel>,
    notificationCount: Int,
    hasRestyle: Boolean,
    showLoadingSkeleton: Boolean,
    onRefresh: () -> Unit,
    contactsProvider: () -> List<ContactInfo>,
    onItemClick: (ComponentModel) -> Unit,
    onContactSelected: (Boolean, List<ContactInfo>) -> Unit,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    @Suppress("UNUSED_PARAMETER") default: Int,
) {
    val list: @Composable () -> Unit = {
        CollapsingToolbarDashboardList(
            dashboardItemsProvider, notificationCount, hasRestyle, showLoadingSkeleton,
            onRefresh, contactsProvider, onItemClick, onContactSelected
        )
    }
    // A composable lambda is, compiled, a function of the composer and the change flags.
    @Suppress("UNCHECKED_CAST")
    (list as (Composer, Int) -> Unit)(composer, 0)
}
