/*
 * Describes one GraphQL read of an appraisal's history entries, fetched 15 at a time after a
 * cursor. The query object carries the two variables. serializeVariables hands the query to
 * PageCursorInputAdapter to write them, document() supplies the text from queryDocument, and
 * adapter() wraps AppraisalAdapter with obj() to parse the response into Data. Data nests
 * Appraisal, AppraisalHistories, PageInfo, Edge and Node, following the selection set, and each
 * class compares by value through its own equals and hashCode.
 */
package app.graphql

import app.graphql.adapter.AppraisalAdapter
import app.graphql.adapter.PageCursorInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import java.util.Date

/**
 * Both variables are non-null because the document declares $guid as ID! and $cursor as String!,
 * so a cursor value is required even for the first page.
 */
class AppraisalHistoriesQuery(
    val guid: String,
    val cursor: String,
) : Query<AppraisalHistoriesQuery.Data> {
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The whole query is passed in so the adapter can read guid and cursor from it; nothing is
        // written here directly.
        PageCursorInputAdapter.toJson(
            writer, customScalarAdapters, this,
        )
    }

    /**
     * obj() turns the adapter into one that reads a JSON object, so the response's data object is
     * parsed into Data.
     */
    override fun adapter(): Adapter<Data> =
        AppraisalAdapter.obj()

    override fun document(): String =
        queryDocument()

    /**
     * Equality depends only on the two variables, so two instances built with the same guid and
     * cursor compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppraisalHistoriesQuery) return false
        if (guid != other.guid) return false
        if (cursor != other.cursor) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier hash over the fields that equals checks; for example, guid "a"
     * (97) and cursor "b" (98) give 31*97+98 = 3105.
     */
    override fun hashCode(): Int {
        var hashCode = guid.hashCode()
        hashCode = 31 * hashCode + cursor.hashCode()
        return hashCode
    }

    /**
     * This constant does not depend on the variables, so every instance reports the same id.
     */
    override fun id(): String =
        "f1e41575f7810a3047c4fb6ce286545ee6313885c734079c47866372370c113d"

    override fun name(): String =
        "appraisalHistories"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun toString(): String =
        "AppraisalHistoriesQuery(guid=$guid, cursor=$cursor)"

    /**
     * appraisal is nullable, so any code that reads Data must handle a missing appraisal.
     */
    class Data(
        val appraisal: Appraisal?,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (appraisal != other.appraisal) return false
            return true
        }

        /**
         * A null appraisal hashes to 0, which agrees with equals treating two null appraisals as
         * equal.
         */
        override fun hashCode(): Int =
            appraisal?.hashCode() ?: 0

        override
        fun toString(): String =
            "Data(appraisal=$appraisal)"
    }

    class Appraisal(
        val guid: String,
        val appraisalHistories: AppraisalHistories?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Appraisal) return false
            if (guid != other.guid) return false
            if (appraisalHistories != other.appraisalHistories) return false
            return true
        }

        override fun hashCode(): Int {
            var result = guid.hashCode()
            result = 31 * result + (appraisalHistories?.hashCode() ?: 0)
            return result
        }

        override
        /**
         * The toString labels use the GraphQL field names, such as appraisal_histories, rather
         * than the Kotlin property names.
         */
        fun toString(): String =
            "Appraisal(guid=$guid, appraisal_histories=$appraisalHistories)"
    }

    /**
     * Holds one page of the connection. The edges list may be null as a whole, and each Edge's
     * node may also be null.
     */
    class AppraisalHistories(
        val pageInfo: PageInfo,
        val edges: List<Edge>?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppraisalHistories) return false
            if (pageInfo != other.pageInfo) return false
            // List.equals compares the edges one by one, so the result depends on Edge.equals and,
            // through it, on Node.equals.
            if (edges != other.edges) return false
            return true
        }

        override fun hashCode(): Int {
            var result = pageInfo.hashCode()
            result = 31 * result + (edges?.hashCode() ?: 0)
            return result
        }

        override
        fun toString(): String =
            "Appraisal_histories(pageInfo=$pageInfo, edges=$edges)"
    }

    /**
     * hasNextPage says whether more entries follow; endCursor is the value to send as cursor for
     * the next page and may be null.
     */
    class PageInfo(
        val hasNextPage: Boolean,
        val endCursor: String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageInfo) return false
            if (hasNextPage != other.hasNextPage) return false
            if (endCursor != other.endCursor) return false
            return true
        }

        override fun hashCode(): Int {
            var hashCode = if (hasNextPage) 1 else 0
            // In Kotlin, hashCode on a nullable receiver returns 0 for null, so a null endCursor
            // does not throw; for example, hasNextPage true with endCursor null gives 31*1+0 = 31.
            hashCode = 31 * hashCode + endCursor.hashCode()
            return hashCode
        }

        override fun toString(): String =
            "PageInfo(hasNextPage=$hasNextPage, endCursor=$endCursor)"
    }

    class Edge(
        val node: Node?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edge) return false
            if (node != other.node) return false
            return true
        }

        override fun hashCode(): Int =
            node?.hashCode() ?: 0

        override fun toString(): String =
            "Edge(node=$node)"
    }

    /**
     * Holds one history entry. Only appraisalHistoryGuid and servicerRead are non-null; the other
     * five fields may be absent. eventTs is already a Date, so the conversion from the response
     * value happens during parsing, not in this class.
     */
    class Node(
        val appraisalHistoryGuid: String,
        val servicerRead: Boolean,
        val eventTs: Date?,
        val status: String?,
        val statusDescription: String?,
        val viewable: Boolean?,
        val imageUrl: String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false
            if (appraisalHistoryGuid != other.appraisalHistoryGuid) return false
            if (servicerRead != other.servicerRead) return false
            if (eventTs != other.eventTs) return false
            if (status != other.status) return false
            if (statusDescription != other.statusDescription) return false
            if (viewable != other.viewable) return false
            if (imageUrl != other.imageUrl) return false
            return true
        }

        override fun hashCode(): Int {
            var hashCode = appraisalHistoryGuid.hashCode()
            // Booleans count as 1 or 0 and null fields count as 0, so the hash stays consistent
            // with the seven-field equals.
            hashCode = 31 * hashCode + (if (servicerRead) 1 else 0)
            hashCode = 31 * hashCode + (eventTs?.hashCode() ?: 0)
            hashCode = 31 * hashCode + (status?.hashCode() ?: 0)
            hashCode = 31 * hashCode + (statusDescription?.hashCode() ?: 0)
            hashCode = 31 * hashCode + (viewable?.hashCode() ?: 0)
            hashCode = 31 * hashCode + (imageUrl?.hashCode() ?: 0)
            return hashCode
        }

        override fun toString(): String =
            "Node(appraisal_history_guid=$appraisalHistoryGuid, " +
                "servicer_read=$servicerRead, event_ts=$eventTs, status=$status, " +
                "status_description=$statusDescription, viewable=$viewable, " +
                "image_url=$imageUrl)"
    }

    /**
     * The selected fields match, one to one, the properties of Appraisal, AppraisalHistories,
     * PageInfo, Edge and Node.
     */
    companion object {
        // GraphQL document sent for this operation; pages of 15 entries after the given cursor
        fun queryDocument(): String =
            "query appraisalHistories(\$guid: ID!, \$cursor: String!) { appraisal(guid: \$guid) " +
                "{ guid appraisal_histories(first: 15, after: \$cursor) { pageInfo { hasNextPage endCursor } " +
                "edges { node { appraisal_history_guid servicer_read event_ts status status_description " +
                "viewable image_url } } } } }"
    }
}
