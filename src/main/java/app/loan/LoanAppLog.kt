/*
 * Parses one loan app log entry from JSON and writes it back to a map under the same snake_case
 * keys.
 */
package app.loan

import app.drawing.JsonUtils
import org.json.JSONObject

data class LoanAppLog(
    val phase: Int? = null,
    val event: String = "",
    val actorName: String = "",
    val actorEmail: String = "",
    val label: String = "",
    val createdAt: String = ""
) {
    companion object {
        /**
         * A missing phase comes out as 0 rather than the class default of null.
         */
        val JSON_PARSER: (JSONObject) -> LoanAppLog = {
            LoanAppLog(
                phase = JsonUtils.getInt(it, "phase", 0),
                event = JsonUtils.getString(it, "event"),
                actorName = JsonUtils.getString(it, "actor_name"),
                actorEmail = JsonUtils.getString(it, "actor_email"),
                label = JsonUtils.getString(it, "label"),
                createdAt = JsonUtils.getString(it, "created_at")
            )
        }
    }

    /**
     * Keys mirror those read by JSON_PARSER, and phase may be null here when the entry was built
     * without the parser.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "phase" to phase,
            "event" to event,
            "actor_name" to actorName,
            "actor_email" to actorEmail,
            "label" to label,
            "created_at" to createdAt
        )
    }
}
