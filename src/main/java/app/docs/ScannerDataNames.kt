package app.docs

/** The scanner screens name a document and its scanned page DocData and ScanData. */
typealias DocData = Document

typealias ScanData = ScanPage

/*
 * A loan doc folder as the document factory reads it: a primary folder stands for one requested
 * document (wrapped, or a request not yet answered), whose loan doc a new scan answers.
 */
val app.loan.LoanDocFolder.isPrimary: Boolean get() = isWrapped || isSingleIncomplete()

val app.loan.LoanDocFolder.isTopLevel: Boolean get() = isWrapped

/** The requested document of a primary folder. */
val app.loan.LoanDocFolder.loanDoc: app.loan.LoanDoc get() = unwrap2()

val app.loan.LoanDocFolder.docs: List<app.loan.LoanDoc> get() = mivoVio

val app.loan.LoanDocFolder.folderName: String get() = name

val app.loan.LoanDocFolder.loan: app.loan.Loan? get() = loanID

val app.loan.LoanDocFolder.loanApp: app.loan.Loan? get() = loanAppID
