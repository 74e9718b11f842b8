package com.ralmetia.pricing.controllers

import android.content.Intent
import android.view.View
import android.widget.EditText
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
 * Issue 12: a loan officer opens pricing from a loan's bottom sheet, fills the company's pricing
 * search form and sees the products the pricing engine quotes for that loan amount.
 */
@RunWith(AppTestRunner::class)
class PricingJobTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.useBackendStandIn()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun officerSearchesPricesForALoanAndSeesTheQuotedProducts() {
        Screens.signIn("officer@example.com", "password2")
        // The launcher loads the company's pricing vendor (Program Finder) with its settings.
        val app = RuntimeEnvironment.getApplication()
        Screens.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

        val loans = Screens.start(Intent(app, LoanListActivity::class.java)) as FragmentActivity
        Screens.views(loans.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is LoanListAdapter }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Screens.settle()
        val sheet = loans.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().single()
        sheet.requireView().findViewById<TextView>(R.id.pricing_action).let { assertTrue(it.isShown); it.performClick() }
        val intent = shadowOf(loans).nextStartedActivity
        assertEquals(OBActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(OBActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            Screens.settle()
            // The search form asks for the loan amount; products above their limit are not quoted.
            Screens.views(screen.window.decorView).filterIsInstance<EditText>().single { it.isShown }.setText("600000")
            screen.findViewById<View>(R.id.finish_button).performClick()
            repeat(3) { if (screen.supportFragmentManager.fragments.none { f -> f.childFragmentManager.fragments.any { it is OBQuoteFragment } }) Screens.settle() }

            val shown = Screens.views(screen.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
            assertTrue("shown: $shown", shown.containsAll(listOf("Conventional 30 year fixed", "6.125%", "100.250", "Jumbo 30 year fixed", "6.875%")))
            assertTrue("shown: $shown", shown.none { it.startsWith("FHA") })
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
