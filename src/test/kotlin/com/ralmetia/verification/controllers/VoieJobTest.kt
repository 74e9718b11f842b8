package com.ralmetia.verification.controllers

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

/** Issue 12: a loan officer opens a loan's income and employment verification and sees the borrower's ready report from the server. */
@RunWith(AppTestRunner::class)
class VoieJobTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.useBackendStandIn()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun officerSeesTheBorrowersVerifiedEmployerAndIncome() {
        Screens.signIn("officer@example.com", "password2")

        // The intent the loan's bottom sheet builds for its VOIE action.
        val screen = Screens.start(Intent(RuntimeEnvironment.getApplication(), VOIEActivity::class.java)
            .putExtra("VOIE_LOAN_ID", Loan(LoanType.LOAN, "loan-1")))

        fun shown() = Screens.views(screen.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        repeat(4) { if ("Acme Logistics" !in shown()) Screens.settle() }
        // One tab per borrower; the borrower's page shows the report's employer and verified monthly income.
        assertTrue("shown: ${shown()}", shown().containsAll(listOf("Jane Doe", "John Doe", "Acme Logistics")))
        assertTrue("shown: ${shown()}", shown().any { "8,250" in it })
    }
}
