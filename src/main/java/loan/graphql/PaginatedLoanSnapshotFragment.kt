/*
 * Holds one loan snapshot as plain data: scalar fields sit directly on the class, while nested
 * objects are wrapped in small classes, several of which pair a typename with a reusable fragment.
 */
package loan.graphql

import java.util.Date

data class PaginatedLoanSnapshotFragment(
  val id: String,
  val guid: String,
  val loan_amount: Double?,
  val created_at: Date,
  val updated_at: Date,
  val active: Boolean?,
  val is_last_completed_milestone_visible: Boolean?,
  val loan_milestones: List<LoanMilestone?>,
  val borrower_pairs: List<BorrowerPair?>?,
  val rate_locked: Boolean?,
  val rate_lock_enabled: Boolean?,
  val rate_lock_color: String?,
  val ob_loan: ObLoan?,
  val appraisals: List<Appraisal?>?,
  val disclosure_alert_count: Int?,
  val pending_voa_orders: Int?,
  val needing_report_approval_voa_orders: Int?,
  val partner_can_view_doc_status_section: Boolean?,
  val partner_can_view_milestones: Boolean?,
  val partner_loan_task_count: PartnerLoanTaskCount?
) {
  data class LoanMilestone(
    val typename: String,
    val loanMilestoneFragment: LoanMilestoneFragment
  )

  data class BorrowerPair(
    val typename: String,
    val borrowerPairFragment: BorrowerPairFragment
  )

  data class ObLoan(
    val typename: String,
    val obLoanFragment: LoanFragment
  )

  data class Appraisal(
    val appraisal_histories: AppraisalHistories?
  )

  /**
   * Unlike the nullable outer field, both counts are required once this object is present.
   */
  data class PartnerLoanTaskCount(
    val complete: Int,
    val total: Int
  )

  data class AppraisalHistories(
    val nodes: List<Node?>?
  )

  typealias Node = ServicerRead
}
