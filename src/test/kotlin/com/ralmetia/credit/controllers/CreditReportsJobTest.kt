package com.ralmetia.credit.controllers

import android.content.Intent
import app.loan.Loan
import app.loan.LoanType
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Issue 12: a loan officer opens a loan's credit reports and sees each report's borrowers and bureau scores from the server. */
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
        Screens.settleUntil(4) { "742" in shown() }
        assertTrue("shown: ${shown()}", shown().containsAll(listOf("Jane Doe", "John Doe", "Transunion", "742", "738", "745", "701")))
    }
}
