/*
 * Holds a typed result whose onLoanDetailsAddLoanTask part may be null. When that part is present,
 * only its title is guaranteed non-null.
 */
package loan.graphql

public data class LoanDetailsAddLoanTaskFragment(
  public val __typename: String,
  public val onLoanDetailsAddLoanTask: OnLoanDetailsAddLoanTask?,
) {
  public data class OnLoanDetailsAddLoanTask(
    public val title: String,
    public val loanGuid: String?,
    public val loanAppGuid: String?,
    public val borrowerId: String?,
  )
}
