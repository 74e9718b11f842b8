package com.ralmetia.activityFeed.controllers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import activityFeed.LoanTask
import activityfeed.ActivityFeedBaseAdapter
import activityfeed.TaskPageViewHolder
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * The officer's activity feed: a servicer with the activity feed opens the app from its
 * launcher onto the feed, which shows their open loan tasks from the server (four or more summed up on a
 * card that opens the task page); the task page's overflow opens the feed's settings; a task's push
 * opens the task page, where a small group shows as its tasks. The feed's bar opens the side menu (a
 * page's arrow goes back a page), and the quick-actions card lists the officer's links, each opening its link.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1400dp") // a tall screen: the feed's list lays out only the rows in view
class ActivityFeedJobTest : JobTest() {
    @Test
    fun officerSeesTheirOpenTasks() {
        // A task whose icon this app doesn't bundle (a newer server's) still shows, without an icon.
        backend.store.update("feed_loan_tasks", mapOf("icon" to JsonPrimitive("sn-icon-new-kind"))) { it.str("guid") == "feed-task-2" }
        Screens.signIn("feed@example.com", "password5")
        var activity: Activity = Screens.startLauncher()
        repeat(3) { if (activity !is ActivityFeedActivity) activity = Screens.next(activity) ?: activity }
        assertTrue("on ${activity.javaClass.simpleName}", activity is ActivityFeedActivity)

        // stubs/backend/seed.json feed_loan_tasks: the officer's four open tasks are summed up on the home's card
        // (one more for the pro tip not yet seen); the completed one is not counted.
        Screens.settleUntil { texts(activity).containsAll(listOf("5 tasks need you", "Quick actions")) }
        assertTrue("shown: ${texts(activity)}", "5 tasks need you" in texts(activity))
        // The toolbar (its avatar, no navigation label as a title) at the top, the feed's pages under it, the bottom bar last.
        assertTrue(listOf(R.id.toolbar, R.id.af_nav_host_fragment, R.id.bottom_bar_include).map { top(activity, it) }.zipWithNext().all { (a, b) -> a < b })
        assertFalse("shown: ${texts(activity)}", texts(activity).any { it.startsWith("Fragment") })
        // No window bar (the app's label) above the feed's own toolbar.
        assertEquals(null, activity.findViewById<android.view.View>(androidx.appcompat.R.id.action_bar))
        // The toolbar's avatar (a fixed size: the profile comes before the toolbar's layout) shows the officer's initials.
        assertNotNull(activity.findViewById<ImageView>(R.id.profile_image_button).drawable)
        // The quick-actions card (the officer's links, seed.json links) says what it is.
        assertTrue("shown: ${texts(activity)}", "Quick actions" in texts(activity))
        // The NPS survey asks with the session's survey settings (seed.json: the officer's wootric_settings).
        assertEquals("nps-client-5" to "a colleague", Wootric.lastSurveyed!!.run { clientId to recommendTarget })
        // The feed is the officer's home: its bar opens the side menu, and no back arrow closes the feed.
        assertTrue(activity.findViewById<View>(R.id.sideMenuButton).isShown)
        assertFalse(activity.findViewById<View>(R.id.goBackButton).isShown)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        activity.findViewById<View>(R.id.sideMenuButton).performClick()
        // The drawer slides as it is drawn (computeScroll); Robolectric draws nothing by itself.
        Screens.settleUntil { texts(activity); drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        drawer.closeDrawer(GravityCompat.START, false)

        // Tapping the quick-actions card lists the officer's links by their labels; a link's row opens it.
        // The links are a load of their own: the card (shown at once for the pricing vendor) gets their rows, hidden until tapped, later.
        Screens.settleUntil { texts(activity); Screens.views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }.containsAll(listOf("Apply with Chris", "Today's rate sheet")) }
        Screens.tap(activity, "Quick actions")
        assertTrue("shown: ${texts(activity)}", texts(activity).containsAll(listOf("Apply with Chris", "Today's rate sheet")))
        Screens.tap(activity, "Today's rate sheet")
        val page = shadowOf(activity).nextStartedActivity
        assertEquals("https://rates.example.com/today", page?.data?.toString() ?: page?.getStringExtra("link"))

        // Tapping the summary card opens the task page: the pro tip first, then the tasks.
        Screens.tap(activity, "5 tasks need you")
        Screens.settleUntil { "Pro tip" in texts(activity) }
        assertTrue("shown: ${texts(activity)}", texts(activity).containsAll(listOf("Pro tip", "Sam Diaz submitted a loan application")))
        assertFalse("shown: ${texts(activity)}", texts(activity).any { it.startsWith("Fragment") })
        // Its overflow's Settings lists the officer's feed settings under their group's name; choosing an option stores it.
        shadowOf(activity).clickMenuItem(R.id.af_settings)
        Screens.settleUntil { "Documents uploaded" in texts(activity) }
        assertTrue(top(activity, "Tasks on my feed") < top(activity, "Documents uploaded"))
        // The group's name heads its settings: larger (and bold), the settings indented under it.
        val (group, setting) = listOf("Tasks on my feed", "Documents uploaded").map { t -> Screens.views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == t } }
        assertEquals(listOf(true, true), listOf(group.textSize > setting.textSize, IntArray(2).also(group::getLocationInWindow)[0] < IntArray(2).also(setting::getLocationInWindow)[0]))
        Screens.views(activity.window.decorView).filterIsInstance<RadioButton>().first { it.text == "Hide" }.performClick()
        fun hidden() = backend.store.findBy("feed_settings", "setting_name", "doc_uploaded_visibility")!!.str("enum_value") == "hide"
        Screens.settleUntil(done = ::hidden)
        assertTrue(hidden())
        // A page of the feed has one back control, its bar's arrow: it goes back a page, within the feed.
        assertFalse(activity.findViewById<View>(R.id.goBackButton).isShown)
        Screens.views(activity.findViewById(R.id.toolbar_widget)).filterIsInstance<ImageButton>().single { it.isShown }.performClick()
        fun page() = (activity as ActivityFeedActivity).navController.currentDestination?.id
        Screens.settleUntil { page() == R.id.fragmentActivityFeedTaskPage }
        assertEquals(R.id.fragmentActivityFeedTaskPage, page())
        assertFalse(activity.isFinishing)

