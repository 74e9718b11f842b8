package com.ralmetia.credit.controllers

import android.content.Intent
import android.widget.TextView
import app.loan.Loan
import app.loan.LoanType
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Issue 12: a loan officer opens a loan's credit reports and sees each report's borrowers and bureau scores from the server. */
@RunWith(AppTestRunner::class)
class CreditReportsJobTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.useBackendStandIn()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun officerSeesTheLoansCreditReportsWithTheirScores() {
        Screens.signIn("officer@example.com", "password2")

        // The intent the loan's bottom sheet builds for its Credit Reports action.
        val screen = Screens.start(Intent(RuntimeEnvironment.getApplication(), CreditReportsActivity::class.java)
            .putExtra("ALLOW_ORDER", false)
            .putExtra("abstract_loan_id", Loan(LoanType.LOAN, "loan-1")))

        fun shown() = Screens.views(screen.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        repeat(4) { if ("742" !in shown()) Screens.settle() }
        assertTrue("shown: ${shown()}", shown().containsAll(listOf("Jane Doe", "John Doe", "Transunion", "742", "738", "745", "701")))
    }
}
