/*
 * Holds one indexed pair whose borrower and co-borrower may each be null, each wrapping a
 * BorrowerRecord.
 */
package loan.graphql

data class BorrowerPairFragment(
  val pair_index: Int,
  val pair_id: String?,
  val borrower: Borrower?,
  val co_borrower: CoBorrower?
) {
  data class Borrower(
    val __typename: String,
    val loanBorrowerFragment: BorrowerRecord
  )

  data class CoBorrower(
    val typename: String,
    val loanBorrowerFragment: BorrowerRecord
  )
}
