package com.ralmetia.loans.client.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.loans.ui.RequestsAdapter
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.scanner.controllers.RequestDocumentDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The screens a loan's sheet opens (the officer taps the loan in the loans list, then one
 * of the sheet's actions), each showing that loan's data from the server.
 */
@RunWith(AppTestRunner::class)
class LoanActionsJobTest : JobTest() {
    @Test
    fun requestedDocumentsShowTheLoansFolders() {
        val docs = opened(R.id.requested_docs_action, NewMyLoanActivity::class.java)
        Screens.settleUntil(12) { Screens.texts(docs).containsAll(listOf("Pay Stubs", "Bank Statements")) }
        val shown = Screens.texts(docs)
        assertTrue("shown: $shown", shown.containsAll(listOf("Requested Documents", "Pay Stubs", "incomplete - The last 30 days", "Bank Statements")))
        // Each folder's row is as tall as its content (the first two on screen, the third under them), its title above its status.
        val titles = Screens.views(docs.window.decorView).filter { it.id == R.id.todoText && it.isShown }
        assertEquals(listOf("Pay Stubs", "Bank Statements", "W-2s"), titles.map { (it as TextView).text.toString() })
        titles.take(2).forEach { title ->
            val status = (title.parent as View).findViewById<View>(R.id.sub_title)
            assertTrue(Screens.onScreen(title) != null && Screens.onScreen(status) != null && Screens.onScreen(title)!!.bottom <= Screens.onScreen(status)!!.top)
        }
        // The officer's tasks count the loan's three folders (one complete) and list each folder (its name under its message); the sheet's rows say what they open.
        val sheet = Screens.loanSheet()
        Screens.settleUntil(12) { "1/3" in Screens.texts(sheet.requireView()) }
        assertTrue("shown: ${Screens.texts(sheet.requireView())}", Screens.texts(sheet.requireView()).containsAll(listOf("Your tasks", "1/3", "Loan amount", "View requested documents")))
        sheet.requireView().findViewById<View>(R.id.servicer_tasks_action).performClick()
        val tasks = Screens.next(sheet.requireActivity())!!
        assertEquals(RequestedDocsActivity::class.java, tasks.javaClass)
        Screens.settleUntil(12) { "Pay Stubs" in Screens.texts(tasks) }
        assertTrue("shown: ${Screens.texts(tasks)}", Screens.texts(tasks).containsAll(listOf("Pay Stubs", "The last 30 days")))
        assertEquals("Your tasks", tasks.findViewById<TextView>(R.id.title_text).text.toString())
        // Opened for the loan (as its details do), "Request a document", a name, Send request: the request is listed, its name its title (it has no message).
        val loanDocs = Screens.start(Intent(tasks.intent).putExtra("FOR_CURRENT_USER_PARAM", false)) as FragmentActivity
        Screens.settleUntil(12) { "Pay Stubs" in Screens.texts(loanDocs) }
        fun request(name: String) {
            Screens.views(loanDocs.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is RequestsAdapter }.apply { scrollToPosition(adapter!!.itemCount - 1) }
            Screens.tap(loanDocs, "Request a document")
            val chooser = loanDocs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DocTypeChooser>().last().requireDialog() as AlertDialog
            chooser.findViewById<EditText>(R.id.doc_name_text).setText(name)
            Screens.tap(chooser.getButton(AlertDialog.BUTTON_POSITIVE))
            Screens.settle()
            val request = loanDocs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<RequestDocumentDialog>().last().requireDialog() as AlertDialog
            Screens.tap(request.getButton(AlertDialog.BUTTON_POSITIVE))
            Screens.settleUntil { name in Screens.texts(loanDocs) }
        }
        request("Gift letter")
        val listed = Screens.views(loanDocs.window.decorView).filter { it.id == R.id.todoText && it.isShown }.map { (it as TextView).text.toString() }
        assertTrue("titles: $listed", "Gift letter" in listed && "" !in listed && "Gift letter" in backend.store.all("loans").toString())
        // A user with multi-loan documents sends the request as createBorrowerTask: stored the same way.
        component.sessionStorage.setBoolean("user_has_multi_loan_and_multi_doc", true)
        request("Flood insurance")
        assertTrue("Flood insurance" in backend.store.all("loans").toString())
    }

    @Test
    fun loanSummaryShowsTheLoansProgressAndNumber() {
        val summary = opened(R.id.loan_summary_action, NewMyLoanActivity::class.java)
        Screens.settleUntil(12) { Screens.texts(summary).containsAll(listOf("Processing", "100001")) }
        val shown = Screens.texts(summary)
        assertTrue("shown: $shown", shown.containsAll(listOf("Processing", "Loan Number", "100001")))
    }

    @Test
    fun prequalLetterFormHoldsTheLoanAmount() {
        val form = opened(R.id.prequal_letter_action, LetterGenerationMainActivity::class.java)
        Screens.settleUntil(12) { Screens.texts(form).any { it.contains("350,000") } }
        val shown = Screens.texts(form)
        assertTrue("shown: $shown", shown.any { it.contains("350,000") })
    }

    @Test
    fun assetReportShowsTheLoansAccounts() {
        val report = opened(R.id.order_voa_action, VOAViewerActivity::class.java)
        Screens.settleUntil(12) { Screens.texts(report).containsAll(listOf("First Community Bank", "Everyday Checking")) }
        val shown = Screens.texts(report)
        assertTrue("shown: $shown", shown.containsAll(listOf("First Community Bank", "Everyday Checking")))
        // Its own bar (the app has no window bar) shows its title, at the top.
        assertEquals(0, Screens.onScreen(report.findViewById(R.id.top_toolbar))!!.top)
        assertEquals("Asset verification", report.findViewById<TextView>(R.id.title_text).text.toString())
    }

    /** Signs the officer in, taps the first loan of the list and then the sheet's action [id]: the screen it opened. */
    private fun opened(id: Int, screen: Class<out Activity>): Activity {
        Screens.signIn("officer@example.com", "password2")
        val sheet = Screens.loanSheet()
        sheet.requireView().findViewById<View>(id).performClick()
        val opened = Screens.next(sheet.requireActivity())!!
        assertEquals(screen, opened.javaClass)
        return opened
    }
}
