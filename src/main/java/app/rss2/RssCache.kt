/*
 * Stores feed items through RssDao and does the deletes and inserts on the io scheduler. Reads
 * come straight from the DAO as LiveData.
 */
package app.rss2

import androidx.lifecycle.LiveData
import app.feed.Feed
import app.feed.FeedItem
import app.feed.FeedType
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RssCache constructor(private val rssDAO: RssDao) {

    fun clearAll() {
        clearType(null)
    }

    /**
     * The Completable subscribes to itself and returns nothing. A null type deletes every type.
     */
    fun clearType(type: FeedType?) {
        Completable.fromAction {
            if (type == null) rssDAO.deleteAll()
            else rssDAO.deleteByType(type.id)
        }.subscribeOn(Schedulers.io())
            .cache()
            .subscribe()
    }

    fun getFeeds(type: FeedType): LiveData<List<FeedItem?>?> {
        return rssDAO.getByType(type.id)
    }

    /**
     * Replaces the stored items of the feed's type, first deleting and then inserting. Nothing
     * runs until the caller subscribes.
     */
    fun insert(feed: Feed): Completable = Single.just(feed).subscribeOn(Schedulers.io())
        .map {
            dao@ rssDAO.deleteByType(it.type.id)
            rssDAO.insertAll(it.items)
        }.ignoreElement()
}
