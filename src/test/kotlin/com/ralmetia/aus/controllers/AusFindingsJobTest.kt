package com.ralmetia.aus.controllers

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.loans.list.LoanListAdapter
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Issue 12: a loan officer opens a loan's AUS screen from its bottom sheet in the loans list and sees the
 * findings the server holds for each provider; running a provider that has not run orders it.
 */
@RunWith(AppTestRunner::class)
class AusFindingsJobTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.useBackendStandIn()
        // The company has AUS with both providers turned on (its settings, loaded after sign-in).
        val on = JsonPrimitive(true)
        backend.store.update("settings", mapOf("aus_setting" to JsonObject(mapOf("aus_enabled" to on, "du_enabled" to on, "lpa_enabled" to on, "view_du_findings_enabled" to on)))) { true }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun officerSeesTheLoansFindingsAndRunsTheProviderThatHasNotRun() {
        Screens.signIn("officer@example.com", "password2")
        // The app starts as Android starts it: the launcher loads the company's settings and opens the home screen.
        val app = RuntimeEnvironment.getApplication()
        Screens.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

        // From the loans list, the loan's bottom sheet offers AUS (the company has it on), which opens the AUS screen.
        val loans = Screens.start(Intent(app, LoanListActivity::class.java)) as FragmentActivity
        Screens.views(loans.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is LoanListAdapter }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Screens.settle()
        val sheet = loans.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().single()
        sheet.requireView().findViewById<View>(R.id.underwriting_action).performClick()
        val intent = shadowOf(loans).nextStartedActivity
        assertEquals(AUSActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(AUSActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            repeat(4) { if ("Aus risk assessment approve" !in texts(screen)) Screens.settle() }
            // DU's finished finding is shown under the providers' tabs; the toolbar names the borrowers.
            assertTrue("shown: ${texts(screen)}", texts(screen).containsAll(listOf(
                "Desktop Underwriter", "Loan Product Advisor", "Aus risk assessment approve", "Re-run DU", "Jane Doe & John Doe")))

            // LPA has not run for this loan: its tab offers to run it, which orders it from the server.
            click(screen, "Loan Product Advisor")
            assertTrue("shown: ${texts(screen)}", "LPA not run" in texts(screen))
            click(screen, "Run LPA")
            repeat(4) { if (lpaOrders().isEmpty()) Screens.settle() }
            assertEquals(listOf("RUNNING"), lpaOrders().map { (it["status"] as JsonPrimitive).content })
        } finally {
            controller.pause().stop().destroy()
        }
    }

    private fun lpaOrders() = backend.store.all("aus_findings").filter { it["loan_guid"] == JsonPrimitive("loan-1") && it["provider"] == JsonPrimitive("LPA") }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        Screens.views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    /** Clicks the clickable node that holds [text] (itself or through a child). */
    private fun click(activity: Activity, text: String) {
        val all = nodes(activity)
        val target = all.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && (listOf(n) + n.children).any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle()
    }
}
