package com.ralmetia.underwriting.views

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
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
 * Issue 12: a loan officer opens a loan's Desktop Underwriter screen from its bottom sheet in the
 * loans list; the loan has no DU findings yet, so the screen offers to run DU, and running it
 * starts a request on the server that the screen then follows.
 */
@RunWith(AppTestRunner::class)
class DuJobTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.useBackendStandIn()
        // The company has DU turned on, without the newer AUS screen (its settings, loaded after sign-in).
        val on = JsonPrimitive(true)
        backend.store.update("settings", mapOf("aus_setting" to JsonObject(mapOf("aus_enabled" to JsonPrimitive(false), "du_enabled" to on, "lpa_enabled" to JsonPrimitive(false), "view_du_findings_enabled" to on)))) { true }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun officerRunsDuForALoanWithoutFindings() {
        Screens.signIn("officer@example.com", "password2")

        // The app starts as Android starts it: the launcher loads the company's settings and opens the home screen.
        val app = RuntimeEnvironment.getApplication()
        Screens.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // From the loans list, the loan's bottom sheet offers DU, which opens the DU screen.
        val loans = Screens.start(Intent(app, LoanListActivity::class.java)) as FragmentActivity
        Screens.views(loans.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is LoanListAdapter }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Screens.settle()
        loans.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().single()
            .requireView().findViewById<View>(R.id.underwriting_action).performClick()
        val intent = shadowOf(loans).nextStartedActivity
        assertEquals(AUSActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(AUSActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            fun shown() = Screens.views(screen.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
            Screens.settle()
            assertTrue("shown: ${shown()}", shown().containsAll(listOf("Desktop Underwriter", "AUS not run yet", "Run DU")))

            Screens.views(screen.window.decorView).filterIsInstance<Button>().single { it.isShown && it.text == "Run DU" }.performClick()
            Screens.settle()
            val requests = backend.store.all("aus_requests")
            assertEquals(listOf(JsonPrimitive("loan-1") to JsonPrimitive("RUNNING")), requests.map { it["loan_guid"] to it["state"] })
            assertTrue("shown: ${shown()}", "AUS requested" in shown())
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
