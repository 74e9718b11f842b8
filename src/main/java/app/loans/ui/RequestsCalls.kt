package app.loans.ui

import app.customform.CustomFormRequest
import app.loan.LoanDocFolder

// The requests list's reads under the names the adapter uses.

/** The folder's status line, e.g. "2 of 3 received". */
val LoanDocFolder.statusText: String get() = status_string

/** What the folder asks for: its status message, else (a folder requested without one) its name. */
val LoanDocFolder.description: String get() = status_message.ifBlank { name }

/**
 * Whether the folder is the co-borrower's. The folder's data carries no borrower side, so every
 * folder counts as the borrower's (open: the field is not in the loan's JSON or query).
 */
val LoanDocFolder.isCoborrower: Boolean get() = false

val CustomFormRequest.borrowerResource: String get() = getBorrowerResource()

val CustomFormRequest.coborrowerResource: String get() = getCoborrowerResource()
