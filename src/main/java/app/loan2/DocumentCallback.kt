package app.loan2

import app.customform.AllowableCustomFormRequest
import app.loan.Loan
import app.loan.LoanDoc
import app.loan.LoanDocFolder

/**
 * Events from the scan and upload flow for loan documents, plus the calls that start those flows.
 * ambryUrl defaults to null.
 */
interface DocumentCallback {
    fun onScanError(loan: Loan)
    fun onScanin(loanDoc: LoanDoc)
    /**
     * Progress arrives as a String, not a number.
     */
    fun onUploadProgress(loanDoc: LoanDoc, progressBar: String)
    fun onScanFinished(loanDoc: LoanDoc)
    fun onUploadFinished(loanDoc: LoanDoc)

    fun onScanCancelled(loanDoc: LoanDoc)
    fun onScanFailed(customReq: AllowableCustomFormRequest)

    fun scanDoc(type: LoanDocFolder, docId: String?, ambryUrl: String? = null)
    fun uploadDoc(type: LoanDocFolder, loanId: String?, ambryUrl: String? = null)
    fun uploadLocalPhoto(type: LoanDocFolder, loanId: String?, ambryUrl: String? = null)
}
