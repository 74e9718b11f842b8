/*
 * Holds one appraisal and one page of its history events, plus the cursor and has-next-page flag
 * needed to ask for the following page. It is built from a REST JSON object, from the
 * activity-details GraphQL fragment or from the histories query response. Each event is built by
 * the matching AppraisalHistoryEvent parser, and toMap writes back the same snake_case keys that
 * jsonParser reads.
 */
package app.loan

import app.drawing.JsonUtils
import app.graphql.AppraisalHistoriesQuery
import loan.graphql.CompleteActivityDetails
import org.json.JSONObject
import com.apollographql.apollo3.api.ApolloResponse

class Appraisal(
    val appraisalGuid: String = "",
    val cursor: String = "",
    val hasNextPage: Boolean = false,
    var appraisalHistories: List<AppraisalHistoryEvent> = listOf(),
) {
    /**
     * Recounted on every access from the current list, so flipping an event's servicerRead changes
     * it: three events with one read gives 2.
     */
    val unreadCount get() = appraisalHistories.count { !it.servicerRead }

    fun toMap(): Map<String, Any> = mapOf(
        "appraisal_guid" to appraisalGuid,
        "cursor" to cursor,
        "has_next_page" to hasNextPage,
        "appraisal_histories" to appraisalHistories.map { it.toMap() },
    )

    /**
     * Compares every field, and list equality calls AppraisalHistoryEvent.equals, which includes
     * the mutable servicerRead flag, so marking an event read changes both equality and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Appraisal) return false
        if (appraisalGuid != other.appraisalGuid) return false
        if (cursor != other.cursor) return false
        if (hasNextPage != other.hasNextPage) return false
        return appraisalHistories == other.appraisalHistories
    }

    override fun hashCode(): Int {
        var result = appraisalGuid.hashCode()
        result = 31 * result + cursor.hashCode()
        result = 31 * result + (if (hasNextPage) 1 else 0)
        result = 31 * result + appraisalHistories.hashCode()
        return result
    }

    override fun toString(): String {
        return "Appraisal(" +
                "appraisalGuid=$appraisalGuid, " +
                "cursor=$cursor, " +
                "hasNextPage=$hasNextPage, " +
                "appraisalHistories=$appraisalHistories)"
    }

    companion object {
        /**
         * Only the cursor and has_next_page reads pass explicit defaults, an empty string and
         * false.
         */
        val jsonParser: (JSONObject) -> Appraisal = {
            Appraisal(
                appraisalGuid = JsonUtils.getString(it, "appraisal_guid"),
                cursor = JsonUtils.getString(it, "cursor", ""),
                hasNextPage = JsonUtils.getBoolean(it, "has_next_page", false),
                appraisalHistories = JsonUtils.getObjectList(it, "appraisal_histories", AppraisalHistoryEvent.jsonParser),
            )
        }

        /**
         * A missing histories connection gives an empty cursor, false and an empty list; a null
         * edge or node still yields one default event, so the list length matches the edge count.
         */
        val operationParser: (CompleteActivityDetails.OnAppraisal) -> Appraisal = {
            Appraisal(
                appraisalGuid = it.guid,
                cursor = it.appraisal_histories?.pageInfo?.endCursor ?: "",
                hasNextPage = it.appraisal_histories?.pageInfo?.hasNextPage ?: false,
                appraisalHistories = it.appraisal_histories?.edges?.map { edge ->
                    AppraisalHistoryEvent.operationParser(edge?.node)
                } ?: emptyList()
            )
        }

        /**
         * Same mapping for the query response; when data or appraisal is absent the guid becomes
         * an empty string.
         */
        val graphqlParser: (ApolloResponse<AppraisalHistoriesQuery.Data>) -> Appraisal = {
            Appraisal(
                appraisalGuid = it.data?.appraisal?.guid
                    ?: "",
                cursor = it.data?.appraisal?.appraisalHistories?.pageInfo?.endCursor
                    ?: "",
                hasNextPage = it.data?.appraisal?.appraisalHistories?.pageInfo?.hasNextPage
                    ?: false,
                appraisalHistories = it.data?.appraisal?.appraisalHistories?.edges?.map { edge ->
                    AppraisalHistoryEvent.graphqlParser(edge?.node)
                } ?: emptyList()
            )
        }
    }
}
