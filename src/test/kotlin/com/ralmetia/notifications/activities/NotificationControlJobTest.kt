package com.ralmetia.notifications.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.bool
import backend.str
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Notification settings: the signed-in user's settings from the server are listed, and
 * turning one off reaches the server for each of its channels.
 */
@RunWith(AppTestRunner::class)
class NotificationControlJobTest : JobTest() {
    @Test
    fun turningASettingOffReachesTheServer() {
        Screens.signIn("borrower@example.com", "password1")
        // As the app settings screen's "Notifications" row starts it.
        val activity = Screens.start(Intent(app, NotificationControlActivity::class.java))

        fun titles() = Screens.views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it !is ToggleButton }.map { it.text.toString() }
        // The settings come from the server.
        Screens.settleUntil(12) { "New messages" in titles() }
        // Only settings with an editable channel are listed (stubs/backend/seed.json notification_settings).
        assertEquals(listOf("Loan updates", "New messages"), titles().filter { it in setOf("Loan updates", "New messages", "Security alerts") })

        row(activity.window.decorView, "Loan updates").findViewsOfType<ToggleButton>().single().performClick()
        fun stored() = backend.store.all("notification_settings").single { it.str("user_email") == "borrower@example.com" && it.str("slug") == "loan_updates" }
        Screens.settleUntil(12) { !stored().bool("email_enabled") && !stored().bool("push_enabled") }
        assertEquals(false to false, stored().bool("email_enabled") to stored().bool("push_enabled"))
    }

    /** The list row (the direct child of the list) that shows [title]. */
    private fun row(root: View, title: String): View {
        val text = Screens.views(root).filterIsInstance<TextView>().single { it.text.toString() == title }
        var view: View = text
        while ((view.parent as View).javaClass.simpleName != "RecyclerView") view = view.parent as View
        return view
    }

    private inline fun <reified T : View> View.findViewsOfType(): List<T> = Screens.views(this).filterIsInstance<T>()
}
