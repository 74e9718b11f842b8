/*
 * Describes one loan milestone: its completion and current flags, its step and name, and its
 * messages per audience and per status. toMap nests the definition fields under
 * loan_milestone_definition, which is the layout LoanMilestoneParser reads back.
 */
package app.loan

/**
 * Every field has a default, so the mapper can leave out fields it has no source for.
 */
data class LoanMilestone(
    val isComplete: Boolean = false,
    val step: Int = 0,
    val name: String = "",
    val description: String = "",
    val clientMessage: String = "",
    val partnerMessage: String = "",
    val originatorMessage: String = "",
    val statusMessageCompleted: String = "",
    val statusMessageInProgress: String = "",
    val statusMessageNotStarted: String = "",
    val isCurrentMilestone: Boolean = false
) {
    /**
     * description is written twice, once as notes and once inside the definition, and the parser
     * takes description only from notes.
     */
    fun toMap() = mapOf(
        "completed" to isComplete,
        "isCurrentMilestone" to isCurrentMilestone,
        "notes" to description,
        "loan_milestone_definition" to mapOf(
            "step" to step,
            "name" to name,
            "description" to description,
            "client_msg" to clientMessage,
            "partner_msg" to partnerMessage,
            "originator_msg" to originatorMessage,
            "status_msg_completed" to statusMessageCompleted,
            "status_msg_in_progress" to statusMessageInProgress,
            "status_msg_not_started" to statusMessageNotStarted,
        )
    )

    companion object {
        val parser = LoanMilestoneParser
        val mapper = LoanMilestoneMapper
    }

}
