package app.loan2

import app.customform.AllowableCustomFormRequest
import app.loan.Loan
import app.loan.LoanDoc
import app.loan.LoanDocFolder

/**
 * Events from the scan and upload flow for loan documents, plus the calls that start those flows.
 * sourceName defaults to null.
 */
interface DocumentCallback {
    fun onLoanLoaded(loan: Loan)
    fun onUploadStarted(loanDoc: LoanDoc)
    /**
     * Progress arrives as a String, not a number.
     */
    fun onUploadProgress(loanDoc: LoanDoc?, progressBar: String?)
    fun onScanFinished(loanDoc: LoanDoc)
    fun onUploadFinished(loanDoc: LoanDoc)

    fun onScanCancelled(loanDoc: LoanDoc)
    fun onScanFailed(customReq: AllowableCustomFormRequest)

    fun scanDoc(loanDocFolder: LoanDocFolder?, taskHint: String, sourceName: String? = null)
    fun uploadDoc(loanDocFolder: LoanDocFolder?, taskHint: String, sourceName: String? = null)
    fun uploadLocalPhoto(loanDocFolder: LoanDocFolder?, taskHint: String, sourceName: String? = null)
}
