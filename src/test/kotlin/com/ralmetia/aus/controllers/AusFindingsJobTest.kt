package com.ralmetia.aus.controllers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loans.client.app.R
import com.ralmetia.pdf.TEMPpdfViewerActivity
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
 * A loan officer opens a loan's AUS screen from its bottom sheet in the loans list and sees the
 * findings the server holds for each provider; running a provider that has not run orders it.
 */
@RunWith(AppTestRunner::class)
class AusFindingsJobTest : JobTest() {
    @Before
    fun turnAusOn() {
        // The company has AUS with both providers turned on (its settings, loaded after sign-in).
        val on = JsonPrimitive(true)
        backend.store.update("settings", mapOf("aus_setting" to JsonObject(mapOf("aus_enabled" to on, "du_enabled" to on, "lpa_enabled" to on, "view_du_findings_enabled" to on)))) { true }
    }

    @Test
    fun officerSeesTheLoansFindingsAndRunsTheProviderThatHasNotRun() {
        Screens.signIn("officer@example.com", "password2")
        // DU ran on this loan once before (a month earlier), with the same result.
        val du = backend.store.findBy("aus_findings", "guid", "aus-finding-1")!!
        backend.store.insert("aus_findings", JsonObject(du + mapOf("guid" to JsonPrimitive("aus-finding-0"), "submissionAt" to JsonPrimitive("2026-11-01T16:30:00Z"))))
        // The app starts as Android starts it: the launcher loads the company's settings and opens the home screen.
        Screens.startLauncher()

        // From the loans list, the loan's bottom sheet offers AUS (the company has it on), which opens the AUS screen.
        val sheet = Screens.loanSheet()
        sheet.requireView().findViewById<View>(R.id.underwriting_action).performClick()
        val intent = shadowOf(sheet.requireActivity()).nextStartedActivity
        assertEquals(AUSActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(AUSActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            // DU's finished finding is shown under the providers' tabs; the toolbar names the borrowers (a load of its own).
            Screens.settleUntil(12) { Screens.texts(screen).containsAll(listOf("Approve", "Jane Doe & John Doe")) }
            assertTrue("shown: ${Screens.texts(screen)}", Screens.texts(screen).containsAll(listOf(
                "Desktop Underwriter", "Loan Product Advisor", "Approve", "Purchase price", "Re-run DU", "Jane Doe & John Doe")))

            // The finding's full report opens in the PDF viewer, its two pages shown.
            Screens.tap(screen, "View full report")
            val report = Screens.next(screen)!!
            assertEquals(TEMPpdfViewerActivity::class.java, report.javaClass)
            val pages = report.findViewById<RecyclerView>(R.id.pdf_pages)
            Screens.settleUntil { pages.adapter?.itemCount == 2 }
            assertEquals(2, pages.adapter?.itemCount)
            assertTrue(pages.getChildAt(0).isShown)

            // LPA has not run for this loan: its tab offers to run it, which orders it from the server.
            Screens.tap(screen, "Loan Product Advisor")
            assertTrue("shown: ${Screens.texts(screen)}", Screens.texts(screen).containsAll(listOf("LPA not run", "LPA findings show here once LPA has run.")))
            Screens.tap(screen, "Run LPA")
            Screens.settleUntil(12) { lpaOrders().isNotEmpty() }
            assertEquals(listOf("RUNNING"), lpaOrders().map { (it["status"] as JsonPrimitive).content })

            // A previous DU run opens from DU's previous reports; its detail shows the finding's card once.
            listOf("Desktop Underwriter", "View previous reports", "Run").forEach { Screens.tap(screen, it) }
            fun cards() = Screens.texts(screen).count { it == "Purchase price" }
            Screens.settleUntil { cards() == 1 }
            assertEquals("shown: ${Screens.texts(screen)}", 1, cards())

            // Back on DU's finished summary, "Re-run DU" orders DU again from the server.
            repeat(2) { screen.onBackPressed(); Screens.settle() }
            Screens.tap(screen, "Re-run DU")
            Screens.settleUntil(12) { duRuns().isNotEmpty() }
            assertEquals(1, duRuns().size)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    private fun duRuns() = backend.store.all("aus_findings").filter { it["provider"] == JsonPrimitive("DU") && it["status"] == JsonPrimitive("RUNNING") }

    private fun lpaOrders() = backend.store.all("aus_findings").filter { it["loan_guid"] == JsonPrimitive("loan-1") && it["provider"] == JsonPrimitive("LPA") }
}
