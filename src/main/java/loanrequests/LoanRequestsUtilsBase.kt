package loanrequests

import app.loan2.LoanRepository

/** The loan requests with their document folders, imported under this name by the folder chooser. */
typealias LoanRequestsUtilsBase = LoanRepository
