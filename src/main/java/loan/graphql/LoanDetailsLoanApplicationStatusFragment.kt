/*
 * Pairs a type name with optional application-status details, and inside those details only
 * loanAppGuid may be null.
 */
package loan.graphql

data class LoanDetailsLoanApplicationStatusFragment(
    val __typename: String,
    val onLoanDetailsLoanApplicationStatus: OnLoanDetailsLoanApplicationStatus?
) {
    data class OnLoanDetailsLoanApplicationStatus(
        val title: String,
        val description: String,
        val buttonText: String,
        val useEmbedded: Boolean,
        val allowChanges: Boolean,
        val loanAppGuid: String?
    )
}
