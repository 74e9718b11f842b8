/*
 * Sets a loan reference on each LoanDoc in place and returns the same list for chaining.
 */
package app.mivovio

import app.loan.Loan
import app.loan.LoanDoc

fun List<LoanDoc>.assignLoanAppId(loanAppID: Loan): List<LoanDoc> {
    return this.onEach {
        it.loanAppID = loanAppID
    }
}

fun List<LoanDoc>.assignLoanId(loanID: Loan): List<LoanDoc> {
    return this.onEach {
        it.loanID = loanID
    }
}
