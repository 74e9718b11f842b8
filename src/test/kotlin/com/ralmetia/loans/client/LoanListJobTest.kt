package com.ralmetia.loans.client

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.loans.list.LoanListAdapter
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.activities.LoanListActivity
import kotlinx.serialization.json.JsonNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A loan officer, signed in, opens the loans list and sees the loans the backend holds. */
@RunWith(AppTestRunner::class)
class LoanListJobTest : JobTest() {

    @Test
    fun signedInOfficerSeesTheLoansOfTheStore() {
        // The first loan is rate-locked but has no lock colour; its row still shows.
        backend.store.update("loans", mapOf("rate_lock_color" to JsonNull)) { it.str("guid") == "loan-1" }
        Screens.signIn("officer@example.com", "password2")
        // The screen the bottom navigation's Loans item opens.
        assertEquals(LoanListActivity::class.java, component.homeActivityResolver.getActivityClass())

        val activity = Screens.start(Intent(app, LoanListActivity::class.java))
        // Every loan of the store is in the list (rows below the screen's end are not drawn).
        val list = Screens.views(activity.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is LoanListAdapter }
        // The rows come with the server's answer.
        Screens.settleUntil(12) { Screens.texts(list).containsAll(listOf("Jane Doe", "John Doe")) }
        val loans = (list.adapter as LoanListAdapter).snapshot().items
        assertEquals(listOf("loan-1", "loan-2", "loan-3"), loans.map { it.loanAppInfo.guid })
        assertEquals(listOf("Jane Doe", "Alex Kim", "Maria Lopez"), loans.map { it.borrowerName })
        // and the first row shows its borrowers.
        val shown = Screens.texts(list)
        assertTrue("shown: $shown", shown.containsAll(listOf("Jane Doe", "John Doe")))
    }
}
