/*
 * Checks RssCache over a file-backed Room database named rss_room. Inserting a feed replaces the
 * cached items of that feed's type only, and clearType empties a single type. A news feed served
 * by the local test backend is parsed by the app's ConverterFactory and cached. LiveData results
 * are read synchronously through the read helper, which depends on the init block making Room's
 * background and main-thread work run inline. close() undoes that executor override and closes the
 * database.
 */
package app.rss2

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.feed.ArticlesFeed
import app.feed.FeedItem
import app.feed.FeedType
import app.converter.ConverterFactory
import app.feed.NewsFeed
import backend.Backend
import com.ralmetia.rss.data.RssDatabase
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** The news and articles cache (RssCache over the rss_room table that RssDatabase_Impl creates). */
@RunWith(RobolectricTestRunner::class)
class RssCacheTest {
    /**
     * This runs before the property initialisers below, so the database and every LiveData it
     * creates see the inline executor.
     */
    init {
        // Room's LiveData queries and the cache's reads run at once on the calling thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), RssDatabase::class.java, "rss_room")
        .allowMainThreadQueries().build()
    private val cache = RssCache(db.getFeedDao())

    @After
    fun close() {
        db.close()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * Returns whatever observeForever delivered while registering, which with the inline executor
     * is the current query result. The observer is never removed.
     */
    private fun <T> LiveData<T>.read(): T? {
        var value: T? = null
        observeForever { value = it }
        return value
    }

    private fun item(type: FeedType, title: String) =
        FeedItem(type, title = title, link = "https://example.com/$title", description = "About $title")

    @Test
    fun aNewFeedReplacesOnlyItsOwnTypeAndClearingATypeLeavesTheOther() {
        cache.insert(NewsFeed(listOf(item(FeedType.NEWS, "rates"), item(FeedType.NEWS, "market")))).blockingAwait()
        cache.insert(ArticlesFeed(listOf(item(FeedType.ARTICLE, "first-home")))).blockingAwait()
        // The second news insert replaces rates and market with today, while the article inserted
        // in between stays.
        cache.insert(NewsFeed(listOf(item(FeedType.NEWS, "today")))).blockingAwait()

        assertEquals(listOf("today"), cache.getFeeds(FeedType.NEWS).read()?.map { it?.title })
        val articles = cache.getFeeds(FeedType.ARTICLE).read().orEmpty().filterNotNull()
        assertEquals(listOf("first-home"), articles.map { it.title })
        assertEquals(FeedType.ARTICLE, articles.single().type)

        cache.clearType(FeedType.ARTICLE)
        Thread.sleep(300)
        // Reads through the DAO directly, bypassing the cache, to see the table as stored, where
        // NEWS still holds its one item.
        assertEquals(emptyList<String>(), db.getFeedDao().getByType(FeedType.ARTICLE.id).read()?.map { it?.title })
        assertEquals(1, db.getFeedDao().getByType(FeedType.NEWS.id).read()?.size)
    }

    @Test
    fun theNewsFeedTheBackendServesIsReadThroughTheAppsConverterIntoTheCache() {
        // Stopped in finally, so a failed call or parse does not leave the backend running.
        val backend = Backend.start()
        try {
            // The same converter lookup as LoanApi.getNewsFeedRss() gets from ApiServices' Retrofit.
            val retrofit = Retrofit.Builder().baseUrl("http://localhost:3000").addConverterFactory(ConverterFactory()).build()
            val body = OkHttpClient().newCall(Request.Builder().url("http://localhost:3000/api/v1/news_feed/rss.xml").build())
                .execute().body!!
            // Asks Retrofit for the NewsFeed converter with no annotations, the same lookup that a
            // service method returning NewsFeed goes through.
            val feed = retrofit.responseBodyConverter<NewsFeed>(NewsFeed::class.java, arrayOf()).convert(body)!!
            cache.insert(feed).blockingAwait()
        } finally {
            backend.stop()
        }

        val news = cache.getFeeds(FeedType.NEWS).read().orEmpty().filterNotNull()
        assertEquals(listOf("Rates edge lower this week", "Home sales rise in November"), news.map { it.title })
        assertEquals("https://news.example.com/img/rates.jpg", news[0].image)
        assertEquals(null, news[1].image)
        // publishDate is kept as the feed's text and is compared as a string, not a date.
        assertEquals("Mon, 14 Dec 2026 09:00:00 GMT", news[0].publishDate)
    }
}
