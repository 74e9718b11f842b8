/*
 * Holds a typename and an optional divider part with a nullable placeholder.
 */
package loan.graphql

data class LoanDetailsDividerFragment(
  val __typename: String,
  val onLoanDetailsDivider: OnLoanDetailsDivider?,
) {
  data class OnLoanDetailsDivider(
    val placeholder: String?,
  )
}
