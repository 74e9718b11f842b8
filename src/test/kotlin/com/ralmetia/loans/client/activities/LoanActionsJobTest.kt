package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.loans.list.LoanListAdapter
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Issue 6: the screens a loan's sheet opens (the officer taps the loan in the loans list, then one
 * of the sheet's actions), each showing that loan's data from the server.
 */
@RunWith(AppTestRunner::class)
class LoanActionsJobTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun requestedDocumentsShowTheLoansFolders() {
        val shown = shown(opened(R.id.requested_docs_action, NewMyLoanActivity::class.java))
        assertTrue("shown: $shown", shown.containsAll(listOf("Requested Documents", "Pay Stubs", "Bank Statements")))
    }

    @Test
    fun loanSummaryShowsTheLoansProgressAndNumber() {
        val shown = shown(opened(R.id.loan_summary_action, NewMyLoanActivity::class.java))
        assertTrue("shown: $shown", shown.containsAll(listOf("Processing", "Loan Number", "100001")))
    }

    @Test
    fun prequalLetterFormHoldsTheLoanAmount() {
        val shown = shown(opened(R.id.prequal_letter_action, LetterGenerationMainActivity::class.java))
        assertTrue("shown: $shown", shown.any { it.contains("350,000") })
    }

    @Test
    fun assetReportShowsTheLoansAccounts() {
        val shown = shown(opened(R.id.order_voa_action, VOAViewerActivity::class.java))
        assertTrue("shown: $shown", shown.containsAll(listOf("First Community Bank", "Everyday Checking")))
    }

    /** Signs the officer in, taps the first loan of the list and then the sheet's action [id]: the screen it opened. */
    private fun opened(id: Int, screen: Class<out Activity>): Activity {
        Screens.useBackendStandIn()
        Screens.signIn("officer@example.com", "password2")
        val list = Screens.start(Intent(RuntimeEnvironment.getApplication(), LoanListActivity::class.java)) as FragmentActivity
        Screens.views(list.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is LoanListAdapter }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Screens.settle()
        val sheet = list.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().single()
        Screens.views(sheet.requireView()).single { it.id == id }.performClick()
        val opened = Screens.next(list)!!
        assertEquals(screen, opened.javaClass)
        return opened
    }

    private fun shown(activity: Activity) =
        Screens.views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
}
