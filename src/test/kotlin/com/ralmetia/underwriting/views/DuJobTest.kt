package com.ralmetia.underwriting.views

import android.view.View
import android.widget.Button
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loans.client.app.R
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A loan officer opens a loan's Desktop Underwriter screen from its bottom sheet in the
 * loans list; the loan has no DU findings yet, so the screen offers to run DU, and running it
 * starts a request on the server that the screen then follows.
 */
@RunWith(AppTestRunner::class)
class DuJobTest : JobTest() {
    @Before
    fun turnDuOn() {
        // The company has DU turned on, without the newer AUS screen (its settings, loaded after sign-in).
        val on = JsonPrimitive(true)
        backend.store.update("settings", mapOf("aus_setting" to JsonObject(mapOf("aus_enabled" to JsonPrimitive(false), "du_enabled" to on, "lpa_enabled" to JsonPrimitive(false), "view_du_findings_enabled" to on)))) { true }
    }

    @Test
    fun officerRunsDuForALoanWithoutFindings() {
        Screens.signIn("officer@example.com", "password2")

        // The app starts as Android starts it: the launcher loads the company's settings and opens the home screen.
        Screens.launchSignedIn()
        // From the loans list, the loan's bottom sheet offers DU, which opens the DU screen.
        val sheet = Screens.loanSheet()
        sheet.requireView().findViewById<View>(R.id.underwriting_action).performClick()
        val intent = shadowOf(sheet.requireActivity()).nextStartedActivity
        assertEquals(AUSActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(AUSActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            fun shown() = Screens.texts(screen)
            // The loan's DU status comes from the server.
            Screens.settleUntil(12) { shown().containsAll(listOf("Desktop Underwriter", "AUS not run yet", "Run DU")) }
            assertTrue("shown: ${shown()}", shown().containsAll(listOf("Desktop Underwriter", "AUS not run yet", "Run DU")))
            // The bar's back button is a button of its own size beside the title.
            val back = Screens.onScreen(screen.findViewById(R.id.aus_toolbar_navigation))!!
            val title = Screens.onScreen(screen.findViewById(R.id.aus_toolbar_title))!!
            assertTrue("back $back, title $title", back.width() < title.width() && back.right <= title.left && back.top < title.bottom && title.top < back.bottom)

            Screens.views(screen.window.decorView).filterIsInstance<Button>().single { it.isShown && it.text == "Run DU" }.performClick()
            Screens.settleUntil(12) { backend.store.all("aus_requests").isNotEmpty() && "AUS requested" in shown() }
            val requests = backend.store.all("aus_requests")
            assertEquals(listOf(JsonPrimitive("loan-1") to JsonPrimitive("RUNNING")), requests.map { it["loan_guid"] to it["state"] })
            assertTrue("shown: ${shown()}", "AUS requested" in shown())
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
