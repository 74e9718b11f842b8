// Part of the backend stand-in (see Backend.kt): the learning content the app shows — the news feed
// and the company blog as RSS documents (store collections "news" and "articles": title, link,
// description, pub_date, image), and the glossary's terms ("glossary": term, definition).
package backend

import kotlinx.serialization.json.JsonObject

object LearningApi : Api {
    override fun register(routes: Routes) {
        routes.rest("GET", "/api/v1/news_feed/rss.xml") { call ->
            rss("News", call.store.all("news"))
        }
        // The blog is per device; it is served only with an activation code.
        routes.rest("GET", "/blog/rss/{device_id}.xml") { call ->
            if (call.query["code"].isNullOrBlank()) throw HttpError(403, "activation code required")
            rss("Articles", call.store.all("articles"))
        }
        routes.rest("GET", "/app_api/v1/retrieve_glossary_terms.json") { call ->
            mapOf("terms" to call.store.all("glossary"))
        }
    }

    private fun rss(title: String, items: List<JsonObject>): TextReply {
        val body = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>")
            .append(xml(title)).append("</title>")
        for (item in items) {
            body.append("<item>")
            for ((field, tag) in listOf("title" to "title", "link" to "link", "pub_date" to "pubDate", "description" to "description")) {
                if (item.containsKey(field)) body.append("<$tag>").append(xml(item.str(field))).append("</$tag>")
            }
            if (item.containsKey("image")) body.append("<enclosure url=\"").append(xml(item.str("image"))).append("\" type=\"image/jpeg\"/>")
            body.append("</item>")
        }
        return TextReply("application/rss+xml", body.append("</channel></rss>").toString())
    }

    private fun xml(text: String) =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
