package loan.graphql

/**
 * Holds a borrower's optional name, email address and three phone numbers.
 */
data class VOIELoanBorrowerFragment(
  val first_name: String?,
  val last_name: String?,
  val email: String?,
  val home_phone: String?,
  val cell_phone: String?,
  val work_phone: String?,
)
