/*
 * Represents one appraisal history event and converts it between three input sources and one JSON
 * shape. The parsers read a REST JSON object, a node from the activity-details fragment or a node
 * from the histories query. toMap writes the REST keys back out and backs both
 * requestBodyConverter and Appraisal.toMap. servicerRead is the only var field, and its current
 * value is what toMap and the converter send.
 */
package app.loan

import app.converter.jsonMapRequestConverter
import app.drawing.DateUtils2
import app.drawing.JsonUtils
import app.graphql.AppraisalHistoriesQuery
import loan.graphql.CompleteActivityDetails
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Converter

class AppraisalHistoryEvent(
    val id: String = "",
    val statusDescription: String = "",
    var servicerRead: Boolean = false,
    val eventTimestamp: String = "",
    val imageUrl: String = "",
    val isViewable: Boolean = false,
) {
    /**
     * Keys match those jsonParser reads; id goes out as appraisal_history_guid and eventTimestamp
     * as event_ts.
     */
    fun toMap(): Map<String, Any> = mapOf(
        "appraisal_history_guid" to id,
        "status_description" to statusDescription,
        "servicer_read" to servicerRead,
        "event_ts" to eventTimestamp,
        "image_url" to imageUrl,
        "viewable" to isViewable,
    )

    /**
     * Every field takes part, including servicerRead, so an event's equality and hash change once
     * it is marked read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppraisalHistoryEvent) return false
        if (id != other.id) return false
        if (statusDescription != other.statusDescription) return false
        if (servicerRead != other.servicerRead) return false
        if (eventTimestamp != other.eventTimestamp) return false
        if (imageUrl != other.imageUrl) return false
        return isViewable == other.isViewable
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + statusDescription.hashCode()
        result = 31 * result + (if (servicerRead) 1 else 0)
        result = 31 * result + eventTimestamp.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (if (isViewable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AppraisalHistoryEvent(" +
                "id=$id, " +
                "statusDescription=$statusDescription, " +
                "servicerRead=$servicerRead, " +
                "eventTimestamp=$eventTimestamp, " +
                "imageUrl=$imageUrl, " +
                "isViewable=$isViewable)"
    }

    companion object {
        /**
         * event_ts is not passed through DateUtils2.formatTimestamp here, unlike in both GraphQL
         * parsers, so the stored timestamp format can differ by source.
         */
        val jsonParser: (JSONObject) -> AppraisalHistoryEvent = {
            AppraisalHistoryEvent(
                id = JsonUtils.getString(it, "appraisal_history_guid"),
                statusDescription = JsonUtils.getString(it, "status_description"),
                servicerRead = JsonUtils.getBoolean(it, "servicer_read", false),
                eventTimestamp = JsonUtils.getString(it, "event_ts"),
                imageUrl = JsonUtils.getString(it, "image_url"),
                isViewable = JsonUtils.getBoolean(it, "viewable", false),
            )
        }

        /**
         * Accepts a null node, as edges from Appraisal.operationParser may hold one: every field
         * then falls back to an empty string or false, and the timestamp comes from
         * formatTimestamp(null).
         */
        val operationParser: (CompleteActivityDetails.Node?) -> AppraisalHistoryEvent = {
            AppraisalHistoryEvent(
                id = it?.appraisal_history_guid ?: "",
                statusDescription = it?.status_description ?: "",
                servicerRead = it?.servicer_read ?: false,
                eventTimestamp = DateUtils2.formatTimestamp(it?.event_ts),
                imageUrl = it?.image_url ?: "",
                isViewable = it?.viewable ?: false,
            )
        }

        /**
         * Same fallbacks for the histories query node, whose fields use camelCase names.
         */
        val graphqlParser: (AppraisalHistoriesQuery.Node?) -> AppraisalHistoryEvent = {
            AppraisalHistoryEvent(
                id = it?.appraisalHistoryGuid ?: "",
                statusDescription = it?.statusDescription ?: "",
                servicerRead = it?.servicerRead ?: false,
                eventTimestamp = DateUtils2.formatTimestamp(it?.eventTs),
                imageUrl = it?.imageUrl ?: "",
                isViewable = it?.viewable ?: false,
            )
        }

        /**
         * Serializes through toMap, so the body carries all six keys with the current servicerRead
         * value.
         */
        val requestBodyConverter: Converter<*, RequestBody> = jsonMapRequestConverter { u: AppraisalHistoryEvent -> u.toMap() }
    }
}
