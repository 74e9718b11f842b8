package com.ralmetia.loanApp.lo1003

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import app.loan.Loan
import app.loan.LoanType
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.bool
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * The officer's 1003 flow of an application they may delete. From the borrower's settings
 * (the toolbar's overflow) the officer deletes the application: after confirming, the server deletes
 * it and the flow closes.
 */
@RunWith(AppTestRunner::class)
class LO1003DeleteJobTest : JobTest() {

    @Test
    fun officerDeletesTheApplicationFromItsSettings() {
        Screens.signIn("loanapps@example.com", "password8")
        // The intent the loan app's sheet (LoanAppBottomSheet.openLo1003) builds for stored loan app app-3.
        val flow = Screens.start(Intent(app, LO1003WebActivity::class.java).apply {
            putExtra("abstract_loan_id", Loan(LoanType.LOAN_APP, "app-3"))
            putExtra("LO1003_BORROWER", "Casey Park")
            putExtra("LO1003_ALLOW_DELETE", true)
        })
        // The toolbar's overflow (the rightmost button without text) opens the borrower's settings.
        Screens.tap(Screens.nodes(flow, merged = true).filter { SemanticsActions.OnClick in it.config && Screens.texts(it).isEmpty() }
            .maxBy { it.boundsInRoot.right })
        Screens.tap(flow, "Delete application")
        // The confirmation is a dialog window of its own.
        Screens.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Delete")
        // The flow closes once the server deleted the application.
        Screens.settleUntil(12) { flow.isFinishing }

        assertTrue(backend.store.findBy("loan_apps", "guid", "app-3")!!.bool("deleted"))
        assertTrue(flow.isFinishing)
    }
}
