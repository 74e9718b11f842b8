package com.ralmetia.borrower.obsaFen.controllers

import android.app.Activity
import android.webkit.WebView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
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
        // stubs/backend/seed.json dashboard_items of loan-1 (the borrower's first active loan), under the greeting.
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

    /** Signs in as the borrower with the full (multi-loan) dashboard and opens the app from its launcher. */
    private fun openDashboard(): Activity {
        Screens.signIn("dashboard@example.com", "password4")
        var activity = Screens.startLauncher()
        repeat(3) { if (activity !is TalreDorComposeActivity) activity = Screens.next(activity) ?: activity }
        Screens.settleUntil(4) { "Your tasks" in Screens.texts(activity) }
        return activity
    }
}
