package loans

/** The loan reference and loan doc folder, imported under this package by the folder chooser and contact page. */
typealias Loan = app.loan.Loan

typealias LoanDocFolder = app.loan.LoanDocFolder
