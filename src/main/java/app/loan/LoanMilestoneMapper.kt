/*
 * Converts a GraphQL LoanMilestoneFragment into a LoanMilestone.
 */
package app.loan

import app.drawing.isTruthy
import loan.graphql.LoanMilestoneFragment

object LoanMilestoneMapper : (LoanMilestoneFragment) -> LoanMilestone {
    override fun invoke(fragment: LoanMilestoneFragment): LoanMilestone {
        // completed is passed through isTruthy rather than being used directly.
        val isCompleted = fragment.completed.isTruthy()
        // definition may be null, and each field read from it then falls back to 0 or an empty
        // string.
        val definition = fragment.loan_milestone_definition

        // The three status messages are not set here, so they keep their empty-string defaults.
        return LoanMilestone(
            isComplete = isCompleted,
            step = definition?.step ?: 0,
            name = definition?.name ?: "",
            description = definition?.description ?: "",
            clientMessage = definition?.client_msg ?: "",
            partnerMessage = definition?.partner_msg ?: "",
            originatorMessage = definition?.originator_msg ?: "",
            isCurrentMilestone = fragment.isCurrentMilestone
        )
    }
}
