/*
 * Holds a __typename with an optional nested OnLoanDetailsRequestInfo that carries three strings:
 * the title, the button text and the loan guid.
 */
package loan.graphql

data class LoanDetailsRequestInfoFragment(
  val __typename: String,
  val onLoanDetailsRequestInfo: OnLoanDetailsRequestInfo?
) {
  data class OnLoanDetailsRequestInfo(
    val title: String,
    val buttonText: String,
    val requestInfoLoanGuid: String
  )
}
