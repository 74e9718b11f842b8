package loan

/** The loan doc folder, imported under this package by the scanner and loan screens. */
typealias LoanDocFolder = app.loan.LoanDocFolder
