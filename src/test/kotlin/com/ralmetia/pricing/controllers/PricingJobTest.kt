package com.ralmetia.pricing.controllers

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.loan.Loan
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.bool
import backend.str
import com.ralmetia.loans.client.app.R
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.Instant

/**
 * A loan officer opens pricing from a loan's bottom sheet, fills the company's pricing
 * search form and sees the products the pricing engine quotes for that loan amount.
 */
@RunWith(AppTestRunner::class)
class PricingJobTest : JobTest() {
    @Test
    fun officerSearchesPricesForALoanAndSeesTheQuotedProducts() {
        Screens.signIn("officer@example.com", "password2")
        // The launcher loads the company's pricing vendor (Program Finder) with its settings.
        Screens.launchSignedIn()

        val sheet = Screens.loanSheet()
        sheet.requireView().findViewById<TextView>(R.id.pricing_action).let { assertTrue(it.isShown); it.performClick() }
        val intent = shadowOf(sheet.requireActivity()).nextStartedActivity
        assertEquals(OBActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(OBActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            // The search form asks for the loan amount (the company's form, from the server); products above their limit are not quoted.
            Screens.settleUntil(12) { Screens.views(screen.window.decorView).any { it is EditText && it.isShown } }
            Screens.views(screen.window.decorView).filterIsInstance<EditText>().single { it.isShown }.setText("600000")
            screen.findViewById<View>(R.id.finish_button).performClick()
            Screens.settleUntil(12) { fragment<OBQuoteFragment>(screen) != null }

            val shown = Screens.texts(screen)
            assertTrue("shown: $shown", shown.containsAll(listOf("Conventional 30 Year Fixed", "6.125%", "100.250", "Jumbo 30 Year Fixed", "6.875%")))
            assertTrue("shown: $shown", shown.none { it.startsWith("FHA") })
            // Each of the three column pickers over the quote shows on screen.
            listOf(R.id.ob_field_spinner1, R.id.ob_field_spinner2, R.id.ob_field_spinner3).forEach { assertTrue(Screens.onScreen(screen.findViewById(it)) != null) }
            // The products left out, with why.
            Screens.tap(screen, "View ineligible products")
            Screens.settleUntil(12) { "FHA 30 Year Fixed" in Screens.texts(screen) }
            assertTrue("shown: ${Screens.texts(screen)}", "LOAN AMOUNT OVER THE LIMIT OF \$498,257" in Screens.texts(screen))
            screen.onBackPressed()
            Screens.settleUntil(12) { fragment<OBQuoteFragment>(screen) != null }

            // A rate (its product shown in full at the first tap) opens its scenario, named from the quote's details of its product.
            repeat(2) { Screens.tap(screen, "6.125%") }
            Screens.settleUntil(12) { fragment<OBScenarioFragment>(screen) != null }
            assertEquals("Conventional 30 Year Fixed", fragment<OBScenarioFragment>(screen)!!.requireView().findViewById<TextView>(R.id.ob_scenario_product_label).text.toString())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /**
     * With rate locking on and Optimal Blue as the company's pricing, the officer opens
     * pricing from a loan's sheet, picks a quoted rate for the loan and locks it: the lock reaches
     * the server and the success screen shows.
     * The quote lists the products the search left out and why; the lock first asks the
     * company's compliance questions, whose answers reach the server; the lock runs for its lock
     * period, which the loan's sheet and the lock's details then show.
     */
    @Test
    fun officerLocksAQuotedRateForALoan() {
        backend.store.update("settings", mapOf("ob_setting" to buildJsonObject { put("rate_locking_enabled", true); put("push_updates_to_los_enabled", false) })) { true }
        backend.store.update("pricing", mapOf("vendor" to JsonPrimitive("OPTIMAL_BLUE"))) { true }
        // The officer's first loan has no rate locked yet; its amount is over FHA's limit.
        backend.store.update("loans", mapOf("rate_locked" to JsonPrimitive(false), "loan_amount" to JsonPrimitive(600000))) { it.str("guid") == "loan-1" }
        Screens.signIn("officer@example.com", "password2")
        Screens.launchSignedIn()

        val sheet = Screens.loanSheet()
        sheet.requireView().findViewById<TextView>(R.id.pricing_action).performClick()
        val intent = shadowOf(sheet.requireActivity()).nextStartedActivity
        val loanGuid = intent.getParcelableExtra<Loan>("abstract_loan_id")!!.guid
        val controller = Robolectric.buildActivity(OBActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            Screens.settleUntil(12) { fragment<OBQuoteFragment>(screen) != null }
            // The products the search left out: FHA's limit is under the loan's amount.
            Screens.tap(screen, "View ineligible products")
            Screens.settleUntil(12) { "FHA 30 Year Fixed" in Screens.texts(screen) }
            assertTrue("shown: ${Screens.texts(screen)}", Screens.texts(screen).containsAll(listOf(
                "Ineligible products", "LOAN AMOUNT OVER THE LIMIT OF \$498,257", "FHA 30 Year Fixed")))
            screen.onBackPressed()
            Screens.settleUntil(12) { fragment<OBQuoteFragment>(screen) != null }
            repeat(2) { Screens.tap(screen, "6.125%") }
            Screens.settleUntil(12) { fragment<OBScenarioFragment>(screen) != null }
            Screens.tap(screen, "Lock rate")
            // The compliance questions: the borrower will live in the property.
            fun questions() = Screens.views(screen.window.decorView).filterIsInstance<SwitchCompat>().filter { it.isShown }
            Screens.settleUntil(12) { fragment<OBComplianceQuestionsFragment>(screen) != null && questions().size == 2 }
            // The form's own header (close, Save) is not shown: the rate lock's screen leads.
            assertTrue(fragment<OBComplianceQuestionsFragment>(screen)!!.requireView().findViewById<View>(R.id.header).visibility == View.GONE)
            questions().single { it.hint == "The borrower will live in the property (No)" }.performClick()
            screen.findViewById<View>(R.id.finish_button).performClick()
            Screens.settleUntil(12) { screen.findViewById<View>(R.id.ob_rate_lock_confirmation_confirm) != null }
            screen.findViewById<View>(R.id.ob_rate_lock_confirmation_confirm).performClick()
            Screens.settleUntil(12) { screen.findViewById<View>(R.id.ob_rate_lock_success_title) != null }

            assertEquals("Locked", screen.findViewById<TextView>(R.id.ob_rate_lock_success_title).text.toString())
            val lock = backend.store.all("rate_locks").single()
            assertEquals(listOf(loanGuid, "c30", "6.125"), listOf(lock.str("loan_guid"), lock.str("product_id"), lock.str("rate")))
            assertTrue(backend.store.findBy("loans", "guid", loanGuid)!!.bool("rate_locked"))
            val answers = backend.store.findBy("ob_compliance_answers", "loan_guid", loanGuid)!!["answers"] as JsonObject
            assertEquals("1", answers.str("primary_residence"))
            // The lock runs for its 30 days.
            val expiry = Instant.parse(backend.store.findBy("loans", "guid", loanGuid)!!.str("rate_expiration_time"))
            assertEquals(30L, Duration.between(Instant.now(), expiry).plusMinutes(5).toDays())
        } finally {
            controller.pause().stop().destroy()
        }

        // A lock the server refuses (its search expired) offers "View scenarios only", which opens the pricing form with the loan's amount.
        val refusedController = Robolectric.buildActivity(OBActivity::class.java, intent).setup()
        try {
            val refused = refusedController.get()
            listOf("6.125%", "6.125%", "Lock rate").forEach { Screens.tap(refused, it) }
            Screens.settleUntil(12) { fragment<OBComplianceQuestionsFragment>(refused) != null }
            refused.findViewById<View>(R.id.finish_button).performClick()
            Screens.settleUntil(12) { refused.findViewById<View>(R.id.ob_rate_lock_confirmation_confirm) != null }
            backend.store.delete("pricing_searches") { true }
            refused.findViewById<View>(R.id.ob_rate_lock_confirmation_confirm).performClick()
            Screens.settleUntil(12) { "Expired search" in Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView) }
            Screens.tap(ShadowDialog.getLatestDialog().window!!.decorView, "View scenarios only")
            fun amount() = Screens.views(refused.window.decorView).filterIsInstance<EditText>().singleOrNull { it.isShown }
            Screens.settleUntil(12) { fragment<OBSearchFragment>(refused) != null && amount() != null }
            assertTrue(amount()?.text.toString(), amount()!!.text.filter(Char::isDigit).startsWith("600000"))
            // Its Finish quotes the scenarios of the amount typed: under FHA's limit, FHA's rates among them.
            amount()!!.setText("450000")
            refused.findViewById<View>(R.id.finish_button).performClick()
            Screens.settleUntil(12) { fragment<OBQuoteFragment>(refused) != null && "FHA 30 Year Fixed" in Screens.texts(refused) }
            assertTrue("shown: ${Screens.texts(refused)}", Screens.texts(refused).containsAll(listOf("Conventional 30 Year Fixed", "6.125%", "FHA 30 Year Fixed", "5.875%")))
        } finally {
            refusedController.pause().stop().destroy()
        }

        // The loan's sheet tells the days left; its pricing opens the lock's details with the expiry.
        val locked = Screens.loanSheet()
        val status = locked.requireView().findViewById<TextView>(R.id.rate_lock_status)
        assertTrue(status.text.toString(), status.isShown && status.text.matches(Regex("(29|30) days remaining")))
        locked.requireView().findViewById<TextView>(R.id.pricing_action).performClick()
        val details = shadowOf(locked.requireActivity()).nextStartedActivity
        val expires = details.getStringExtra("RATE_EXPIRATION_DATE")!!
        val detailsController = Robolectric.buildActivity(OBActivity::class.java, details).setup()
        try {
            Screens.settleUntil(12) { expires in Screens.texts(detailsController.get()) }
            assertTrue("shown: ${Screens.texts(detailsController.get())}", expires.isNotBlank() && expires in Screens.texts(detailsController.get()))
        } finally {
            detailsController.pause().stop().destroy()
        }
    }

    private inline fun <reified T : Fragment> fragment(screen: OBActivity): T? =
        screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()
}
