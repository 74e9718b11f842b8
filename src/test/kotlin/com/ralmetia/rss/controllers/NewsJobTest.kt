package com.ralmetia.rss.controllers

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.di.DaggerAppComponent
import app.feed.FeedItem
import app.nav.DrawerBuilder
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import com.ralmetia.GlobalApplication
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.loans.client.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Issue 15: the signed-in borrower opens Education from the side menu, then News, sees the feed the server serves and opens an article. */
@RunWith(AppTestRunner::class)
class NewsJobTest {
    private lateinit var backend: Backend
    private val component get() = GlobalApplication.component as DaggerAppComponent

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.useBackendStandIn()
    }

    @After
    fun stopBackend() = backend.stop()

    private fun shown(activity: Activity, root: View = activity.window.decorView) =
        Screens.views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    @Test
    fun borrowerOpensNewsFromEducationAndReadsAnArticle() {
        Screens.signIn("borrower@example.com", "password1")

        // The side menu has an Education row (the borrower has the education permission).
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val drawer = DrawerBuilder(component.permissionChecker)
        drawer.buildDrawerStateDefaults(host)
        drawer.uiState.value.drawerItems.single { it.title == "Education" }.click()
        val education = Screens.next(host)!!
        assertEquals(EducationActivity::class.java, education.javaClass)

        // Education lists Articles, News and Glossary; News opens the news feed.
        val buttons = education.findViewById<LinearLayout>(R.id.educationButtonList)
        (0 until buttons.childCount).map { buttons.getChildAt(it) }.single { "News" in shown(education, it) }.performClick()
        val news = Screens.next(education)!!
        assertEquals(NewsActivity::class.java, news.javaClass)

        // (The list shows each text through StringUtils.toDisplayText, which lower-cases all but the first letter.)
        fun listsNews() = shown(news).map { it.lowercase() }.containsAll(listOf("rates edge lower this week", "home sales rise in november"))
        repeat(6) { if (!listsNews()) Screens.settle() }
        assertTrue("shown: ${shown(news)}", listsNews())

        // An item opens its detail with that item.
        Screens.views(news.window.decorView).first { it.hasOnClickListeners() && "Home sales rise in november" in shown(news, it) }.performClick()
        val detail = Screens.next(news)!!
        assertEquals(RssDetailActivity::class.java, detail.javaClass)
        assertEquals("https://news.example.com/home-sales", detail.intent.getParcelableExtra<FeedItem>("RSS_ITEM")!!.link)
    }
}
