/*
 * Stamps a loan reference onto each document folder and onto that folder's mivoVio entries,
 * changing them in place and returning the same list for chaining.
 */
package app.mivovio

import app.loan.Loan
import app.loan.LoanDocFolder

fun List<LoanDocFolder>.assignLoanAppId(loanAppID: Loan): List<LoanDocFolder> {
    return this.onEach { it ->
        it.loanAppID = loanAppID
        it.mivoVio.assignLoanAppId(loanAppID)
    }
}

fun List<LoanDocFolder>.assignLoanId(loanID: Loan): List<LoanDocFolder> {
    return this.onEach { it ->
        it.loanID = loanID
        it.mivoVio.assignLoanId(loanID)
    }
}
