/*
 * Holds a borrower's optional first and last names as a data class.
 */
package loan.graphql

data class BorrowerFragment(
  val first_name: String?,
  val last_name: String?
) {
  override fun toString(): String {
    return "AUSLoanAppBorrowerFragment(first_name=${first_name}, last_name=${last_name})"
  }
}
