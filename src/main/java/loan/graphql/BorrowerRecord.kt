package loan.graphql

/**
 * A loan borrower as LoanBorrowerFragment selects it (read and written by ContactFragmentAdapter);
 * app_user is the borrower's app user, when the borrower has one.
 */
data class BorrowerRecord(
  val firstName: String?,
  val lastName: String?,
  val mainPhone: String?,
  val homePhone: String?,
  val cellPhone: String?,
  val workPhone: String?,
  val email: String?,
  val econsentStatus: String?,
  val appUser: Borrower?,
  val guid: String
) {
  /** The borrower's id as the loan mappers read it. */
  val id: String get() = guid

  /** main_phone, the borrower's unformatted phone (as LoanBorrower.FROM_MODEL reads it). */
  val unformattedPhone: String? get() = mainPhone

  /** The borrower's app user (FragmentWrapperAdapter). */
  data class Borrower(
    val typename: String,
    val loanAppUserFragment: LoanAppUserFragment
  ) {
    val user: LoanAppUserFragment get() = loanAppUserFragment
  }
}
