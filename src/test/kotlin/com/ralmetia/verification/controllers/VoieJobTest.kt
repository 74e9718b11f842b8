package com.ralmetia.verification.controllers

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.loan.Loan
import app.loan.LoanDoc
import app.loan.LoanType
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.bool
import backend.str
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.pdf.PdfViewerFragmentNew
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.fakes.RoboMenuItem

/** A loan officer opens a loan's income and employment verification, sees the borrower's ready report from the server and approves it; a co-borrower's payroll and paystub reports open from the view-report sheet. */
@RunWith(AppTestRunner::class)
class VoieJobTest : JobTest() {
    @Test
    fun officerSeesTheBorrowersVerifiedEmployerAndIncome() {
        Screens.signIn("officer@example.com", "password2")
        // The co-borrower's two reports, each with its document (loan-1's doc-1 and doc-3).
        for ((type, doc) in listOf("PAYROLL" to "doc-1", "PAYSTUB" to "doc-3")) backend.store.insert("voie_orders", buildJsonObject {
            put("loan_guid", "loan-1"); put("borrower_type", "CO_BORROWER"); put("orderType", type); put("loanDocGuid", doc)
            put("isRefreshing", false); put("reportReady", true); put("reportApproved", false); put("reportReadyAt", "2026-11-26T12:00:00Z"); put("updatedAt", "2026-11-26T12:00:00Z")
            put("report", buildJsonObject { put("reportId", "R-$type"); put("employers", buildJsonArray { add(buildJsonObject { put("employerName", "Acme Logistics"); put("grossMonthlyIncome", 2000.0); put("confidence", 100) }) }) })
        })

        // The intent the loan's bottom sheet builds for its VOIE action.
        val screen = Screens.start(Intent(app, VOIEActivity::class.java)
            .putExtra("VOIE_LOAN_ID", Loan(LoanType.LOAN, "loan-1"))) as FragmentActivity

        fun shown() = Screens.texts(screen)
        Screens.settleUntil(12) { "Acme Logistics" in shown() }
        // One tab per borrower; the borrower's page shows the report's employer and verified monthly income.
        assertTrue("shown: ${shown()}", shown().containsAll(listOf("Jane Doe", "John Doe", "Acme Logistics")))
        assertTrue("shown: ${shown()}", shown().any { "8,250" in it })
        // Each tab reads the borrower's role over his name, beside his avatar.
        val tabs = screen.findViewById<View>(R.id.voie_tabs)
        assertTrue(rect(tabs, "Borrower").bottom <= rect(tabs, "Jane Doe").top && rect(tabs, "Co-borrower").bottom <= rect(tabs, "John Doe").top)

        // The report's menu opens its refresh sheet, with the borrower's call row.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<VOIEPageFragment>().first { it.isResumed }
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

        // The income sources' header reads above its list.
        assertTrue(rect(page.requireView(), "1 income source").bottom <= rect(page.requireView(), "Acme Logistics").top)

        // Approving the report approves the borrower's order in the stand-in.
        Screens.tap(page.requireView(), "Approve report")
        Screens.tap(screen, "Approve")
        Screens.settleUntil { backend.store.findBy("voie_orders", "guid", "voie-order-1")!!.bool("reportApproved") }
        assertTrue(backend.store.findBy("voie_orders", "guid", "voie-order-1")!!.bool("reportApproved"))

        // The co-borrower's payroll and paystub reports: View report opens the sheet of both, and its paystub row opens that report's document.
        screen.findViewById<ViewPager2>(R.id.voie_pager).currentItem = 1
        Screens.settleUntil { screen.supportFragmentManager.fragments.filterIsInstance<VOIEPageFragment>().any { it.isResumed && it !== page } }
        val coPage = screen.supportFragmentManager.fragments.filterIsInstance<VOIEPageFragment>().first { it.isResumed && it !== page }
        Screens.tap(coPage.requireView(), "View report")
        val viewSheet = coPage.childFragmentManager.fragments.filterIsInstance<VOIEViewReportBottomSheet>().single()
        val viewSheetView = viewSheet.dialog!!.window!!.decorView
        assertTrue(Screens.texts(viewSheetView).containsAll(listOf("Payroll report", "Paystub report")))
        Screens.tap(viewSheetView, "Paystub report")
        Screens.settleUntil { coPage.childFragmentManager.fragments.any { it is PdfViewerFragmentNew } }
        assertEquals("doc-3", coPage.childFragmentManager.fragments.filterIsInstance<PdfViewerFragmentNew>().single().requireArguments().getParcelable<LoanDoc>("loan_doc")!!.guid)
        assertFalse(viewSheet.isAdded)
    }

    /** The borrower's newest report is ready but has no document yet; View report opens the older report's document. */
    @Test
    fun viewReportOpensTheOlderOrdersDocument() {
        Screens.signIn("officer@example.com", "password2")
        backend.store.update("voie_orders", mapOf("loanDocGuid" to JsonPrimitive("doc-1"))) { it.str("guid") == "voie-order-1" }
        backend.store.insert("voie_orders", buildJsonObject {
            put("loan_guid", "loan-1"); put("borrower_type", "BORROWER"); put("orderType", "VOIE"); put("isRefreshing", false); put("reportReady", true)
            put("reportApproved", false); put("reportReadyAt", "2026-11-27T12:00:00Z"); put("updatedAt", "2026-11-27T12:00:00Z")
        })
        val screen = Screens.start(Intent(app, VOIEActivity::class.java).putExtra("VOIE_LOAN_ID", Loan(LoanType.LOAN, "loan-1"))) as FragmentActivity
        fun page() = screen.supportFragmentManager.fragments.filterIsInstance<VOIEPageFragment>().firstOrNull { it.isResumed }
        Screens.settleUntil(12) { page()?.childFragmentManager?.fragments?.any { it is VOIEReportFragment } == true }
        val page = page()!!
        Screens.tap(page.requireView(), "View report")
        Screens.settleUntil { page.childFragmentManager.fragments.any { it is PdfViewerFragmentNew } }
        assertEquals("doc-1", page.childFragmentManager.fragments.filterIsInstance<PdfViewerFragmentNew>().single().requireArguments().getParcelable<LoanDoc>("loan_doc")!!.guid)
    }

    private fun rect(root: View, text: String): Rect =
        Screens.onScreen(Screens.views(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text })!!
}
