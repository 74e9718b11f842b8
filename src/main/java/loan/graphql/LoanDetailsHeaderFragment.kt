/*
 * Holds a type name plus an optional header block with a title, a type, two optional guids and an
 * optional count.
 */
package loan.graphql

data class LoanDetailsHeaderFragment(
  val __typename: String,
  val onLoanDetailsHeader: OnLoanDetailsHeader?,
) {
  data class OnLoanDetailsHeader(
    val title: String,
    val type: String,
    val headerLoanGuid: String?,
    val loanAppGuid: String?,
    val badgeCount: Int?,
  )
}