        // A loan-task push opens the feed on its task page (PushMessageHandler's intent), the pro tip first.
        val push = Robolectric.buildActivity(ActivityFeedActivity::class.java, Intent(app, ActivityFeedActivity::class.java).putExtra("fragmentNumber", 1)).setup()
        val tasks = push.get()
        Screens.settleUntil { "Pro tip" in texts(tasks) }
        assertTrue("shown: ${texts(tasks)}", "Pro tip" in texts(tasks))
        // Back on the page (the officer leaves the app and returns, after the page's loads), the group of the two
        // uploaded documents (fewer than four tasks) is shown as its tasks, each once.
        val rows = listOf("Robin Lee uploaded a W-2", "Ana Cruz uploaded a pay stub", "2 documents uploaded")
        Screens.settleUntil { push.pause().resume(); Screens.settle(); "Ana Cruz uploaded a pay stub" in texts(tasks) }
        assertEquals("shown: ${texts(tasks)}", listOf(1, 1, 0), rows.map { row -> texts(tasks).count { it == row } })
        assertEquals("shown: ${texts(tasks)}", 1, texts(tasks).count { it == "Appraisal ready for Lee Grant" })
        // Swiping a task away there marks it complete on the server.
        swipe(tasks, "Ana Cruz uploaded a pay stub")
        Screens.settleUntil { backend.store.findBy("feed_loan_tasks", "guid", "feed-task-5")!!["completed_at"] !is JsonNull }
        assertTrue(backend.store.findBy("feed_loan_tasks", "guid", "feed-task-5")!!["completed_at"] !is JsonNull)

        // Opened again, the home shows the three open tasks themselves.
        activity = Screens.startLauncher()
        repeat(3) { if (activity !is ActivityFeedActivity) activity = Screens.next(activity) ?: activity }
        // (Once the profile is in, the feed loads its home again: that load lands before the swipe.)
        Screens.settleUntil { "Robin Lee uploaded a W-2" in texts(activity) && activity.findViewById<ImageView>(R.id.profile_image_button).drawable != null }
        Screens.settle()
        assertTrue("shown: ${texts(activity)}", texts(activity).containsAll(listOf("Robin Lee uploaded a W-2", "Sam Diaz submitted a loan application")))
        assertFalse("shown: ${texts(activity)}", "Credit report ready for Kim Park" in texts(activity))

        // Swiping a task card away (TaskSwipeCallback hands it to the adapter) marks it complete on the server, and the card goes.
        swipe(activity, "Robin Lee uploaded a W-2")
        // The snackbar shows for five seconds of the looper's clock, while the server marks the task in real time (slower
        // on a loaded machine): the clock moves in short steps until the snackbar shows, then stands while the server answers.
        val end = System.currentTimeMillis() + 60_000
        fun shown() = "1 task resolved" in texts(activity)
        fun resolved() = shown() && backend.store.findBy("feed_loan_tasks", "guid", "feed-task-1")!!["completed_at"] !is JsonNull
        while (!resolved() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(if (shown()) 0 else 100)); Thread.sleep(20)
        }
        assertTrue(backend.store.findBy("feed_loan_tasks", "guid", "feed-task-1")!!["completed_at"] !is JsonNull)
        assertTrue("1 task resolved" in texts(activity))
        assertFalse("shown: ${texts(activity)}", "Robin Lee uploaded a W-2" in texts(activity))
        // Undo sets it open again, and the card comes back.
        Screens.tap(activity, "Undo")
        // (The card comes back at once, from before the swipe; the server is told after.)
        Screens.settleUntil { "Robin Lee uploaded a W-2" in texts(activity) && backend.store.findBy("feed_loan_tasks", "guid", "feed-task-1")!!["completed_at"] is JsonNull }
        assertTrue("shown: ${texts(activity)}", "Robin Lee uploaded a W-2" in texts(activity))
        assertTrue(backend.store.findBy("feed_loan_tasks", "guid", "feed-task-1")!!["completed_at"] is JsonNull)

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

    /** Swipes the feed's card that shows [title] away, as TaskSwipeCallback does: it hands the card to the list's adapter. */
    private fun swipe(activity: Activity, title: String) {
        val list = Screens.views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown && it.adapter is ActivityFeedBaseAdapter }
        val card = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as TaskPageViewHolder }
            .first { (it.item as? LoanTask)?.title == title }
        (list.adapter as ActivityFeedBaseAdapter).openCard(card)
    }

    /** Where the view [id] (or the shown text [text]) starts on the laid-out screen. */
    private fun top(activity: Activity, id: Int): Int = IntArray(2).also { texts(activity); activity.findViewById<View>(id).getLocationInWindow(it) }[1]

    private fun top(activity: Activity, text: String): Int = IntArray(2).also {
        texts(activity); Screens.views(activity.window.decorView).filterIsInstance<TextView>().first { v -> v.isShown && v.text.toString() == text }.getLocationInWindow(it)
    }[1]

    /** The shown texts, laid out first (Robolectric runs no layout pass by itself). */
    private fun texts(activity: Activity): List<String> {
        activity.window.decorView.run { measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2800, MeasureSpec.EXACTLY)); layout(0, 0, 1000, 2800) }
        return Screens.texts(activity)
    }
}
