package com.ralmetia.rss.controllers

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.LinearLayout
import app.feed.FeedItem
import app.feed.FeedType
import app.nav.DrawerBuilder
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.loans.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The signed-in borrower opens Education from the side menu, then News, sees the feed the server serves and opens an article. */
@RunWith(AppTestRunner::class)
class NewsJobTest : JobTest() {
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
        (0 until buttons.childCount).map { buttons.getChildAt(it) }.single { "News" in Screens.texts(it) }.performClick()
        val news = Screens.next(education)!!
        assertEquals(NewsActivity::class.java, news.javaClass)

        // Titles, dates and descriptions keep their case (seed.json news).
        fun listsNews() = Screens.texts(news).containsAll(listOf("Rates edge lower this week", "Home sales rise in November", "Fri, 11 Dec 2026 15:30:00 GMT"))
        Screens.settleUntil(done = ::listsNews)
        assertTrue("shown: ${Screens.texts(news)}", listsNews())

        // An item opens its detail with that item.
        Screens.tap(news, "Home sales rise in November")
        val detail = Screens.next(news)!!
        assertEquals(RssDetailActivity::class.java, detail.javaClass)
        assertEquals("https://news.example.com/home-sales", detail.intent.getParcelableExtra<FeedItem>("RSS_ITEM")!!.link)

        // An item with neither content nor description shows its link's page.
        val bare = Screens.start(Intent(app, RssDetailActivity::class.java).putExtra("RSS_ITEM", FeedItem(FeedType.NEWS, "Home sales rise in November", "https://news.example.com/home-sales")))
        assertEquals("https://news.example.com/home-sales", shadowOf(bare.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
