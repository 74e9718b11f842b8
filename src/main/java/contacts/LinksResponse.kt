/*
 * Holds link lists and link-type lists read from a JSON response. The parser reads four arrays by
 * their snake_case keys through the Link and LinkType parsers, and responseConverter wraps that
 * parser for Retrofit. toMap writes the same four keys back, and every list defaults to empty.
 */
package contacts

import app.converter.responseParser
import app.drawing.JsonUtils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class LinksResponse(
    val links: List<Link> = emptyList(),
    val socialLinks: List<Link> = emptyList(),
    val linkTypes: List<LinkType> = emptyList(),
    val socialLinkTypes: List<LinkType> = emptyList()
) {
    companion object {
        val parser: (JSONObject) -> LinksResponse = { jsonObject ->
            LinksResponse(
                JsonUtils.getObjectList(jsonObject, "links", Link.parser),
                JsonUtils.getObjectList(jsonObject, "social_links", Link.parser),
                JsonUtils.getObjectList(jsonObject, "link_types", LinkType.parser),
                JsonUtils.getObjectList(jsonObject, "social_link_types", LinkType.parser)
            )
        }

        val responseConverter: Converter<ResponseBody, LinksResponse> = responseParser(parser)
    }

    /**
     * Only the link lists count here. Type lists are ignored, unlike in hasAnyItems.
     */
    fun hasLinks(): Boolean = links.isNotEmpty() || socialLinks.isNotEmpty()

    fun hasAnyItems(): Boolean =
        links.isNotEmpty() || socialLinks.isNotEmpty() || linkTypes.isNotEmpty() || socialLinkTypes.isNotEmpty()

    fun toMap(): Map<String, Any> = mapOf(
        "links" to links.map { it.toMap() },
        "social_links" to socialLinks.map { it.toMap() },
        "link_types" to linkTypes.map { it.toMap() },
        "social_link_types" to socialLinkTypes.map { it.toMap() }
    )
}
