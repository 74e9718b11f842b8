package com.ralmetia.activityFeed.controllers

import android.app.Activity
import android.content.Intent
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.RadioButton
import activityFeed.LoanTask
import activityfeed.ActivityFeedBaseAdapter
import activityfeed.TaskPageViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.R
import com.wootric.androidsdk.Wootric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import kotlinx.serialization.json.JsonNull

/**
 * The officer's activity feed (issue 14): a servicer with the activity feed opens the app from its
 * launcher onto the feed, which shows their open loan tasks from the server; a task's push opens its
 * task page, whose overflow opens the feed's settings.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1400dp") // a tall screen: the feed's list lays out only the rows in view
class ActivityFeedJobTest : JobTest() {
    @Test
    fun officerSeesTheirOpenTasks() {
        Screens.signIn("feed@example.com", "password5")
        var activity: Activity = Screens.startLauncher()
        repeat(3) { if (activity !is ActivityFeedActivity) activity = Screens.next(activity) ?: activity }
        assertTrue("on ${activity.javaClass.simpleName}", activity is ActivityFeedActivity)
        Screens.settleUntil(3) { "Robin Lee uploaded a W-2" in texts(activity) }

        // stubs/backend/seed.json feed_loan_tasks: the officer's two open tasks; the completed one stays off the home feed.
        val texts = texts(activity)
        assertTrue("shown: $texts", texts.containsAll(listOf("Robin Lee uploaded a W-2", "Sam Diaz submitted a loan application")))
        assertFalse("shown: $texts", "Credit report ready for Kim Park" in texts)
        // The feed's own toolbar is its action bar (with the options menu): no window bar (the app's label) above it.
        assertEquals(activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_widget).title, (activity as ActivityFeedActivity).supportActionBar!!.title)
        assertEquals(null, activity.findViewById<android.view.View>(androidx.appcompat.R.id.action_bar))
        // The toolbar's avatar (a fixed size: the profile comes before the toolbar's layout) shows the officer's initials.
        assertNotNull(activity.findViewById<ImageView>(R.id.profile_image_button).drawable)
        // The NPS survey asks with the session's survey settings (seed.json: the officer's wootric_settings).
        assertEquals("nps-client-5" to "a colleague", Wootric.lastSurveyed!!.run { clientId to recommendTarget })

        // A loan-task push opens the feed on its task page (PushMessageHandler's intent), the pro tip first.
        val tasks = Screens.start(Intent(app, ActivityFeedActivity::class.java).putExtra("fragmentNumber", 1))
        Screens.settleUntil { "Pro tip" in texts(tasks) }
        assertTrue("shown: ${texts(tasks)}", "Pro tip" in texts(tasks))
        // Its overflow's Settings lists the officer's feed settings; choosing an option stores it.
        shadowOf(tasks).clickMenuItem(R.id.af_settings)
        Screens.settleUntil { "Documents uploaded" in texts(tasks) }
        Screens.views(tasks.window.decorView).filterIsInstance<RadioButton>().first { it.text == "Hide" }.performClick()
        fun hidden() = backend.store.findBy("feed_settings", "setting_name", "doc_uploaded_visibility")!!.str("enum_value") == "hide"
        Screens.settleUntil(done = ::hidden)
        assertTrue(hidden())

        // Swiping a task card away (TaskSwipeCallback hands it to the adapter) marks it complete on the server.
        // (The card itself may come back until the next refresh: the feed reloads its home list while the mutation is under way.)
        val list = Screens.views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is ActivityFeedBaseAdapter }
        val card = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as TaskPageViewHolder }
            .first { (it.item as? LoanTask)?.title == "Robin Lee uploaded a W-2" }
        (list.adapter as ActivityFeedBaseAdapter).openCard(card)
        Screens.settle()
        assertTrue(backend.store.findBy("feed_loan_tasks", "guid", "feed-task-1")!!["completed_at"] !is JsonNull)
        assertTrue("1 task resolved" in texts(activity))

        // Tapping a card with one action runs it (a message) and resolves the task: it leaves the home.
        Screens.tap(activity, "Sam Diaz submitted a loan application")
        assertEquals("Sam asks for a call about the down payment.", ShadowToast.getTextOfLatestToast())
        Screens.settleUntil { "Sam Diaz submitted a loan application" !in texts(activity) }
        assertFalse("shown: ${texts(activity)}", "Sam Diaz submitted a loan application" in texts(activity))
        assertTrue(backend.store.findBy("feed_loan_tasks", "guid", "feed-task-2")!!["completed_at"] !is JsonNull)

        // An appraisal task's card opens the appraisal's page in the feed: its events (seed.json appraisal_histories).
        Screens.tap(activity, "Appraisal ready for Lee Grant")
        Screens.settleUntil { "Appraisal completed" in texts(activity) }
        assertTrue("shown: ${texts(activity)}", texts(activity).containsAll(listOf("Appraisal ordered for 12 Oak Lane", "Appraisal completed")))
    }

    /** The shown texts, laid out first (Robolectric runs no layout pass by itself). */
    private fun texts(activity: Activity): List<String> {
        activity.window.decorView.run { measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2800, MeasureSpec.EXACTLY)); layout(0, 0, 1000, 2800) }
        return Screens.texts(activity)
    }
}
