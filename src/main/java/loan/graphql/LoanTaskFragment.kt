package loan.graphql

/**
 * fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task {
 * __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment
 * ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }.
 * content is the LoanDetailsLoanTask part, null for rows of other types.
 */
data class LoanTaskFragment(
  val typename: String,
  val content: LoanTaskData?
) {
  /** ... on LoanDetailsLoanTask { task } (TaskWrapperAdapter) */
  data class LoanTaskData(
    val task: LoanTaskContent
  ) {
    val content: LoanTaskContent get() = task
  }

  /** The task, with every task fragment spread on it (ItemFragmentsAdapter). */
  data class LoanTaskContent(
    val typename: String,
    val addLoanTask: LoanDetailsAddLoanTaskFragment,
    val customFormRequest: CustomFormRequestFragment,
    val disclosures: DisclosuresFragment,
    val continueLoanApp: LoanDetailsContinueLoanAppFragment,
    val loanDocFolder: LoanDocFolderFragment2,
    val loanDoc: LoanDetailsLoanDocFragment
  ) {
    val disclosureAssignment: DisclosuresFragment get() = disclosures
  }
}

/** The names ItemFragmentsAdapter gives the task content and the folder fragment's reader. */
class LoanTasksQuery private constructor() {
  typealias LoanTaskContent = LoanTaskFragment.LoanTaskContent
}

typealias LoanDocFolderFragmentAdapter = LoanDocFolderAdapter2
