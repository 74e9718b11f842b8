/*
 * Reads a LoanMilestone from JSON, taking the two flags and notes from the top-level object and
 * every other field from the nested loan_milestone_definition object. It accepts the map shape
 * that LoanMilestone.toMap writes.
 */
package app.loan

import app.drawing.JsonUtils
import org.json.JSONObject

object LoanMilestoneParser : (JSONObject) -> LoanMilestone {
    override fun invoke(json: JSONObject): LoanMilestone {
        val definition = JsonUtils.getJsonObjectOrEmpty(json, "loan_milestone_definition")
        // Both flags default to false, which matches the LoanMilestone defaults.
        val isComplete = JsonUtils.getBoolean(json, "completed", false)
        val isCurrent = JsonUtils.getBoolean(json, "isCurrentMilestone", false)
        // step defaults to 0, as it does in LoanMilestone and the mapper.
        val step = JsonUtils.getInt(definition, "step", 0)
        val name = JsonUtils.getString(definition, "name")
        // description comes from the top-level notes key, not from the definition's description,
        // so the copy that toMap writes inside the definition is not read back.
        val description = JsonUtils.getString(json, "notes")
        val clientMessage = JsonUtils.getString(definition, "client_msg")
        val partnerMessage = JsonUtils.getString(definition, "partner_msg")
        val originatorMessage = JsonUtils.getString(definition, "originator_msg")
        val statusMessageCompleted = JsonUtils.getString(definition, "status_msg_completed")
        val statusMessageInProgress = JsonUtils.getString(definition, "status_msg_in_progress")
        val statusMessageNotStarted = JsonUtils.getString(definition, "status_msg_not_started")

        return LoanMilestone(
            isComplete = isComplete,
            step = step,
            name = name,
            description = description,
            clientMessage = clientMessage,
            partnerMessage = partnerMessage,
            originatorMessage = originatorMessage,
            statusMessageCompleted = statusMessageCompleted,
            statusMessageInProgress = statusMessageInProgress,
            statusMessageNotStarted = statusMessageNotStarted,
            isCurrentMilestone = isCurrent
        )
    }
}
