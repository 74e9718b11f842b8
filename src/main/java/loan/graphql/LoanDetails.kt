package loan.graphql

/**
 * One loan-details row (LoanDetailsUnion) as LoanDetailsAdapter reads it: its __typename and every row
 * fragment spread on it; only the fragment of the row's own type has its inline part set.
 */
class LoanDetails {
  data class LoanDetailsFragment(
    val typename: String,
    val borrowerTasks: LoanDetailsBorrowerTasksFragment,
    val divider: LoanDetailsDividerFragment,
    val grantOrRevokeAccess: LoanDetailsGrantOrRevokeAccessFragment,
    val group: LoanDetailsGroupFragment,
    val header: LoanDetailsHeaderFragment,
    val keyValues: LoanDetailsKeyValuesFragment,
    val loanApplicationStatus: LoanDetailsStatus,
    val loanProgress: LoanDetailsLoanProgressFragment,
    val loanTask: LoanTaskFragment,
    val uploadButtons: LoanDetailsUploadButtonsFragment,
    val requestInfo: LoanDetailsRequestInfoFragment,
    val button: ButtonFragment
  ) {
    val borrowerTask: LoanDetailsBorrowerTasksFragment get() = borrowerTasks
  }
}
