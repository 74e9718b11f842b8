package com.ralmetia.activityFeed.controllers

import android.app.Activity
import android.view.View.MeasureSpec
import activityFeed.LoanTask
import activityfeed.ActivityFeedBaseAdapter
import activityfeed.TaskPageViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import kotlinx.serialization.json.JsonNull

/**
 * The officer's activity feed (issue 14): a servicer with the activity feed opens the app from its
 * launcher onto the feed, which shows their open loan tasks from the server.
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

        // Swiping a task card away (TaskSwipeCallback hands it to the adapter) marks it complete on the server.
        // (The card itself may come back until the next refresh: the feed reloads its home list while the mutation is under way.)
        val list = Screens.views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is ActivityFeedBaseAdapter }
        val card = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as TaskPageViewHolder }
            .first { (it.item as? LoanTask)?.title == "Robin Lee uploaded a W-2" }
        (list.adapter as ActivityFeedBaseAdapter).openCard(card)
        Screens.settle()
        assertTrue(backend.store.findBy("feed_loan_tasks", "guid", "feed-task-1")!!["completed_at"] !is JsonNull)
        assertTrue("1 task resolved" in texts(activity))
    }

    /** The shown texts, laid out first (Robolectric runs no layout pass by itself). */
    private fun texts(activity: Activity): List<String> {
        activity.window.decorView.run { measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2800, MeasureSpec.EXACTLY)); layout(0, 0, 1000, 2800) }
        return Screens.texts(activity)
    }
}
