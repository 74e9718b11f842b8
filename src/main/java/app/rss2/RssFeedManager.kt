/*
 * Keeps one TypeLoader for each FeedType. A loader loads the profile, fetches that type's feed
 * from the API, records the update time in prefs and stores the items through RssCache. It exposes
 * loading and error state as LiveData. refreshIfStale starts a non-full reload only when the last
 * update is over a day old and the network is available, while refresh always starts one.
 */
package app.rss2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiServices
import app.contact.ProfileRepository
import app.feed.FeedType
import app.prefs.AppPrefs
import app.prefs.LongPref
import app.prefs.StringPref
import com.ralmetia.GlobalApplication

class RssFeedManager(
    private val app : GlobalApplication,
    val profileProvider: ProfileRepository,
    val snServiceProvider: ApiServices,
    val rssCache: RssCache,
    val prefs: AppPrefs) {

    companion object

    /**
     * Every FeedType gets a loader here, so getValue in getError and isLoading cannot miss.
     */
    private val loaders: Map<FeedType, TypeLoader> = FeedType.values().map {
        it to TypeLoader(it)
    }.toMap()

    // A feed is stale once its last update is more than a day old
    private fun isStale(type: FeedType) = when(type) {
        // 1000*60*60*24 is 86,400,000 ms, one day. For example, an update 25 hours ago is below
        // now minus 24 hours, so the feed is stale.
        FeedType.ARTICLE -> prefs.getLong(LongPref.LAST_ARTICLES_UPDATE) < System.currentTimeMillis() - 1000 * 60 * 60 * 24
        FeedType.NEWS -> prefs.getLong(LongPref.LAST_NEWS_UPDATE) < System.currentTimeMillis() - 1000 * 60 * 60 * 24
    }

    fun refreshIfStale(type: FeedType) {
        if (isStale(type) && app.isNetworkAvailable()) {
            refresh(type, false)
        }
    }

    fun getError(type: FeedType) = loaders.getValue(type).error

    fun isLoading(type: FeedType) = loaders.getValue(type).isLoading

    fun refresh(type: FeedType, fullReload: Boolean = true) {
        loaders[type]?.load(fullReload)
    }

    inner class TypeLoader(private val type: FeedType) {
        private var running = false
        private val errorData = MutableLiveData<Throwable>()
        private val loadingData = MutableLiveData<Boolean>()

        val error: LiveData<Throwable> get() = errorData
        val isLoading: LiveData<Boolean> get() = loadingData

        fun load(fullReload: Boolean) {
            // Another load of the same type is dropped while one is running. running is cleared
            // only in the subscribe callbacks.
            if (running) return
            setRunning(true)

            val completable = when (type) {
                FeedType.ARTICLE -> fetchArticles(fullReload)
                FeedType.NEWS -> fetchNews(fullReload)
            }

            // The callbacks run on the main thread, because setValue on MutableLiveData must be
            // called there. A later success does not clear an earlier error.
            completable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                    setRunning(false)
                }, {
                    setRunning(false)
                    it.printStackTrace()
                    errorData.value = it
                })
        }

        fun setRunning(value: Boolean) {
            running = value
            loadingData.value = value
        }

        private fun fetchArticles(fullReload: Boolean) = profileProvider.loadCurrentProfile(fullReload)
            .flatMapObservable { profile ->
                snServiceProvider.service.getBlogRss(prefs.deviceId, prefs.getString(StringPref.ACTIVATION_CODE) ?: "", profile.contactId.guid)
            }.flatMapCompletable {
                // The timestamp is written before rssCache.insert runs, so it marks when the feed
                // arrived, not when it was stored.
                prefs.setLong(LongPref.LAST_ARTICLES_UPDATE, System.currentTimeMillis())
                rssCache.insert(it)
            }

        private fun fetchNews(fullReload: Boolean) = profileProvider.loadCurrentProfile(fullReload)
            .flatMapObservable {
                snServiceProvider.service.getNewsFeedRss()
            }.flatMapCompletable {
                prefs.setLong(LongPref.LAST_NEWS_UPDATE, System.currentTimeMillis())
                rssCache.insert(it)
            }
    }
}
