package app.feed

/**
 * type defaults to ARTICLE, but callers can still override it.
 */
data class ArticlesFeed(override val items: List<FeedItem> , override val type: FeedType = FeedType.ARTICLE) : Feed {
}
