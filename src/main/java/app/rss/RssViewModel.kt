/*
 * Serves feed data per FeedType to the RSS screens: item lists come as LiveData from the injected
 * RssCache, while refreshing, errors and loading flags come from the injected RssFeedManager.
 * Injection runs in init, so both lateinit fields are set before any method can run.
 */
package app.rss

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.feed.FeedItem
import app.feed.FeedType
import app.rss2.RssCache
import app.rss2.RssFeedManager
import com.ralmetia.GlobalApplication

class RssViewModel(app: Application) : AndroidViewModel(app) {
    private var loaded = false
    private val liveDataByType =  mutableMapOf<FeedType, LiveData<List<FeedItem?>?>>()
    @Synchronized
    private fun getLiveDataByType(type: FeedType): LiveData<List<FeedItem?>?> {
        val items = rssCache.getFeeds(type)
        liveDataByType[type] = items
        return items
    }

    lateinit var rssCache: RssCache
    lateinit var rssPuller: RssFeedManager


    init {
        GlobalApplication.component.inject(this)
    }


    fun pull(type: FeedType, force: Boolean) {
        // Set on the first pull, whether forced or not, and never reset; isLoaded reports it.
        loaded = true
        if (force) {
            rssPuller.refresh(type)
        } else {
            rssPuller.refreshIfStale(type)
        }
    }


    fun getItems(type: FeedType): LiveData<List<FeedItem?>?> {
        return liveDataByType[type] ?: getLiveDataByType(type)
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    fun getErrors(type: FeedType): LiveData<Throwable>? {
        return rssPuller.getError(type)
    }

    fun getLoading(type: FeedType): LiveData<Boolean>? {
        return rssPuller.isLoading(type)
    }
}
