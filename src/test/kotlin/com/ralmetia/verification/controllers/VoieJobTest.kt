package com.ralmetia.verification.controllers

import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.loan.Loan
import app.loan.LoanType
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.bool
import com.ralmetia.loans.client.AppResources.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.fakes.RoboMenuItem

/** Issue 12: a loan officer opens a loan's income and employment verification, sees the borrower's ready report from the server and approves it. */
@RunWith(AppTestRunner::class)
class VoieJobTest : JobTest() {
    @Test
    fun officerSeesTheBorrowersVerifiedEmployerAndIncome() {
        Screens.signIn("officer@example.com", "password2")

        // The intent the loan's bottom sheet builds for its VOIE action.
        val screen = Screens.start(Intent(app, VOIEActivity::class.java)
            .putExtra("VOIE_LOAN_ID", Loan(LoanType.LOAN, "loan-1")))

        fun shown() = Screens.texts(screen)
        Screens.settleUntil(12) { "Acme Logistics" in shown() }
        // One tab per borrower; the borrower's page shows the report's employer and verified monthly income.
        assertTrue("shown: ${shown()}", shown().containsAll(listOf("Jane Doe", "John Doe", "Acme Logistics")))
        assertTrue("shown: ${shown()}", shown().any { "8,250" in it })

        // The report's menu opens its refresh sheet, with the borrower's call row.
        val page = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VOIEPageFragment>().first { it.isResumed }
        page.onOptionsItemSelected(RoboMenuItem(R.id.voie_menu))
        Screens.settle()
        val sheet = page.childFragmentManager.fragments.filterIsInstance<VOIEReportRefreshBottomSheet>().single()
        val sheetView = sheet.dialog!!.window!!.decorView
        assertTrue(Screens.texts(sheetView).contains("Call Jane Doe"))
        // Each row the sheet shows lies on screen with its label in it, and takes a tap.
        val rows = listOf(R.id.voie_call_button, R.id.voie_chat_button, R.id.voie_refresh_button, R.id.voie_sms_button)
            .map { sheetView.findViewById<ViewGroup>(it) }.filter { it.isShown }
        assertTrue(rows.isNotEmpty())
        rows.forEach { row ->
            assertTrue(row.hasOnClickListeners() && (Screens.onScreen(row)?.height() ?: 0) > 0)
            assertTrue(Screens.texts(row).any { it.isNotBlank() })
        }
        assertTrue("Call Jane Doe" in Screens.texts(sheetView.findViewById<ViewGroup>(R.id.voie_call_button)))
        sheet.dismiss()

        // Approving the report approves the borrower's order in the stand-in.
        Screens.tap(screen, "View report")
        Screens.tap(screen, "Approve")
        Screens.settleUntil { backend.store.findBy("voie_orders", "guid", "voie-order-1")!!.bool("reportApproved") }
        assertTrue(backend.store.findBy("voie_orders", "guid", "voie-order-1")!!.bool("reportApproved"))
    }
}
