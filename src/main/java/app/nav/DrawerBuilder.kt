package app.nav

import android.app.Activity
import androidx.compose.ui.Modifier
import app.session.PermissionChecker
import com.ralmetia.snui.widget.DrawerItemInfo
import com.ralmetia.snui.widget.SNUIDrawerContentState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The side menu's content (SNDrawerLayout and the compose screens' drawers): one row per main
 * screen of the signed-in user's kind, with the badge and click handler its nav item holds. A click
 * closes the drawer, then runs the item's handler.
 */
class DrawerBuilder @Inject constructor(private val permissions: PermissionChecker) {
    private val state = MutableStateFlow(SNUIDrawerContentState())
    val uiState: StateFlow<SNUIDrawerContentState> = state

    private fun items(): List<NavItem> =
        if (permissions.isServicer()) {
            listOf(NavItem.LoansItem, NavItem.ContactsItem, NavItem.ChatItem, NavItem.CalculatorItem)
        } else {
            listOf(NavItem.HomeItem, NavItem.MyLoanItem, NavItem.DocsItem, NavItem.ChatItem, NavItem.CalculatorItem)
        }

    fun buildDrawerState(context: Activity, modifier: Modifier = Modifier, closeDrawer: () -> Unit) {
        state.value = SNUIDrawerContentState(
            modifier = modifier,
            drawerItems = items().map { item ->
                DrawerItemInfo(
                    icon = item.icon,
                    title = context.getString(item.labelId),
                    alertCount = if (item.isEnabled) 1 else 0,
                    click = {
                        closeDrawer()
                        item.onSelect()
                    }
                )
            }
        )
    }

    /** The same rows for a screen whose drawer closes itself. */
    fun buildDrawerStateDefaults(context: Activity, modifier: Modifier = Modifier) =
        buildDrawerState(context, modifier) {}
}
