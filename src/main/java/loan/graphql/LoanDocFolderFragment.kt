package loan.graphql

import java.util.Date

/**
 * Only guid is non-null; every other property, including loan_docs, may be null.
 */
data class LoanDocFolderFragment(
  val guid: String,
  val name: String?,
  val status: String?,
  val status_message: String?,
  val borrower_complete_count: Int?,
  val borrower_marked_completed_at: Date?,
  val loan_docs: List<Loan_doc>?
) {
    data class Loan_doc(val __typename: String, val loanDocFragment: LoanDocFragment)
}
