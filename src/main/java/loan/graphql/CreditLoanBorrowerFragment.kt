/*
 * Holds a borrower's optional name, birth date and SSN, plus a required guid.
 */
package loan.graphql

public data class CreditLoanBorrowerFragment(
  public val first_name: String?,
  public val last_name: String?,
  public val dob: String?,
  public val ssn: String?,
  public val guid: String,
)
