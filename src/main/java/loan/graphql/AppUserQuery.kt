package loan.graphql

import java.util.Date

/**
 * The BottomSheetLoanFragment selection of a loan (BottomSheetLoanQuery.Loan.bottomSheetLoanFragment),
 * as LoanAppAdapter2 reads and writes it. Its nested types are the values of the fragment's object
 * fields, each read by the adapter named beside it.
 */
data class AppUserQuery(
  val id: String,
  val guid: String,
  val loanAppGuid: String?,
  val active: Boolean?,
  val allowLoanAppAccess: Boolean,
  val loanAmount: Double?,
  val loanProgram: String?,
  val createdAt: Date,
  val updatedAt: Date,
  val loanNumber: String?,
  val hasDisclosurePackages: Boolean?,
  val hasCreditReports: Boolean?,
  val allowCreditOrder: Boolean?,
  val allowVoaOrder: Boolean?,
  val hasVoaOrder: Boolean?,
  val pendingVoaOrders: Int?,
  val needingReportApprovalVoaOrders: Int?,
  val allowPrequal: Boolean,
  val allowPreApproval: Boolean?,
  val canRequestDuFindings: Boolean,
  val canViewDuFindings: Boolean,
  val allowRequestLoanInfoAccess: Boolean?,
  val partnerCanViewDocStatusSection: Boolean?,
  val partnerCanViewMilestones: Boolean?,
  val dynamicLettersEnabled: Boolean?,
  val partnerLoanTaskCount: PartnerLoanTaskCount?,
  val rateLockEnabled: Boolean?,
  val rateLocked: Boolean?,
  val rateExpirationTime: Date?,
  val obLoan: NodeDetails?,
  val borrower: ParticipantData?,
  val borrowerPairs: List<Loan?>?,
  val appraisals: List<Appraisal?>?,
  val loanMilestones: List<Milestone?>,
  val loanDocFolders: List<LoanDocFolder?>?,
  val allowableCustomFormRequests: List<Wrapper?>?,
) {
  /** partner_loan_task_count (CompletionCountsAdapter). */
  data class PartnerLoanTaskCount(
    val complete: Int,
    val total: Int,
  )

  /** borrower { app_user } (AppUserAdapter). */
  data class AppUserQueryData(
    val appUser: AppUser?,
  )

  typealias ParticipantData = AppUserQueryData

  /** app_user { __typename ...LoanAppUserFragment } (PagedContactsHistory). */
  data class AppUser(
    val typename: String,
    val loanAppUserFragment: LoanAppUserFragment,
  )

  /** ob_loan { __typename ...OBLoanFragment } (TypenameAdapter3). */
  typealias NodeDetails = PaginatedLoanSnapshotFragment.ObLoan

  /** One of borrower_pairs { __typename ...BorrowerPairFragment } (CardTypenameAdapter). */
  data class Loan(
    val __typename: String,
    val borrowerPair: BorrowerPairFragment,
  )

  /** One of appraisals { appraisal_histories { nodes { servicer_read } } }: the same selection as the loan list's. */
  typealias Appraisal = PaginatedLoanSnapshotFragment.Appraisal

  typealias AppraisalHistory = PaginatedLoanSnapshotFragment.AppraisalHistories

  /** One of loan_milestones { __typename ...LoanMilestoneFragment } (TypenameWrapperAdapter2). */
  data class Milestone(
    val typename: String,
    val loanMilestoneFragment: LoanMilestoneFragment,
  )

  /** One of loan_doc_folders { __typename ...LoanDocFolderFragment } (CardWrapperAdapter). */
  data class LoanDocFolder(
    val __typename: String,
    val loanDocFolder: LoanDocFolderFragment,
  )

  /** One of allowable_custom_form_requests { __typename ...AllowableCustomFormRequestsFragment } (TypenameWrapperAdapter5). */
  data class Wrapper(
    val __typename: String,
    val allowableCustomFormRequests: AllowableCustomFormRequests,
  )
}

typealias BorrowerPairs = AppUserQuery.Loan

typealias Appraisals = AppUserQuery.Appraisal

typealias LoanMilestones = AppUserQuery.Milestone

typealias LoanDocFolders = AppUserQuery.LoanDocFolder

/** One node of appraisal_histories: whether the servicer has read it (ServicerReadAdapter). */
data class ServicerRead(
  val servicerRead: Boolean,
)

typealias AppraisalRead = ServicerRead
