/*
 * Shared shape of every feed: its item list plus one feed type.
 */
package app.feed

sealed interface Feed {
    val items: List<FeedItem>
    val type: FeedType
}
