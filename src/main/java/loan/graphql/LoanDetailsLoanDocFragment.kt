/*
 * Holds a typed result with an optional onLoanDoc part. Inside that part, only loanDocId and
 * loanDocGuid are non-null; every other field may be null.
 */
package loan.graphql

public data class LoanDetailsLoanDocFragment(
  public val __typename: String,
  public val onLoanDoc: OnLoanDoc?,
) {
  public data class OnLoanDoc(
    public val loanDocId: String,
    public val loanDocGuid: String,
    public val loanDocName: String?,
    public val status: String?,
    public val `can_view`: Boolean?,
    public val image_url: String?,
    public val notes: String?,
  )
}
