/*
 * Gives the bottom sheet query's generated types read-only extension properties, each a getter
 * that returns one field of the query type unchanged, plus one function that turns the query's
 * partner task count into a PartnerTaskCount.
 */
package app.loan

import loan.graphql.AllowableCustomFormRequests
import loan.graphql.AppUserQuery
import loan.graphql.BorrowerPairFragment
import loan.graphql.LoanDocFolderFragment
import loan.graphql.LoanMilestoneFragment
import loan.graphql.PaginatedLoanSnapshotFragment
import loan.graphql.ServicerRead

// The bottom-sheet loan fragment (BottomSheetLoanFragment, modelled by loan.graphql.AppUserQuery) under the
// names LoanRecordMapper reads.
internal val AppUserQuery.loanGuid: String get() = guid
internal val AppUserQuery.loanId: String get() = id
internal val AppUserQuery.milestones: List<AppUserQuery.Milestone?> get() = loanMilestones
internal val AppUserQuery.Milestone.milestoneFragment: LoanMilestoneFragment get() = loanMilestoneFragment
/**
 * Both the list and its entries may be null, so a reader has to drop null folders before mapping
 * them.
 */
internal val AppUserQuery.mivoVio: List<AppUserQuery.LoanDocFolder?>? get() = loanDocFolders
internal val AppUserQuery.LoanDocFolder.loanDocFragment: LoanDocFolderFragment get() = loanDocFolder
/**
 * The rate info's type comes from PaginatedLoanSnapshotFragment, so the same rateInfoFragment
 * getter serves it.
 */
internal val AppUserQuery.obRateInfo: PaginatedLoanSnapshotFragment.ObLoan? get() = obLoan
internal val PaginatedLoanSnapshotFragment.ObLoan.rateInfoFragment: loan.graphql.LoanFragment get() = obLoanFragment
/**
 * Stays null when the query leaves the flag out; no default is put in here.
 */
internal val AppUserQuery.hasDisclosures: Boolean? get() = hasDisclosurePackages
internal val AppUserQuery.allowableFormRequests: List<AppUserQuery.Wrapper?>? get() = allowableCustomFormRequests
internal val AppUserQuery.Wrapper.formRequestFragment: AllowableCustomFormRequests get() = allowableCustomFormRequests
internal val AppUserQuery.Loan.borrowerPairFragment: BorrowerPairFragment get() = borrowerPair
internal val AppUserQuery.partnerTaskCount: AppUserQuery.PartnerLoanTaskCount? get() = partnerLoanTaskCount

/** An appraisal's histories and their entries, each entry done once the servicer has read it. */
internal val PaginatedLoanSnapshotFragment.Appraisal.details: PaginatedLoanSnapshotFragment.AppraisalHistories?
  get() = appraisal_histories
/**
 * Null when the histories carry no nodes, and each node may itself be null.
 */
internal val PaginatedLoanSnapshotFragment.AppraisalHistories.entries: List<ServicerRead?>? get() = nodes
internal val ServicerRead.isCompleted: Boolean get() = servicerRead

/** A null count becomes 0 of 0, as PartnerTaskCount's other GraphQL parsers do. */
fun PartnerTaskCount.Companion.bottomSheetMapper(): (AppUserQuery.PartnerLoanTaskCount?) -> PartnerTaskCount = { task ->
  PartnerTaskCount(task?.complete ?: 0, task?.total ?: 0)
}
