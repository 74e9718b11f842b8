/*
 * Holds a type name plus an optional block with a title, a description and a guid.
 */
package loan.graphql

data class LoanDetailsContinueLoanAppFragment(
  val __typename: String,
  val onLoanDetailsContinueLoanApp: OnLoanDetailsContinueLoanApp?,
) {
  data class OnLoanDetailsContinueLoanApp(
    val title: String,
    val description: String,
    val guid: String,
  )
}
