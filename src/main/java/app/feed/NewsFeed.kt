package app.feed

/**
 * type defaults to NEWS, but callers can still override it.
 */
data class NewsFeed(override val items: List<FeedItem>, override val type: FeedType = FeedType.NEWS) : Feed {
}
