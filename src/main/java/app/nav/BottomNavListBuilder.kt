package app.nav

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.loan2.HomeActivityResolver
import app.session.PermissionChecker
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.app.bottomnav.NavTab
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chatCompose.controllers.ChatComposeActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.scanner.controllers.ScannerMain
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The bottom navigation bar's items (SNUIBottomNav) for the signed-in user's kind: one item per
 * main screen, the current screen's item selected, each other item opening its screen. The click
 * handlers are set on the shared [NavItem] objects, which the side menu (DrawerBuilder) runs too.
 */
class BottomNavListBuilder @Inject constructor(private val permissions: PermissionChecker) {
    private val items = MutableStateFlow<List<NavItem>>(emptyList())
    val navItems: StateFlow<List<NavItem>> = items

    private fun screens(): List<Pair<NavItem, Class<out Activity>>> {
        val feed = if (permissions.hasPermission("hasActivityFeed"))
            listOf(NavItem.ActivityFeedItem to ActivityFeedActivity::class.java) else emptyList()
        return feed + if (permissions.isAppUser()) {
            listOf(
                NavItem.MyLoanItem to HomeActivityResolver(permissions).getActivityClass(),
                NavItem.DocsItem to ValvoRioActivity::class.java,
                NavItem.ChatItem to chatScreen(),
                NavItem.CalculatorItem to CalculatorWebActivity::class.java
            )
        } else {
            listOf(
                NavItem.LoansItem to LoanListActivity::class.java,
                NavItem.ContactsItem to TabbedContactsActivity::class.java,
                NavItem.ChatItem to chatScreen(),
                NavItem.ScannerItem to ScannerMain::class.java
            )
        }
    }

    /** The chat screen: the compose chat once the company turns on its new chat UI (chat_setting.contextual_chat_new_ui_mobile). */
    private fun chatScreen(): Class<out Activity> =
        if (permissions.hasPermission("contextual_chat_new_ui_mobile")) ChatComposeActivity::class.java else ChatActivity::class.java

    private var shown: (() -> Unit)? = null

    /**
     * Builds the list with [selected] checked; clicking it again does nothing. Another screen's bar
     * takes the shared items over, so the list is built again each time [activity] shows.
     */
    fun buildList(selected: NavItem, activity: Activity) {
        if (shown == null) (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) shown?.invoke()
        })
        shown = { buildList(selected, activity) }
        items.value = screens().filter { (item) -> item != NavItem.ChatItem || permissions.offersChat() }.map { (item, screen) ->
            item.setSelected(item == selected)
            if (item == selected) {
                item.setOnClick {}
                item
            } else {
                item.withNavigation(item, screen, activity) {}
            }
        }
    }

    fun build(tab: NavTab, activity: Activity) = buildList(tab.item, activity)
}

/**
 * Chat is offered to the users whom the app connects to chat (RalmeTiaMain: chatEnabled), and to
 * staff on the compose chat, which needs no connection; a borrower's chatEnabled is her opt-in.
 */
internal fun PermissionChecker.offersChat() =
    hasPermission("chatEnabled") || !isAppUser() && hasPermission("contextual_chat_new_ui_mobile")
