/*
 * Holds a first and a last name, each a nullable string.
 */
package loan.graphql

data class AUSLoanBorrowerFragment(
  val first_name: String?,
  val last_name: String?,
)
