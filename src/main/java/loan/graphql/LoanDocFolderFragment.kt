package loan.graphql

import java.util.Date

/**
 * Only guid is non-null; every other property, including mivoVio (the loan_docs key), may be null.
 */
data class LoanDocFolderFragment(
  val guid: String,
  val name: String?,
  val status: String?,
  val status_message: String?,
  val borrower_complete_count: Int?,
  val borrower_marked_completed_at: Date?,
  val mivoVio: List<LoanDoc?>?
) {
    data class LoanDoc(val typename: String, val loanDocFragment: LoanDocFragment)
}
