package app.loan

// A loan or loan application as the credit screens name it: its guid and its loan type.
typealias LoanID = Loan
