/*
 * Converts a FeedType to its integer id and back. An unknown id falls back to ARTICLE.
 */
package app.rss2

import app.feed.FeedType

class RssTypes {
    companion object {
        @JvmStatic
        fun toId(rssType: FeedType): Int = rssType.id

        @JvmStatic
        fun fromId(data: Int): FeedType {
            return FeedType.values().find { it.id == data } ?: FeedType.ARTICLE
        }
    }
}
