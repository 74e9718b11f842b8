package app.nav

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.Modifier
import app.api.ApiServices
import app.feedback.InAppFeedbackLink
import app.graphql.InAppFeedbackLinksQuery
import app.prefs.AppPrefs
import app.prefs.FlagPref
import app.prefs.StringPref
import app.session.PermissionChecker
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.AppSettingsActivity
import com.ralmetia.auth.models.SessionFields
import com.ralmetia.devtools.DevToolsActivity
import com.ralmetia.inAppFeedback.activities.InAppFeedbackWebViewActivity
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.mimero.controllers.MimeroActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.snui.widget.DrawerItemInfo
import com.ralmetia.snui.widget.InAppFeedBack
import com.ralmetia.snui.widget.SNUIDrawerContentState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The side menu's content (SNDrawerLayout and the compose screens' drawers): one row per main
 * screen of the signed-in user's kind, with the badge and click handler its nav item holds, then the
 * rows of the other screens and the feedback entry. A click closes the drawer, then runs the item's
 * handler.
 */
class DrawerBuilder @Inject constructor(private val permissions: PermissionChecker) {
    private val state = MutableStateFlow(SNUIDrawerContentState())
    val uiState: StateFlow<SNUIDrawerContentState> = state
    private val scope = MainScope()
    private var feedbackJob: Job? = null
    @Inject lateinit var prefs: AppPrefs
    @Inject lateinit var apiServices: ApiServices

    init {
        GlobalApplication.component.inject(this)
    }

    private fun items(): List<NavItem> =
        if (permissions.isServicer()) {
            listOf(NavItem.LoansItem, NavItem.ContactsItem, NavItem.ChatItem, NavItem.CalculatorItem)
        } else {
            listOf(NavItem.HomeItem, NavItem.MyLoanItem, NavItem.DocsItem, NavItem.ChatItem, NavItem.CalculatorItem)
        }

    fun buildDrawerState(context: Activity, modifier: Modifier = Modifier, closeDrawer: () -> Unit) {
        state.value = SNUIDrawerContentState(
            modifier = modifier,
            drawerItems = items().filter { it != NavItem.ChatItem || permissions.offersChat() }.map { item ->
                DrawerItemInfo(
                    icon = item.icon,
                    title = context.getString(item.labelId),
                    alertCount = if (item.isEnabled) 1 else 0,
                    click = {
                        closeDrawer()
                        item.onSelect()
                    }
                )
            } + screenRows().map { (icon, title, screen) ->
                DrawerItemInfo(icon = icon, title = context.getString(title)) {
                    closeDrawer()
                    context.startActivity(Intent(context, screen))
                }
            }
        )
        loadFeedbackLink(context, closeDrawer)
    }

    /**
     * The feedback entry below the rows: the company's first enabled in-app feedback link, when the
     * company allows them; marked new (when the company shows that) until the link was opened.
     */
    private fun loadFeedbackLink(context: Activity, closeDrawer: () -> Unit) {
        feedbackJob?.cancel()
        if (!permissions.hasRawPermission("allow_in_app_feedback_links")) return
        feedbackJob = scope.launch {
            val link = runCatching { apiServices.graphQlClient.query(InAppFeedbackLinksQuery()).execute() }.getOrNull()
                ?.data?.inAppFeedbackLinkAll?.map(InAppFeedbackLink.mapper)?.firstOrNull { it.enabled } ?: return@launch
            val isNew = link.showNewPill && permissions.hasRawPermission("display_new_notification_in_app_feedback_links") &&
                prefs.getString(StringPref.SEEN_IN_APP_FEEDBACK_LINK) != link.linkURL
            state.value = state.value.copy(inAppFeedBack = InAppFeedBack(isNew, link.linkText) {
                closeDrawer()
                prefs.setString(StringPref.SEEN_IN_APP_FEEDBACK_LINK, link.linkURL)
                context.startActivity(Intent(context, InAppFeedbackWebViewActivity::class.java)
                    .putExtra(InAppFeedbackWebViewActivity.EXTRA_URL, link.linkURL)
                    .putExtra(InAppFeedbackWebViewActivity.EXTRA_PAGE_TITLE, link.pageTitle))
            })
        }
    }

    /**
     * The rows below the main screens: Education (with the education permission), the officer's
     * pay calendar (with the company's isMimeroLoCompSnapshotForMobile setting), the account
     * settings, and the developer tools once turned on (the "sn.dev.tools enabled" command).
     */
    private fun screenRows(): List<Triple<Int, Int, Class<out Activity>>> = listOfNotNull(
        Triple(R.drawable.sn_icon_info, R.string.education, EducationActivity::class.java)
            .takeIf { permissions.hasPermission("user_has_education") },
        Triple(R.drawable.sn_icon_credit_card, R.string.mimero_title, MimeroActivity::class.java)
            .takeIf { permissions.isServicer() && permissions.hasPermission(SessionFields.MIMERO_LO_COMP_SNAPSHOT) },
        Triple(R.drawable.sn_icon_settings, R.string.account_settings_title, AppSettingsActivity::class.java),
        Triple(R.drawable.sn_icon_settings, R.string.dev_tools, DevToolsActivity::class.java)
            .takeIf { prefs.getFlag(FlagPref.DEV_TOOLS_ENABLED) }
    )

    /** The same rows for a screen whose drawer closes itself. */
    fun buildDrawerStateDefaults(context: Activity, modifier: Modifier = Modifier) =
        buildDrawerState(context, modifier) {}
}
