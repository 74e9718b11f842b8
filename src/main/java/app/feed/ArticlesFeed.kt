package app.feed

/**
 * type defaults to ARTICLE, but callers can still override it.
 */
data class ArticlesFeed(override val items: List<FeedItem> , override val type: FeedType = FeedType.ARTICLE) : Feed {
    companion object {
        /** Reads the RSS document the feed's rss.xml call answers with (see RssFeedParser). */
        @JvmField
        val responseParser: retrofit2.Converter<okhttp3.ResponseBody, ArticlesFeed> = RssFeedParser.converter(FeedType.ARTICLE) { ArticlesFeed(it) }
    }
}
