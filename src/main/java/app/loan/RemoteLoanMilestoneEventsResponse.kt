/*
 * Holds a list of remote loan milestone events plus an optional Meta, parsing the list element by
 * element with RemoteLoanMilestoneEvent.parser.
 */
package app.loan

import app.converter.jsonMapRequestConverter
import app.converter.responseParser
import app.drawing.JsonUtils
import app.model3.Meta
import org.json.JSONObject

class RemoteLoanMilestoneEventsResponse(
    val events: MutableList<RemoteLoanMilestoneEvent> = mutableListOf(),
    val meta: Meta? = null
) {

    /**
     * Each event is flattened with its own toSerializedMap, and a null meta is written as a null
     * value rather than omitted.
     */
    fun toSerializedMap() = mapOf(
        "remote_loan_milestone_events" to events.map { it.toSerializedMap() },
        "meta" to meta?.toMap()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteLoanMilestoneEventsResponse) return false

        if (events != other.events) return false
        if (meta != other.meta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = events.hashCode()
        // meta is nullable; Kotlin's Any?.hashCode() extension gives 0 for null, so a response
        // without meta still hashes.
        result = 31 * result + meta.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoteLoanMilestoneEventsResponse(events=$events, meta=$meta)"
    }

    companion object {
        /**
         * The parsed list is copied into a new MutableList to fit the events property's type.
         */
        private val parser = { o: JSONObject ->
            RemoteLoanMilestoneEventsResponse(
                events = JsonUtils.getObjectList(o, "remote_loan_milestone_events", RemoteLoanMilestoneEvent.parser).toMutableList(),
                meta = JsonUtils.getObject(o, "meta", Meta.converter)
            )
        }

        private val serializer = jsonMapRequestConverter<RemoteLoanMilestoneEventsResponse>(
            RemoteLoanMilestoneEventsResponse::toSerializedMap
        )

        val responseConverter = responseParser(parser)
    }
}
