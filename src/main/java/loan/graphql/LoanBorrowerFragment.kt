package loan.graphql

/**
 * fragment LoanBorrowerFragment on LoanBorrower: its model is BorrowerRecord (read by ContactFragmentAdapter),
 * and the borrower's app user is BorrowerRecord.Borrower; this holds the names the loan mappers use for them.
 */
class LoanBorrowerFragment private constructor() {
  typealias BorrowerRecord = loan.graphql.BorrowerRecord.Borrower
}
