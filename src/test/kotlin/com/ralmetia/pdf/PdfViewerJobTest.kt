package com.ralmetia.pdf

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loans.client.app.R
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The officer opens an appraisal's report from the loan's appraisals; the PDF viewer
 * downloads it and pages through it. A file that is not a PDF is not shown.
 */
@RunWith(AppTestRunner::class)
class PdfViewerJobTest : JobTest() {
    @Test
    fun theAppraisalReportOpensAndPagesThrough() {
        val viewer = openReport(pdf(pages = 2))
        assertEquals(PdfViewerActivity::class.java, viewer.javaClass)
        // The page (and its index) shows once the report is downloaded.
        Screens.settleUntil(12) { viewer.findViewById<TextView?>(R.id.pdf_page_index)?.isShown == true }
        val index = viewer.findViewById<TextView>(R.id.pdf_page_index)
        assertEquals("Page 1 of 2", index.text.toString())
        // The top bar, the page and the prev / index / next bar all lie inside the window.
        val window = viewer.window.decorView.height
        listOf(R.id.goBackButton, R.id.screenTitle, R.id.pdf_image_view, R.id.pdf_page_index, R.id.pdf_next).map { viewer.findViewById<View>(it) }
            .forEach { assertTrue("${it.resources.getResourceEntryName(it.id)}: ${Screens.onScreen(it)}", Screens.onScreen(it)?.let { r -> r.height() > 0 && r.bottom <= window } == true) }

        viewer.findViewById<View>(R.id.pdf_next).performClick()
        assertEquals("Page 2 of 2", index.text.toString())
        assertFalse(viewer.findViewById<View>(R.id.pdf_next).isShown)
        assertTrue(viewer.findViewById<View>(R.id.pdf_prev).isShown)
    }

    @Test
    fun aReportThatIsNotAPdfIsNotShown() {
        val viewer = openReport("<html>Report</html>")
        Screens.settleUntil(12) { viewer.isFinishing } // once the download is read
        assertTrue(viewer.isFinishing)
        // With the document's address at hand, the viewer hands it to the browser instead.
        val browser = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString, browser.dataString!!.endsWith("/app_api/v1/view_doc/appraisal/appraisal-event-3"))
    }

    /** The server holds [content] as the appraisal's report; the officer taps the report's event among the loan's appraisals. */
    private fun openReport(content: String): Activity {
        backend.store.insert("doc_files", JsonObject(mapOf("name" to JsonPrimitive("appraisal-report-1.pdf"), "content" to JsonPrimitive(content))))
        Screens.signIn("officer@example.com", "password2")
        val sheet = Screens.loanSheet()
        Screens.views(sheet.requireView()).single { it.id == R.id.appraisals_action }.performClick()
        val appraisals = Screens.next(sheet.requireActivity())!!
        val events = Screens.views(appraisals.window.decorView).filterIsInstance<ExpandableListView>().single()
        Screens.settleUntil(12) { "Appraisal report delivered" in Screens.texts(events) } // the loan's appraisals, from the server
        val report = (0 until events.childCount).single { i -> "Appraisal report delivered" in Screens.texts(events.getChildAt(i)) }
        events.performItemClick(events.getChildAt(report), report, events.getItemIdAtPosition(report))
        return Screens.next(appraisals)!!
    }

    /** A PDF of [pages] empty letter-size pages, as a server sends it. */
    private fun pdf(pages: Int): String {
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [${(0 until pages).joinToString(" ") { "${it + 3} 0 R" }}] /Count $pages >>") +
            List(pages) { "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >>" }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString()
    }
}
