package com.ralmetia.loans.client.activities

import android.content.Intent
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.loans.list.LoanListAdapter
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import backend.bool
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Issue 6: the officer opens a loan's appraisals from its sheet, sees each appraisal's history, and
 * tapping an unread event marks it read on the server.
 */
@RunWith(AppTestRunner::class)
class AppraisalsJobTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun appraisalHistoryIsShownAndAnUnreadEventIsMarkedRead() {
        Screens.useBackendStandIn()
        Screens.signIn("officer@example.com", "password2")
        val list = Screens.start(Intent(RuntimeEnvironment.getApplication(), LoanListActivity::class.java)) as FragmentActivity
        Screens.views(list.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is LoanListAdapter }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Screens.settle()
        val sheet = list.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().single()
        Screens.views(sheet.requireView()).single { it.id == R.id.appraisals_action }.performClick()
        val screen = Screens.next(list)!!
        assertEquals(AppraisalsActivity::class.java, screen.javaClass)

        val shown = Screens.views(screen.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue("shown: $shown", shown.containsAll(listOf("Appraisal: 1", "Appraisal ordered", "Inspection scheduled")))

        val events = Screens.views(screen.window.decorView).filterIsInstance<ExpandableListView>().single()
        val unread = (0 until events.childCount).single { i -> Screens.views(events.getChildAt(i)).any { (it as? TextView)?.text == "Inspection scheduled" } }
        events.performItemClick(events.getChildAt(unread), unread, events.getItemIdAtPosition(unread))
        Screens.settle()
        assertTrue(backend.store.findBy("appraisal_histories", "appraisal_history_guid", "appraisal-event-2")!!.bool("servicer_read"))
    }
}
