package loan.graphql

/**
 * Either side may be null; both wrap the same BorrowerRecord shape.
 */
data class BorrowerPairFragment(
  val pair_index: Int,
  val pair_id: String?,
  val borrower: Borrower?,
  val co_borrower: Co_borrower?
) {
  data class Borrower(
    val __typename: String,
    val loanBorrowerFragment: BorrowerRecord
  )

  data class Co_borrower(
    val __typename: String,
    val loanBorrowerFragment: BorrowerRecord
  )
}
