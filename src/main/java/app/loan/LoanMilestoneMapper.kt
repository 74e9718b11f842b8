package app.loan

import app.drawing.isTruthy
import loan.graphql.LoanMilestoneFragment

object LoanMilestoneMapper : (LoanMilestoneFragment) -> LoanMilestone {
    override fun invoke(fragment: LoanMilestoneFragment): LoanMilestone {
        val isCompleted = isTruthy(fragment.completed)
        // The definition may be null, and each field then falls back to the constructor default of
        // 0 or an empty string.
        val definition = fragment.loanMilestoneDefinition

        return LoanMilestone(
            isComplete = isCompleted,
            step = definition?.step ?: 0,
            name = definition?.name ?: "",
            description = definition?.description ?: "",
            clientMessage = definition?.clientMsg ?: "",
            partnerMessage = definition?.partnerMsg ?: "",
            originatorMessage = definition?.originatorMsg ?: "",
            isCurrentMilestone = fragment.isCurrentMilestone
        )
    }
}
