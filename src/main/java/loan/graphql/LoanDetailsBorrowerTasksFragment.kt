/*
 * Holds a typed borrower task whose inline part, when present, carries an evidence-of-insurance
 * task fragment.
 */
package loan.graphql

data class LoanDetailsBorrowerTasksFragment(
  val __typename: String,
  val onLoanDetailsBorrowerTask: OnLoanDetailsBorrowerTask?
) {
  data class OnLoanDetailsBorrowerTask(
    val task: Task
  )

  data class Task(
    val __typename: String,
    val evidenceOfInsuranceTaskFragment: EvidenceOfInsuranceTaskFragment
  )
}
