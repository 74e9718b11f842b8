/*
 * Drawer layout that injects its dependencies at construction. After bindToProfile(activity) it
 * renders Compose drawer content from DrawerBuilder, opens from the activity's side menu button,
 * and shows the unread notification count on a badge. The activity field stays null until
 * bindToProfile runs, so badge updates do nothing before that call.
 */
package com.ralmetia.core.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.logging.AnalyticsTracker
import app.nav.DrawerBuilder
import app.push.MessageUtils
import app.session.PermissionChecker as Permissions
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.snui.widget.SNUIDrawer as snuiDrawer
import javax.inject.Inject
import kotlinx.coroutines.launch

open class SNDrawerLayout : androidx.drawerlayout.widget.DrawerLayout {
    @Inject lateinit var permissions: Permissions
    @Inject lateinit var logUtils: AnalyticsTracker
    @Inject lateinit var messageUtils: MessageUtils
    @Inject lateinit var drawerBuilder: DrawerBuilder
    private var activity: AppCompatActivity? = null

    constructor(context: Context) : super(context) {
        // Skipped in the layout editor preview so the preview never reaches the application
        // component.
        if (!isInEditMode) GlobalApplication.component.inject(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) GlobalApplication.component.inject(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) GlobalApplication.component.inject(this)
    }

    @SuppressLint("SetTextI18n")
    private fun updateNotificationBadge(unreadNotifications: Int) {
        val activity = activity ?: return
        try {
            if (!activity.isDestroyed) {
                if (unreadNotifications > 0 && activity.findViewById<View?>(R.id.notification_count) != null &&
                    activity.findViewById<View>(R.id.sideMenuButton).visibility == View.VISIBLE
                ) {
                    val textView = activity.findViewById<TextView>(R.id.notification_count)
                    textView.text = unreadNotifications.toString()
                    activity.findViewById<View>(R.id.notification_count_badge).visibility = View.VISIBLE
                } else if (activity.findViewById<View>(R.id.sideMenuButton).visibility == View.VISIBLE) {
                    activity.findViewById<View>(R.id.notification_count_badge).visibility = View.GONE
                }
            }
        } catch (e: NullPointerException) {
            logUtils.recordError(e)
        }
    }

    fun bindToProfile(activity: AppCompatActivity) {
        this.activity = activity
        val drawerComposeView = findViewById<ComposeView>(R.id.drawer_content)
        // Disposes the composition when the view tree's lifecycle is destroyed.
        drawerComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        drawerComposeView.setContent {
            // Runs once when the content enters composition. The build is launched in the
            // activity's lifecycleScope and receives closeDrawers as its callback. The cast fails
            // if the activity is not an SNAppCompatActivity.
            LaunchedEffect(null) {
                activity.lifecycleScope.launch {
                    drawerBuilder.buildDrawerState(activity as SNAppCompatActivity) { closeDrawers() }
                }
            }
            // collectAsState recomposes the drawer each time uiState emits.
            snuiDrawer(snuiDrawerContentState = drawerBuilder.uiState.collectAsState().value)
        }
        val drawerPane = findViewById<LinearLayout>(R.id.drawerPane)
        activity.findViewById<ImageView>(R.id.sideMenuButton).setOnClickListener { openDrawer(drawerPane) }
        setDrawerListener(DrawerToggleListener(activity, this))
        // Observed with the activity as lifecycle owner, so the badge updates only while the
        // activity is active.
        messageUtils.getStatus().observe(activity) { updateNotificationBadge(it.getUnreadCount()) }
    }
}
