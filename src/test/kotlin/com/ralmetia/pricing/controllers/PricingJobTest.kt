package com.ralmetia.pricing.controllers

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.loan.Loan
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.bool
import backend.str
import com.ralmetia.loans.client.app.R
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Issue 12: a loan officer opens pricing from a loan's bottom sheet, fills the company's pricing
 * search form and sees the products the pricing engine quotes for that loan amount.
 */
@RunWith(AppTestRunner::class)
class PricingJobTest : JobTest() {
    @Test
    fun officerSearchesPricesForALoanAndSeesTheQuotedProducts() {
        Screens.signIn("officer@example.com", "password2")
        // The launcher loads the company's pricing vendor (Program Finder) with its settings.
        Screens.startLauncher()

        val sheet = Screens.loanSheet()
        sheet.requireView().findViewById<TextView>(R.id.pricing_action).let { assertTrue(it.isShown); it.performClick() }
        val intent = shadowOf(sheet.requireActivity()).nextStartedActivity
        assertEquals(OBActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(OBActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            Screens.settle()
            // The search form asks for the loan amount; products above their limit are not quoted.
            Screens.views(screen.window.decorView).filterIsInstance<EditText>().single { it.isShown }.setText("600000")
            screen.findViewById<View>(R.id.finish_button).performClick()
            Screens.settleUntil(3) { fragment<OBQuoteFragment>(screen) != null }

            val shown = Screens.texts(screen)
            assertTrue("shown: $shown", shown.containsAll(listOf("Conventional 30 Year Fixed", "6.125%", "100.250", "Jumbo 30 Year Fixed", "6.875%")))
            assertTrue("shown: $shown", shown.none { it.startsWith("FHA") })

            // A rate (its product shown in full at the first tap) opens its scenario, named from the quote's details of its product.
            repeat(2) { Screens.tap(screen, "6.125%") }
            Screens.settleUntil(3) { fragment<OBScenarioFragment>(screen) != null }
            assertEquals("Conventional 30 Year Fixed", fragment<OBScenarioFragment>(screen)!!.requireView().findViewById<TextView>(R.id.ob_scenario_product_label).text.toString())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /**
     * Issue 28: with rate locking on and Optimal Blue as the company's pricing, the officer opens
     * pricing from a loan's sheet, picks a quoted rate for the loan and locks it: the lock reaches
     * the server and the success screen shows.
     */
    @Test
    fun officerLocksAQuotedRateForALoan() {
        backend.store.update("settings", mapOf("ob_setting" to buildJsonObject { put("rate_locking_enabled", true); put("push_updates_to_los_enabled", false) })) { true }
        backend.store.update("pricing", mapOf("vendor" to JsonPrimitive("OPTIMAL_BLUE"))) { true }
        // The officer's first loan has no rate locked yet.
        backend.store.update("loans", mapOf("rate_locked" to JsonPrimitive(false))) { it.str("guid") == "loan-1" }
        Screens.signIn("officer@example.com", "password2")
        Screens.startLauncher()

        val sheet = Screens.loanSheet()
        sheet.requireView().findViewById<TextView>(R.id.pricing_action).performClick()
        val intent = shadowOf(sheet.requireActivity()).nextStartedActivity
        val loanGuid = intent.getParcelableExtra<Loan>("abstract_loan_id")!!.guid
        val controller = Robolectric.buildActivity(OBActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            Screens.settleUntil(3) { fragment<OBQuoteFragment>(screen) != null }
            repeat(2) { Screens.tap(screen, "6.125%") }
            Screens.settleUntil(3) { fragment<OBScenarioFragment>(screen) != null }
            Screens.tap(screen, "Lock rate")
            Screens.settleUntil(3) { screen.findViewById<View>(R.id.ob_rate_lock_confirmation_confirm) != null }
            screen.findViewById<View>(R.id.ob_rate_lock_confirmation_confirm).performClick()
            Screens.settleUntil(4) { screen.findViewById<View>(R.id.ob_rate_lock_success_title) != null }

            assertEquals("Locked", screen.findViewById<TextView>(R.id.ob_rate_lock_success_title).text.toString())
            val lock = backend.store.all("rate_locks").single()
            assertEquals(listOf(loanGuid, "c30", "6.125"), listOf(lock.str("loan_guid"), lock.str("product_id"), lock.str("rate")))
            assertTrue(backend.store.findBy("loans", "guid", loanGuid)!!.bool("rate_locked"))
        } finally {
            controller.pause().stop().destroy()
        }
    }

    private inline fun <reified T : Fragment> fragment(screen: OBActivity): T? =
        screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()
}
