/*
 * Wraps a loan for a paged list, deriving by default its guid, type id, sort weight, space-joined
 * search text and a lastActivity set to the loan number.
 */
package app.loan

data class LoanEntity(
    val page: Int,
    val abstractLoan: AbstractLoan,
    val guid: String = abstractLoan.loanAppInfo.guid,
    val abstractLoanType: Int = abstractLoan.loanType.id,
    val typeOrder: Int = spanFor(abstractLoan),
    val isDivider: Boolean = false,
    val searchTerms: String = abstractLoan.keys
        .joinToString(separator = " "),
    val lastActivity: String = abstractLoan.loanNumber
) {
    companion object {
        // Sort weight of a loan by its type
        private fun spanFor(loan: AbstractLoan): Int {
            // With no else branch this when must cover every LoanType, so a new type needs a
            // weight here.
            return when (loan.loanType) {
                LoanType.LOAN_APP -> 2
                LoanType.LOAN -> 4
                LoanType.REMOTE_LOAN -> 6
            }
        }
    }
}
