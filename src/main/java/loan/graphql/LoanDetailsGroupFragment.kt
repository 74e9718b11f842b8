package loan.graphql

/**
 * fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows {
 * __typename ...every row fragment but the group's } } } (read by LoanDetailsGroupFragmentAdapter).
 */
data class LoanDetailsGroupFragment(
  val typename: String,
  val onLoanDetailsGroup: LoanDetailsGroup?
) {
  val group: LoanDetailsGroup? get() = onLoanDetailsGroup

  /** Read by TitleRowsAdapter. */
  data class LoanDetailsGroup(
    val title: String,
    val rows: List<LoanDetailsGroupContent>
  ) {
    val contents: List<LoanDetailsGroupContent> get() = rows
  }

  /** One row of a group (LoanSummaryAdapter): a row without the group fragment, as groups nest one level. */
  data class LoanDetailsGroupContent(
    val typename: String,
    val borrowerTasks: LoanDetailsBorrowerTasksFragment,
    val divider: LoanDetailsDividerFragment,
    val grantOrRevokeAccess: LoanDetailsGrantOrRevokeAccessFragment,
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

/** The name TitleRowsAdapter gives a group's row. */
typealias LoanSummary = LoanDetailsGroupFragment.LoanDetailsGroupContent
