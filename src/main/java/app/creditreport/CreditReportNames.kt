package app.creditreport

import app.credit.CreditReport

// A credit report's parts under the names the report list reads.

/** The borrower the report was pulled for. */
val CreditReport.Owner.borrower: CreditReport.LoanBorrower? get() = loanBorrower

/** The co-borrower the report was pulled for, if any. */
val CreditReport.Owner.coBorrower: CreditReport.LoanBorrower? get() = loanCoBorrower

/** The borrower's full name. */
val CreditReport.LoanBorrower.name: String get() = fullName

/** The bureau's display name, e.g. "Transunion". */
val CreditReport.Score.name: String get() = source.toString()
