/*
 * Holds one loan milestone as immutable values, with an optional definition giving its step, name,
 * description and separate client, partner and originator messages.
 */
package loan.graphql

data class LoanMilestoneFragment(
    val completed: Boolean?,
    val isCurrentMilestone: Boolean,
    val notes: String?,
    val status: String?,
    val status_time: String?,
    val loan_milestone_definition: LoanMilestoneDefinition?,
) {
    data class LoanMilestoneDefinition(
        val step: Int?,
        val name: String?,
        val description: String?,
        val client_msg: String?,
        val partner_msg: String?,
        val originator_msg: String?,
    )
}
