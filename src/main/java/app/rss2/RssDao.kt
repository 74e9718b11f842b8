package app.rss2

import androidx.lifecycle.LiveData
import app.feed.FeedItem

/**
 * Storage for feed items, keyed by the integer id of a FeedType.
 */
interface RssDao {

    fun insertAll(data: List<FeedItem>)

    fun deleteAll()

    fun deleteByType(type: Int)

    fun getByType(type: Int): LiveData<List<FeedItem?>?>
}
