package loan.graphql

import java.util.Date

/**
 * The full loan fragment (FullLoanQuery's `loan { __typename ...FullLoanFragment }`, read by LoanAdapter4
 * from the snake_case keys), with the nested objects its field adapters read.
 */
data class EvidenceOfInsuranceTaskWrapper(
  val id: String,
  val loanGuid: String,
  val loanAppGuid: String?,
  val updatedAt: Date,
  val createdAt: Date,
  val loanNumber: String?,
  val loanProgram: String?,
  val loanPurpose: String?,
  val loanAmount: Double?,
  val active: Boolean?,
  val loanTerm: Int?,
  val loanType: String?,
  val amortizationType: String?,
  val allowCreditOrder: Boolean?,
  val hasCreditReports: Boolean?,
  val hasMivoVio: Boolean?,
  val allowLoanAppAccess: Boolean,
  val prequalLetterSent: Boolean?,
  val allowPreApproval: Boolean?,
  val allowVoaOrder: Boolean?,
  val allowPrequal: Boolean,
  val allowObSearch: Boolean?,
  val partnerCanViewDocStatusSection: Boolean?,
  val partnerCanViewMilestones: Boolean?,
  val dynamicLettersEnabled: Boolean?,
  val partnerLoanTaskCount: PartnerLoanTaskCount?,
  val loanMilestones: List<Milestone?>,
  val loanFolder: String?,
  val loanDocFolders: List<LoanDocFolder?>?,
  val loanProperty: LoanProperty?,
  val rateLockEnabled: Boolean?,
  val rateLocked: Boolean?,
  val rateLockColor: String?,
  val rateExpirationTime: Date?,
  val obLoan: ObLoan?,
  val canViewDuFindings: Boolean,
  val canRequestDuFindings: Boolean,
  val hasCustomFormRequests: Boolean,
  val hasDisclosurePackages: Boolean?,
  val disclosureAlertCount: Int?,
  val buyerAgent: BuyerAgent?,
  val sellerAgent: BuyerAgent?,
  val allowRequestLoanInfoAccess: Boolean?,
  val isLastCompletedMilestoneVisible: Boolean?,
  val loanDetails: List<LoanDetail?>?,
  val hasVoaOrder: Boolean?,
  val pendingVoaOrders: Int?,
  val neededReportApprovalVoaOrders: Int?,
  val allowableCustomFormRequests: List<AllowableCustomFormRequest?>?,
  val borrowerPairs: List<BorrowerPair?>?,
  val borrower: Borrower?,
  val servicerProfile: ServicerProfile?
) {
  // The names the loan mappers (LoanModelMapper, toLoanDocument) read.
  val milestones: List<Milestone?> get() = loanMilestones
  val loanId: String get() = id
  val partnerTaskCount: PartnerLoanTaskCount? get() = partnerLoanTaskCount
  val obRateInfo: ObLoan? get() = obLoan
  val hasDisclosures: Boolean? get() = hasDisclosurePackages
  val needingReportApprovalVoaOrders: Int? get() = neededReportApprovalVoaOrders
  val allowableFormRequests: List<AllowableCustomFormRequest?>? get() = allowableCustomFormRequests
  val loanBorrower: Borrower? get() = borrower

  /** A loan doc folder task (EvidenceOfInsuranceTaskWrapperAdapter). */
  data class Data(
    val typename: String,
    val loanDocFolder: LoanDocFolderFragment
  )

  /** partner_loan_task_count (PhaseProgressAdapter) */
  data class PartnerLoanTaskCount(
    val complete: Int,
    val total: Int
  )

  /** loan_milestones { __typename ...LoanMilestoneFragment } */
  data class Milestone(
    val typename: String,
    val loanMilestoneFragment: LoanMilestoneFragment
  ) {
    val milestoneFragment: LoanMilestoneFragment get() = loanMilestoneFragment
  }

  /** loan_doc_folders { __typename ...LoanDocFolderFragment } */
  data class LoanDocFolder(
    val typename: String,
    val loanDocFolderFragment: LoanDocFolderFragment
  ) {
    val docFolderFragment: LoanDocFolderFragment get() = loanDocFolderFragment
  }

  /** loan_property { __typename ...address } (TypedNodeAdapter) */
  data class LoanProperty(
    val typename: String,
    val address: Address
  ) {
    val propertyFragment: Address get() = address
  }

  /** ob_loan { __typename ...LoanFragment } (LoanItemAdapter) */
  data class ObLoan(
    val typename: String,
    val loanFragment: LoanFragment
  ) {
    val rateInfoFragment: LoanFragment get() = loanFragment
  }

  /** A task with its allowable actions (ProfileNodeAdapter). */
  data class Task(
    val typename: String,
    val allowableActions: AllowableCustomFormRequests
  )

  /** buyer_agent / seller_agent { __typename ...LoanPartnerFragment } (ResultAdapter) */
  data class BuyerAgent(
    val typename: String,
    val loanPartnerFragment: LoanPartnerFragment
  ) {
    val partner: LoanPartnerFragment get() = loanPartnerFragment
    val agentFragment: LoanPartnerFragment get() = loanPartnerFragment
  }

  /** loan_details { __typename ...LoanDetailFragment } */
  data class LoanDetail(
    val typename: String,
    val loanDetailFragment: LoanDetailSectionFragment
  )

  /** allowable_custom_form_requests { __typename ...AllowableCustomFormRequests } */
  data class AllowableCustomFormRequest(
    val typename: String,
    val formRequestFragment: AllowableCustomFormRequests
  )

  /** borrower_pairs { __typename ...BorrowerPairFragment } */
  data class BorrowerPair(
    val typename: String,
    val borrowerPairFragment: BorrowerPairFragment
  )

  /** borrower { __typename ...LoanBorrowerFragment } (the fragment's model is BorrowerRecord) */
  data class Borrower(
    val typename: String,
    val loanBorrowerFragment: BorrowerRecord
  ) {
    val borrowerFragment: BorrowerRecord get() = loanBorrowerFragment
  }

  /**
   * servicer_profile (NameFieldsAdapter). The related-contacts mapper (toLoanDocument) reads the
   * officer's first and last name, the only names selected, as phone and cellPhone.
   */
  data class ServicerProfile(
    val id: String,
    val guid: String,
    val name: String?,
    val lastName: String?
  ) {
    val phone: String? get() = name
    val cellPhone: String? get() = lastName
  }
}

/** The name TypedNodeAdapter gives the address it reads through AddressAdapter. */
typealias AddressFragment = Address
