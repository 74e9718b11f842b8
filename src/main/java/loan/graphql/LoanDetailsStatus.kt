package loan.graphql

/**
 * fragment LoanDetailsLoanApplicationStatusFragment as LoanDetailsStatusAdapter reads it: __typename and,
 * for a LoanDetailsLoanApplicationStatus row, its details (read by ModalConfigAdapter).
 */
data class LoanDetailsStatus(
  val typename: String,
  val details: LoanDetails?
) {
  /** The details under the name the loan-details mappers read. */
  val onLoanDetailsLoanApplicationStatus: LoanDetails? get() = details

  typealias LoanDetails = LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus
}

/** The reader of the status row's inline fields, under the name LoanDetailsStatusAdapter calls it by. */
typealias LoanDetailsStatusFragmentAdapter = ModalConfigAdapter
