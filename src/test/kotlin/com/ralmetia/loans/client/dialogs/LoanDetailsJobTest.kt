package com.ralmetia.loans.client.dialogs

import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Issue 6: the officer taps a loan in the loans list and its details sheet shows that loan as the server holds it. */
@RunWith(AppTestRunner::class)
class LoanDetailsJobTest : JobTest() {

    @Test
    fun tappingALoanShowsItsDetails() {
        Screens.signIn("officer@example.com", "password2")
        val sheet = Screens.loanSheet()
        val shown = Screens.texts(sheet.requireView())
        assertTrue("shown: $shown", shown.any { it.contains("Jane & John Doe") })
        assertTrue("shown: $shown", "100001" in shown)
    }
}
