/*
 * Holds page-number paging data under snake_case JSON keys. It is built either from a JSON object
 * through converter, or locally by ofSize and ofCollection for results that are already held in
 * full. toMap writes back the same four keys that the mapper reads.
 */
package app.model3

import app.drawing.JsonUtils
import org.json.JSONObject

class Meta(
    private val page: Int = 1,
    private val perPage:Int = 0,
    val totalItems:Int = 0,
    private val totalPages:Int = 0,
) {
    companion object MetaCompanion {
        val converter: (JSONObject) -> Meta = MetaMapper

        fun ofCollection(collection: Collection<*>): Meta = ofSize(collection.size)

        /**
         * Describes a single page that holds everything. For example, ofSize(7) gives page 1,
         * perPage 7, totalItems 7 and totalPages 1.
         */
        fun ofSize(size: Int): Meta = Meta(
            page = 1,
            perPage = size,
            totalItems = size,
            totalPages = 1,
        )

        private object MetaMapper : (JSONObject) -> Meta {
            // Missing keys fall back to page 1 and zero for the other fields, so an empty object
            // gives totalItems 0 and totalPages 0.
            override fun invoke(json: JSONObject) = Meta(
                page = JsonUtils.getInt(json, "page", 1),
                perPage = JsonUtils.getInt(json, "per_page", 0),
                totalItems = JsonUtils.getInt(json, "total_items", 0),
                totalPages = JsonUtils.getInt(json, "total_pages", 0),
            )
        }
    }

    // true once the last page has been reached; nextPage is null from then on
    private val hasNextPage = page>=totalPages
    private val nextPage = if(hasNextPage) null else page+1

    fun toMap(): Map<String, Any> {
        return mapOf(
            "page" to page,
            "per_page" to perPage,
            "total_items" to totalItems,
            "total_pages" to totalPages,
        )
    }

    /**
     * Only the four constructor fields are compared. The derived hasNextPage and nextPage follow
     * from page and totalPages, so they never need comparing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is Meta)
            return false
        if (page != other.page)
            return false
        if (perPage != other.perPage)
            return false
        if (totalItems != other.totalItems)
            return false
        if (totalPages != other.totalPages)
            return false
        return true
    }

    override fun hashCode(): Int {
        var result = page.hashCode()
        result = 31 * result + perPage.hashCode()
        result = 31 * result + totalItems.hashCode()
        result = 31 * result + totalPages.hashCode()
        return result
    }

    override fun toString(): String {
        return "Meta(page=$page, perPage=$perPage, totalItems=$totalItems, totalPages=$totalPages)"
    }
}
