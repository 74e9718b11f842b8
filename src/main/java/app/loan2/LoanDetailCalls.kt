package app.loan2

import app.dialogs.NewLoanAppDialog2
import app.loan.Loan
import app.loan.LoanDoc
import app.loan.LoanDocFolder
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet

// The loan details' calls under the names and forms the action handler uses.

/** The loan the document belongs to. */
val LoanDoc.loanId: Loan? get() = loanID

val LoanDoc.imageUrl: String? get() = image_url

/** A folder to upload into, named and placed by the upload row. */
fun LoanDocFolder(folderName: String, folderGuid: String, loan: Loan?, loanApp: Loan?): LoanDocFolder =
    LoanDocFolder(name = folderName, guid = folderGuid, loanID = loan, loanAppID = loanApp)

/**
 * The requirement sheet for a document; a task without a document yet ([loanDoc] null) opens it
 * for a new document under the task's legacy name.
 */
fun LoanRequirementBottomSheet.Companion.show(
    manager: androidx.fragment.app.FragmentManager,
    loan: Loan?,
    loanDoc: LoanDoc?,
    legacyDocName: String? = null
): LoanRequirementBottomSheet =
    show(manager, loan, loanDoc ?: legacyDocName?.let { LoanDoc(name = it, title = it) })

val NewLoanAppDialog2.Factory.factory: NewLoanAppDialog2.Factory get() = this

/** The document a requirement row names, looked up by its guid. */
fun LoanRepository.getAppUser(doc: String?): io.reactivex.Maybe<LoanDoc> = getAppUser(guid = doc)

/** Sets a form value, as the letter request stamps its date (LoanForm.putValue). */
fun app.customform.LoanForm.put(key: String, value: String?) = putValue(key, value)
