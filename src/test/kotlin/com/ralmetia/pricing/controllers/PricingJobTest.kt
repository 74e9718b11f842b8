package com.ralmetia.pricing.controllers

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loans.client.app.R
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
            Screens.settleUntil(3) { screen.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is OBQuoteFragment } } }

            val shown = Screens.texts(screen)
            assertTrue("shown: $shown", shown.containsAll(listOf("Conventional 30 year fixed", "6.125%", "100.250", "Jumbo 30 year fixed", "6.875%")))
            assertTrue("shown: $shown", shown.none { it.startsWith("FHA") })
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
