/*
 * Carries the text and target loan application for a loan-app button.
 */
package contacts

data class LoanAppButton(
    val title: String,
    val buttonMessage: String,
    val openNewLoanApp: Boolean,
    val loanAppGuid: String
)
