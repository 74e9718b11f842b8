package com.ralmetia.loans.client.dialogs

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.loans.list.LoanListAdapter
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import com.ralmetia.loans.client.activities.LoanListActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Issue 6: the officer taps a loan in the loans list and its details sheet shows that loan as the server holds it. */
@RunWith(AppTestRunner::class)
class LoanDetailsJobTest {

    @Test
    fun tappingALoanShowsItsDetails() {
        val backend = Backend.start()
        try {
            Screens.useBackendStandIn()
            Screens.signIn("officer@example.com", "password2")
            val activity = Screens.start(Intent(RuntimeEnvironment.getApplication(), LoanListActivity::class.java)) as FragmentActivity
            val list = Screens.views(activity.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is LoanListAdapter }
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            Screens.settle()

            val sheet = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<LoanBottomSheet>().single()
            val shown = Screens.views(sheet.requireView()).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
            assertTrue("shown: $shown", shown.any { it.contains("Jane & John Doe") })
            assertTrue("shown: $shown", "100001" in shown)
        } finally {
            backend.stop()
        }
    }
}
