package app.feed

import okhttp3.ResponseBody
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import retrofit2.Converter
import java.io.Reader

/**
 * Reads an RSS 2.0 document (the news feed and the blog feed that LoanApi fetches as rss.xml) into
 * the feed's items: each <item>'s title, link, pubDate, description and content:encoded, and its
 * image from <enclosure url>, <media:content url> or <media:thumbnail url>.
 */
object RssFeedParser {

    fun parse(reader: Reader, type: FeedType): List<FeedItem> {
        val parser = XmlPullParserFactory.newInstance().apply { isNamespaceAware = false }.newPullParser()
        parser.setInput(reader)
        val items = mutableListOf<FeedItem>()
        var fields: MutableMap<String, String>? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                val name = parser.name
                when {
                    name == "item" -> fields = mutableMapOf()
                    fields != null && name in IMAGE_TAGS -> parser.getAttributeValue(null, "url")?.let { fields.putIfAbsent("image", it) }
                    fields != null && name in TEXT_TAGS -> fields[name] = parser.nextText().trim()
                }
            } else if (event == XmlPullParser.END_TAG && parser.name == "item") {
                fields?.let { f ->
                    items += FeedItem(
                        type = type,
                        title = f["title"],
                        link = f["link"],
                        image = f["image"],
                        publishDate = f["pubDate"],
                        description = f["description"],
                        content = f["content:encoded"]
                    )
                }
                fields = null
            }
            event = parser.next()
        }
        return items
    }

    /** The Retrofit converter of a feed type: the body's RSS read into [feed]'s items. */
    fun <T : Feed> converter(type: FeedType, feed: (List<FeedItem>) -> T): Converter<ResponseBody, T> =
        Converter { body -> feed(body.charStream().use { parse(it, type) }) }

    private val TEXT_TAGS = setOf("title", "link", "pubDate", "description", "content:encoded")
    private val IMAGE_TAGS = setOf("enclosure", "media:content", "media:thumbnail")
}
