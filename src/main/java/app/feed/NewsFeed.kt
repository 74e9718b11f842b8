package app.feed

/**
 * type defaults to NEWS, but callers can still override it.
 */
data class NewsFeed(override val items: List<FeedItem>, override val type: FeedType = FeedType.NEWS) : Feed {
    companion object {
        /** Reads the RSS document the feed's rss.xml call answers with (see RssFeedParser). */
        @JvmField
        val responseParser: retrofit2.Converter<okhttp3.ResponseBody, NewsFeed> = RssFeedParser.converter(FeedType.NEWS) { NewsFeed(it) }
    }
}
