package com.ralmetia.loans.client.activities

import android.view.View
import android.widget.ExpandableListView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.bool
import backend.str
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.pdf.PdfViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import kotlinx.serialization.json.JsonPrimitive

/**
 * The officer opens a loan's appraisals from its sheet, sees each appraisal's history, and
 * tapping an unread event marks it read on the server.
 */
@RunWith(AppTestRunner::class)
class AppraisalsJobTest : JobTest() {
    @Test
    fun appraisalHistoryIsShownAndAnUnreadEventIsMarkedRead() {
        // The unread event carries a report's URL that is not yet viewable: its row opens no viewer.
        backend.store.update("appraisal_histories", mapOf("image_url" to JsonPrimitive("/app_api/v1/doc_files/inspection.pdf"))) { it.str("appraisal_history_guid") == "appraisal-event-2" }
        Screens.signIn("officer@example.com", "password2")
        val sheet = Screens.loanSheet()
        sheet.requireView().findViewById<View>(R.id.appraisals_action).performClick()
        val screen = Screens.next(sheet.requireActivity())!!
        assertEquals(AppraisalsActivity::class.java, screen.javaClass)

        // The history comes with the server's answer.
        Screens.settleUntil(12) { Screens.texts(screen).containsAll(listOf("Appraisal ordered", "Inspection scheduled")) }
        val shown = Screens.texts(screen)
        assertTrue("shown: $shown", shown.containsAll(listOf("Appraisals", "Appraisal: 1", "Appraisal ordered", "Inspection scheduled")))

        val events = Screens.views(screen.window.decorView).filterIsInstance<ExpandableListView>().single()
        val unread = (0 until events.childCount).single { i -> Screens.texts(events.getChildAt(i)).contains("Inspection scheduled") }
        events.performItemClick(events.getChildAt(unread), unread, events.getItemIdAtPosition(unread))
        assertFalse(generateSequence { shadowOf(screen).nextStartedActivity }.any { it.component?.className == PdfViewerActivity::class.java.name })
        Screens.settleUntil(12) { backend.store.findBy("appraisal_histories", "appraisal_history_guid", "appraisal-event-2")!!.bool("servicer_read") }
        assertTrue(backend.store.findBy("appraisal_histories", "appraisal_history_guid", "appraisal-event-2")!!.bool("servicer_read"))
    }
}
