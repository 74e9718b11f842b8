package com.ralmetia.borrower.obsaFen.controllers

import android.app.Activity
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The borrower dashboard (issue 10): the signed-in borrower's home shows their task cards and loan
 * status from the server, and a task card opens the borrower task screen on that task.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1400dp") // a tall screen: the dashboard list composes only the rows in view

class DashboardJobTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun borrowerSeesTheirTasksAndOpensOne() {
        val dashboard = openDashboard()
        val texts = texts(dashboard)
        // stubs/backend/seed.json dashboard_items of loan-1 (the borrower's first active loan), under the greeting.
        assertTrue("shown: $texts", texts.containsAll(listOf("Welcome, Robin", "Your tasks", "Upload your W-2s", "Answer a few questions", "Loan progress")))

        click(dashboard, "Answer a few questions")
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
        click(dashboard, "All tasks")
        val texts = texts(dashboard)
        assertTrue("shown: $texts", "You'd be viewing: TODO" in texts)
    }

    /** Signs in as the borrower with the full (multi-loan) dashboard and opens the app from its launcher. */
    private fun openDashboard(): Activity {
        val app = RuntimeEnvironment.getApplication()
        Screens.setUp(app)
        Screens.signIn("dashboard@example.com", "password4")
        var activity = Screens.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        repeat(3) { if (activity !is TalreDorComposeActivity) activity = Screens.next(activity) ?: activity }
        repeat(4) { if ("Your tasks" !in texts(activity)) Screens.settle() }
        return activity
    }

    /** The compose roots' nodes, laid out first as compose's test rule does (Robolectric runs no layout pass by itself). */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        Screens.views(activity.window.decorView).filterIsInstance<RootForTest>()
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the clickable node that shows [text]. */
    private fun click(activity: Activity, text: String) {
        var node: SemanticsNode? = nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: error("no '$text' in ${texts(activity)}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle()
    }
}
