package loan.graphql

import java.util.Date

/**
 * Nullable properties may hold null; id, guid, created_at, updated_at and loan_milestones never
 * do.
 */
data class PaginatedLoanSnapshotFragment(
  val id: String,
  val guid: String,
  val loan_amount: Double?,
  val created_at: Date,
  val updated_at: Date,
  val active: Boolean?,
  val is_last_completed_milestone_visible: Boolean?,
  val loan_milestones: List<Loan_milestone>,
  val borrower_pairs: List<Borrower_pair>?,
  val rate_locked: Boolean?,
  val rate_lock_enabled: Boolean?,
  val rate_lock_color: String?,
  val ob_loan: Ob_loan?,
  val appraisals: List<Appraisal>?,
  val disclosure_alert_count: Int?,
  val pending_voa_orders: Int?,
  val needing_report_approval_voa_orders: Int?,
  val partner_can_view_doc_status_section: Boolean?,
  val partner_can_view_milestones: Boolean?,
  val partner_loan_task_count: Partner_loan_task_count?
) {
  /**
   * Each wrapper pairs __typename with its fragment data, like LoanDocFolderFragment.LoanDoc.
   */
  data class Loan_milestone(
    val __typename: String,
    val loanMilestoneFragment: LoanMilestoneFragment
  )

  data class Borrower_pair(
    val __typename: String,
    val borrowerPairFragment: BorrowerPairFragment
  )

  data class Ob_loan(
    val __typename: String,
    val oBLoanFragment: LoanFragment
  )

  data class Appraisal(
    val appraisal_histories: Appraisal_histories?
  )

  data class Partner_loan_task_count(
    val complete: Int,
    val total: Int
  )

  /**
   * The histories and their nodes list are both nullable, so null and an empty list stay distinct.
   */
  data class Appraisal_histories(
    val nodes: List<Node>?
  )

  data class Node(
    val servicer_read: Boolean
  )
}
