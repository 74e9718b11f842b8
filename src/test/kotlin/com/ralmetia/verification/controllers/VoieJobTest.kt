package com.ralmetia.verification.controllers

import android.content.Intent
import app.loan.Loan
import app.loan.LoanType
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Issue 12: a loan officer opens a loan's income and employment verification and sees the borrower's ready report from the server. */
@RunWith(AppTestRunner::class)
class VoieJobTest : JobTest() {
    @Test
    fun officerSeesTheBorrowersVerifiedEmployerAndIncome() {
        Screens.signIn("officer@example.com", "password2")

        // The intent the loan's bottom sheet builds for its VOIE action.
        val screen = Screens.start(Intent(app, VOIEActivity::class.java)
            .putExtra("VOIE_LOAN_ID", Loan(LoanType.LOAN, "loan-1")))

        fun shown() = Screens.texts(screen)
        Screens.settleUntil(4) { "Acme Logistics" in shown() }
        // One tab per borrower; the borrower's page shows the report's employer and verified monthly income.
        assertTrue("shown: ${shown()}", shown().containsAll(listOf("Jane Doe", "John Doe", "Acme Logistics")))
        assertTrue("shown: ${shown()}", shown().any { "8,250" in it })
    }
}
