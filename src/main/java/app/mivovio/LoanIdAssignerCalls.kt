package app.mivovio

import app.loan.Loan
import app.loan.LoanDocFolder
import app.loan.LoanType

// The call forms of the folder id assigners that the loan repository uses.

fun assignLoanId(folders: List<LoanDocFolder>, loanID: Loan): List<LoanDocFolder> = folders.assignLoanId(loanID)

fun assignLoanAppId(folders: List<LoanDocFolder>, loanAppID: Loan): List<LoanDocFolder> = folders.assignLoanAppId(loanAppID)

/** An app user's folders carry the guid of the user's loan app; none leaves the folders as they are. */
fun assignLoanAppId(folders: List<LoanDocFolder>, loanAppGuid: String?): List<LoanDocFolder> =
    loanAppGuid?.let { folders.assignLoanAppId(Loan(LoanType.LOAN_APP, it)) } ?: folders
