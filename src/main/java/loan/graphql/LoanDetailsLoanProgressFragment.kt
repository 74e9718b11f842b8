/*
 * Holds loan progress data as immutable values: a type name and an optional progress block with
 * display flags, a milestone total, a loan id and one milestone whose definition may be absent.
 */
package loan.graphql

data class LoanDetailsLoanProgressFragment(
    val __typename: String,

    val onLoanDetailsLoanProgress: OnLoanDetailsLoanProgress?,
) {
    data class OnLoanDetailsLoanProgress(
        val displaySmaller: Boolean,
        val displayAccessory: Boolean,
        val totalMilestoneCount: Int,
        val loanGuid: String,
        val milestone: Milestone,
    )

    /**
     * Only isCurrentMilestone is non-null here.
     */
    data class Milestone(
        val status: String?,
        val completed: Boolean?,
        val loan_id: String?,
        val isCurrentMilestone: Boolean,

        val loan_milestone_definition: Loan_milestone_definition?,
    )

    data class Loan_milestone_definition(
        val name: String?,
        val description: String?,
        val step: Int?,
    )
}
