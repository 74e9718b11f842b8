package com.ralmetia.credit.controllers

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.loan.Loan
import app.loan.LoanType
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A loan officer opens a loan's credit reports and sees each report's borrowers and bureau scores from the server. */
@RunWith(AppTestRunner::class)
class CreditReportsJobTest : JobTest() {
    @Test
    fun officerSeesTheLoansCreditReportsWithTheirScores() {
        Screens.signIn("officer@example.com", "password2")

        // The intent the loan's bottom sheet builds for its Credit Reports action.
        val screen = Screens.start(Intent(app, CreditReportsActivity::class.java)
            .putExtra("ALLOW_ORDER", false)
            .putExtra("abstract_loan_id", Loan(LoanType.LOAN, "loan-1")))

        fun shown() = Screens.texts(screen)
        Screens.settleUntil(12) { "742" in shown() }
        assertTrue("shown: ${shown()}", shown().containsAll(listOf("Jane Doe", "John Doe", "Transunion", "742", "738", "745", "701")))
        // Each borrower's scores stand under that borrower's name.
        assertTrue("shown: ${shown()}", listOf("Jane Doe", "742", "John Doe", "701").map { shown().indexOf(it) }.zipWithNext().all { (a, b) -> a < b })
    }

    /**
     * The officer orders a credit report from the loan's credit authorization form: an
     * empty SSN is refused, the confirmation names the borrower, and once confirmed the order
     * reaches the server while the progress screen shows.
     */
    @Test
    fun officerOrdersACreditReportFromTheLoansForm() {
        Screens.signIn("officer@example.com", "password2")

        // The intent the loan's bottom sheet builds for its credit action when the loan allows ordering credit.
        val form = Screens.start(Intent(app, CreditOrderActivity::class.java).putExtra("abstract_loan_id", Loan(LoanType.LOAN, "loan-1")))
        fun ssn() = Screens.views(form.window.decorView).filterIsInstance<EditText>().singleOrNull { it.isShown }
        Screens.settleUntil(12) { ssn() != null }
        val next = Screens.views(form.window.decorView).first { it.isShown && (it.id == R.id.continue_button || it.id == R.id.forward_button) }
        next.performClick()
        assertTrue("shown: ${Screens.texts(form)}", "Required" in Screens.texts(form))
        assertNull(shadowOf(form).peekNextStartedActivityForResult())

        ssn()!!.setText("123-45-6789")
        Screens.views(form.window.decorView).first { it.isShown && (it.id == R.id.continue_button || it.id == R.id.forward_button) }.performClick()
        val request = shadowOf(form).nextStartedActivityForResult
        val confirm = Screens.start(request.intent)
        Screens.settleUntil(12) { "Jane Doe has authorized this credit check." in Screens.texts(confirm) }
        assertTrue("shown: ${Screens.texts(confirm)}", "Jane Doe has authorized this credit check." in Screens.texts(confirm))
        confirm.findViewById<View>(R.id.credit_chicken_out_f).performClick()
        // An order the server refuses (here it no longer knows the loan) ends the progress with the error and Retry, not an endless 0%.
        val loan = backend.store.findBy("loans", "guid", "loan-1")!!.also { l -> backend.store.delete("loans") { it == l } }
        shadowOf(form).receiveResult(request.intent, shadowOf(confirm).resultCode, null)
        val failed = Screens.next(form)!!
        Screens.settleUntil(12) { failed.findViewById<View>(R.id.credit_progress_h).isShown }
        assertEquals(app.getString(R.string.unknown_error), failed.findViewById<TextView>(R.id.credit_progress_g).text.toString())
        failed.finish()
        backend.store.insert("loans", loan)
        shadowOf(form).receiveResult(request.intent, shadowOf(confirm).resultCode, null)

        // The order reached the server with the form's answer, and the progress screen runs.
        val progress = Screens.next(form)!!
        assertTrue(progress is CreditOrderProgressActivity)
        Screens.settleUntil(12) { backend.store.all("credit_reports").last().str("status") == "waiting" }
        val order = backend.store.all("credit_reports").last()
        assertEquals(listOf("loan-1", "waiting"), listOf(order.str("loan_guid"), order.str("status")))
        assertTrue(order["credit_auth_form"].toString(), "123456789" in order["credit_auth_form"].toString())
        assertTrue(progress.findViewById<View>(R.id.credit_progress_e).isShown)
        // The headline heads the progress, and Cancel stands under it.
        progress.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1000, 2000) }
        fun top(id: Int) = IntArray(2).also { progress.findViewById<View>(id).getLocationInWindow(it) }[1]
        assertTrue(listOf(R.id.credit_progress_g, R.id.credit_progress_e, R.id.credit_progress_d).map(::top).zipWithNext().all { (a, b) -> a < b })
    }
}
