/*
 * Holds cursor-style paging data (page, page size, filtered total, after cursor and whether a next
 * page exists). converter reads it from JSON, and toMap writes it back out using the same
 * camelCase keys. The mapper reads each field with its own fallback and then calls the
 * constructor. Equality and hashing cover every field.
 */
package app.model3

import app.drawing.JsonUtils
import org.json.JSONObject

class GraphqlMeta(
    val filteredTotal: Int = 0,
    val after: String = "",
    private val pageSize: Int = 20,
    val hasNextPage: Boolean = true,
    val page: Int = 1
) {
    companion object GraphqlMetaCompanion {
        val converter: (JSONObject) -> GraphqlMeta = GraphqlMetaMapper
        private object GraphqlMetaMapper : (JSONObject) -> GraphqlMeta {
            override fun invoke(json: JSONObject): GraphqlMeta {
                val page = JsonUtils.getInt(json, "page", 1)
                val pageSize = JsonUtils.getInt(json, "pageSize", 20)
                // The fallback for a missing key is false, but the constructor default is true. So
                // a parsed object without the key stops paging, while a GraphqlMeta built in code
                // with no arguments reports another page.
                val hasNextPage = JsonUtils.getBoolean(json, "hasNextPage", false)
                val filteredTotal = JsonUtils.getInt(json, "filteredTotal", 0)
                val after = JsonUtils.getString(json, "after", "")
                return GraphqlMeta(
                    filteredTotal = filteredTotal,
                    after = after,
                    pageSize = pageSize,
                    hasNextPage = hasNextPage,
                    page = page
                )
            }
        }
    }

    /**
     * pageSize is private, so this map is the only way to read it from outside. The keys match
     * those the mapper reads.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "page" to page,
            "pageSize" to pageSize,
            "hasNextPage" to hasNextPage,
            "filteredTotal" to filteredTotal,
            "after" to after,
        )
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is GraphqlMeta) return false
        if(filteredTotal != other.filteredTotal) return false
        if(after != other.after) return false
        if(pageSize != other.pageSize) return false
        if(hasNextPage != other.hasNextPage) return false
        if(page != other.page) return false
        return true
    }

    override fun hashCode(): Int {
        var result = filteredTotal.hashCode()
        result = 31 * result + after.hashCode()
        result = 31 * result + pageSize.hashCode()
        result = 31 * result + (if (hasNextPage) 1 else 0)
        result = 31 * result + page.hashCode()
        return result
    }

    override fun toString(): String {
        return "GraphqlMeta(filteredTotal=$filteredTotal, after=$after, pageSize=$pageSize, hasNextPage=$hasNextPage, page=$page)"
    }

}
