package com.ralmetia.borrower.obsaFen.controllers

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import app.nav.NavItem
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import com.ralmetia.contacts.controllers.HomeActivity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The borrower dashboard (issue 10): the signed-in borrower's home shows their task cards and loan
 * status from the server, and a task card opens the borrower task screen on that task.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1400dp") // a tall screen: the dashboard list composes only the rows in view

class DashboardJobTest : JobTest() {
    @Test
    fun borrowerSeesTheirTasksAndOpensOne() {
        val dashboard = openDashboard()
        val texts = Screens.texts(dashboard)
        // stubs/backend/seed.json dashboard_items of loan-1 (the borrower's loan: one of their borrower contexts), under the greeting.
        assertTrue("shown: $texts", texts.containsAll(listOf("Welcome, Robin", "Your tasks", "Upload your W-2s", "Answer a few questions", "Loan progress")))

        Screens.tap(dashboard, "Answer a few questions")
        val task = Screens.next(dashboard) as BorrowerTaskActivity
        assertEquals("{\"path\":\"/tasks/task-1\"}", task.intent.getStringExtra("route"))
        // The task screen is the server's borrower task page, opened with the borrower's session.
        val page = shadowOf(task.borrowerTaskWebView as WebView)
        assertEquals("http://localhost:3000/borrower/task?fromMobile=true", page.lastLoadedUrl)
        assertTrue(page.lastAdditionalHttpHeaders["Authorization"].orEmpty().startsWith("Token token="))
    }

    /** The "All tasks" button (action view_all_tasks) opens the all-tasks screen on its to-do tab. */
    @Test
    fun allTasksButtonOpensTheAllTasksScreen() {
        val dashboard = openDashboard()
        Screens.tap(dashboard, "All tasks")
        val texts = Screens.texts(dashboard)
        assertTrue("shown: $texts", "You'd be viewing: TODO" in texts)
    }

    /** The bottom navigation's "Documents" opens the documents portal (ValvoRioActivity) on the borrower's folders. */
    @Test
    fun documentsOpenTheDocumentPortal() {
        val dashboard = openDashboard()
        Screens.tap(dashboard, "Documents")
        val portal = Screens.next(dashboard) as ValvoRioActivity
        Screens.settleUntil { "W-2s" in Screens.texts(portal) }
        assertTrue("shown: ${Screens.texts(portal)}", Screens.texts(portal).containsAll(listOf("Documents", "W-2s", "2 needed")))
        // The folder card is as wide as its texts: its status shows whole, on one line.
        assertEquals(1, Screens.views(portal.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == "2 needed" }.layout.lineCount)
    }

    /** With the company's compose home off, the home screen's "My Loan" opens the older dashboard (TalreDorActivity) on the borrower's loan. */
    @Test
    fun myLoanOpensTheOlderDashboard() {
        val features = backend.store.all("settings").single()["feature_setting"] as JsonObject
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + ("borrower_dashboard_as_mobile_home_screen" to JsonPrimitive(false))))) { true }
        Screens.signIn("dashboard@example.com", "password4")
        var home = Screens.startLauncher()
        repeat(3) { if (home !is HomeActivity) home = Screens.next(home) ?: home }
        NavItem.MyLoanItem.onSelect()
        val dashboard = Screens.next(home) as TalreDorActivity
        Screens.settleUntil { "Upload your W-2s" in Screens.texts(dashboard) }
        assertTrue("shown: ${Screens.texts(dashboard)}", Screens.texts(dashboard).containsAll(listOf("Your tasks", "Upload your W-2s")))
    }

    /** Signs in as the borrower with the full (multi-loan) dashboard and opens the app from its launcher. */
    private fun openDashboard(): Activity {
        Screens.signIn("dashboard@example.com", "password4")
        var activity = Screens.startLauncher()
        repeat(3) { if (activity !is TalreDorComposeActivity) activity = Screens.next(activity) ?: activity }
        Screens.settleUntil(4) { "Your tasks" in Screens.texts(activity) }
        return activity
    }
}
