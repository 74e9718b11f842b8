package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import java.util.Date
import app.hermes.Iso8601DateTimeTypes
import m6.f_2
import m6.g_2

/**
 * Maps an EvidenceOfInsuranceTaskWrapper to and from the fifty-two snake_case keys in FIELDS. The
 * read and write halves must agree on each key's name and adapter chain. A change to one field
 * therefore touches FIELDS, its when branch in a, and its o1 call in b.
 */
object LoanAdapter4 : b_2<EvidenceOfInsuranceTaskWrapper> {
  /**
   * Order matters here. Each when branch number in a is a position in this list, from 0 for id to
   * 51 for servicer_profile. Inserting or removing a name shifts every later position and sends
   * values into the wrong variables unless the branches are renumbered too.
   */
  private val FIELDS = listOf("id", "loan_guid", "loan_app_guid", "updated_at", "created_at",
      "loan_number", "loan_program", "loan_purpose", "loan_amount", "active", "loan_term",
      "loan_type", "amortization_type", "allow_credit_order", "has_credit_reports",
      "has_loan_docs", "allow_loan_app_access", "prequal_letter_sent", "allow_pre_approval",
      "allow_voa_order", "allow_prequal", "allow_ob_search", "partner_can_view_doc_status_section",
      "partner_can_view_milestones", "dynamic_letters_enabled", "partner_loan_task_count",
      "loan_milestones", "loan_folder", "loan_doc_folders", "loan_property", "rate_lock_enabled",
      "rate_locked", "rate_lock_color", "rate_expiration_time", "ob_loan", "can_view_du_findings",
      "can_request_du_findings", "has_custom_form_requests", "has_disclosure_packages",
      "disclosure_alert_count", "buyer_agent", "seller_agent", "allow_request_loan_info_access",
      "is_last_completed_milestone_visible", "loan_details", "has_voa_order", "pending_voa_orders",
      "needing_report_approval_voa_orders", "allowable_custom_form_requests", "borrower_pairs",
      "borrower", "servicer_profile")

  /**
   * Every local starts null and only a matching branch sets it, so keys absent from the input
   * leave their fields null. A key that appears twice keeps its last value.
   */
  override fun a(reader: f_2, customScalarAdapters: p_2):
      EvidenceOfInsuranceTaskWrapper {
    var id: String? = null
    var loanGuid: String? = null
    var loanAppGuid: String? = null
    var updatedAt: Date? = null
    var createdAt: Date? = null
    var loanNumber: String? = null
    var loanProgram: String? = null
    var loanPurpose: String? = null
    var loanAmount: Double? = null
    var active: Boolean? = null
    var loanTerm: Int? = null
    var loanType: String? = null
    var amortizationType: String? = null
    var allowCreditOrder: Boolean? = null
    var hasCreditReports: Boolean? = null
    var hasMivoVio: Boolean? = null
    var allowLoanAppAccess: Boolean? = null
    var prequalLetterSent: Boolean? = null
    var allowPreApproval: Boolean? = null
    var allowVoaOrder: Boolean? = null
    var allowPrequal: Boolean? = null
    var allowObSearch: Boolean? = null
    var partnerCanViewDocStatusSection: Boolean? = null
    var partnerCanViewMilestones: Boolean? = null
    var dynamicLettersEnabled: Boolean? = null
    var partnerLoanTaskCount: EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount? = null
    var loanMilestones: List<MilestoneTaskFragment.Node?>? = null
    var loanFolder: String? = null
    var loanDocFolders: List<MilestoneTaskFragment?>? = null
    var loanProperty: EvidenceOfInsuranceTaskWrapper.LoanProperty? = null
    var rateLockEnabled: Boolean? = null
    var rateLocked: Boolean? = null
    var rateLockColor: String? = null
    var rateExpirationTime: Date? = null
    var obLoan: EvidenceOfInsuranceTaskWrapper.ObLoan? = null
    var canViewDuFindings: Boolean? = null
    var canRequestDuFindings: Boolean? = null
    var hasCustomFormRequests: Boolean? = null
    var hasDisclosurePackages: Boolean? = null
    var disclosureAlertCount: Int? = null
    var buyerAgent: EvidenceOfInsuranceTaskWrapper.ComposableComment? = null
    var sellerAgent: EvidenceOfInsuranceTaskWrapper.Owner? = null
    var allowRequestLoanInfoAccess: Boolean? = null
    var isLastCompletedMilestoneVisible: Boolean? = null
    var loanDetails: List<MilestoneTaskFragment.LoanDetailsMessage?>? = null
    var hasVoaOrder: Boolean? = null
    var pendingVoaOrders: Int? = null
    var neededReportApprovalVoaOrders: Int? = null
    var allowableCustomFormRequests: List<MilestoneTaskFragment.FileOrFolder?>? = null
    var borrowerPairs: List<MilestoneTaskFragment.BorrowerPair?>? = null
    var borrower: EvidenceOfInsuranceTaskWrapper.PrimaryBorrower? = null
    var servicerProfile: EvidenceOfInsuranceTaskWrapper.ServicerProfile? = null
    // The loop ends when the lookup gives a value outside 0..51, which falls to the else branch.
    while (true) {
      when (reader.X0(FIELDS)) {
        0 -> id = d_2.a.a(reader, customScalarAdapters)
        1 -> loanGuid = d_2.a.a(reader, customScalarAdapters)
        2 -> loanAppGuid = d_2.i.a(reader, customScalarAdapters)
        // updated_at and created_at use the adapter found under Iso8601DateTimeTypes.DateTime
        // directly. rate_expiration_time wraps that same adapter in d_2.b. The write side repeats
        // each choice, and the two must stay matched.
        3 -> updatedAt = customScalarAdapters.g<Date>(Iso8601DateTimeTypes.DateTime).a(reader, customScalarAdapters)
        4 -> createdAt = customScalarAdapters.g<Date>(Iso8601DateTimeTypes.DateTime).a(reader, customScalarAdapters)
        5 -> loanNumber = d_2.i.a(reader, customScalarAdapters)
        6 -> loanProgram = d_2.i.a(reader, customScalarAdapters)
        7 -> loanPurpose = d_2.i.a(reader, customScalarAdapters)
        8 -> loanAmount = d_2.j.a(reader, customScalarAdapters)
        9 -> active = d_2.l.a(reader, customScalarAdapters)
        10 -> loanTerm = d_2.k.a(reader, customScalarAdapters)
        11 -> loanType = d_2.i.a(reader, customScalarAdapters)
        12 -> amortizationType = d_2.i.a(reader, customScalarAdapters)
        13 -> allowCreditOrder = d_2.l.a(reader, customScalarAdapters)
        14 -> hasCreditReports = d_2.l.a(reader, customScalarAdapters)
        15 -> hasMivoVio = d_2.l.a(reader, customScalarAdapters)
        // allow_loan_app_access, allow_prequal and the three flags at 35 to 37 read through d_2.f,
        // while the other Boolean flags use d_2.l. These five are also among the values forced
        // non-null when the wrapper is built.
        16 -> allowLoanAppAccess = d_2.f.a(reader, customScalarAdapters)
        17 -> prequalLetterSent = d_2.l.a(reader, customScalarAdapters)
        18 -> allowPreApproval = d_2.l.a(reader, customScalarAdapters)
        19 -> allowVoaOrder = d_2.l.a(reader, customScalarAdapters)
        20 -> allowPrequal = d_2.f.a(reader, customScalarAdapters)
        21 -> allowObSearch = d_2.l.a(reader, customScalarAdapters)
        22 -> partnerCanViewDocStatusSection = d_2.l.a(reader, customScalarAdapters)
        23 -> partnerCanViewMilestones = d_2.l.a(reader, customScalarAdapters)
        24 -> dynamicLettersEnabled = d_2.l.a(reader, customScalarAdapters)
        // partner_loan_task_count and servicer_profile go through d_2.d with the extra false, 1,
        // null arguments. The other object fields use d_2.c with true.
        25 -> partnerLoanTaskCount = d_2.b(d_2.d(PhaseProgressAdapter, false, 1, null)).a(reader, customScalarAdapters)
        // loan_milestones is the only list without the outer d_2.b that the other list fields
        // carry. It is also the only list required when the wrapper is built.
        26 -> loanMilestones = d_2.a(d_2.b(d_2.c(MilestoneTaskFragmentAdapter1, true))).a(reader, customScalarAdapters)
        27 -> loanFolder = d_2.i.a(reader, customScalarAdapters)
        28 -> loanDocFolders = d_2.b(d_2.a(d_2.b(d_2.c(DocumentSelectionFragmentAdapter, true)))).a(reader, customScalarAdapters)
        29 -> loanProperty = d_2.b(d_2.c(PropertyAdapter, true)).a(reader, customScalarAdapters)
        30 -> rateLockEnabled = d_2.l.a(reader, customScalarAdapters)
        31 -> rateLocked = d_2.l.a(reader, customScalarAdapters)
        32 -> rateLockColor = d_2.i.a(reader, customScalarAdapters)
        33 -> rateExpirationTime = d_2.b(customScalarAdapters.g<Date>(Iso8601DateTimeTypes.DateTime)).a(reader, customScalarAdapters)
        34 -> obLoan = d_2.b(d_2.c(ObLoanAdapter, true)).a(reader, customScalarAdapters)
        35 -> canViewDuFindings = d_2.f.a(reader, customScalarAdapters)
        36 -> canRequestDuFindings = d_2.f.a(reader, customScalarAdapters)
        37 -> hasCustomFormRequests = d_2.f.a(reader, customScalarAdapters)
        38 -> hasDisclosurePackages = d_2.l.a(reader, customScalarAdapters)
        39 -> disclosureAlertCount = d_2.k.a(reader, customScalarAdapters)
        40 -> buyerAgent = d_2.b(d_2.c(MilestoneTaskFragmentAdapter, true)).a(reader, customScalarAdapters)
        41 -> sellerAgent = d_2.b(d_2.c(OwnerAdapter, true)).a(reader, customScalarAdapters)
        42 -> allowRequestLoanInfoAccess = d_2.l.a(reader, customScalarAdapters)
        43 -> isLastCompletedMilestoneVisible = d_2.l.a(reader, customScalarAdapters)
        44 -> loanDetails = d_2.b(d_2.a(d_2.b(d_2.c(LoanDetailsMessageAdapter, true)))).a(reader, customScalarAdapters)
        45 -> hasVoaOrder = d_2.l.a(reader, customScalarAdapters)
        46 -> pendingVoaOrders = d_2.k.a(reader, customScalarAdapters)
        // The key at position 47 is needing_report_approval_voa_orders, but the variable and
        // parameter are spelled neededReportApprovalVoaOrders. A search on one spelling will not
        // find the other.
        47 -> neededReportApprovalVoaOrders = d_2.k.a(reader, customScalarAdapters)
        48 -> allowableCustomFormRequests = d_2.b(d_2.a(d_2.b(d_2.c(MilestoneTaskFragmentAdapter3, true)))).a(reader, customScalarAdapters)
        49 -> borrowerPairs = d_2.b(d_2.a(d_2.b(d_2.c(DocumentSelectionFragmentAdapter1, true)))).a(reader, customScalarAdapters)
        50 -> borrower = d_2.b(d_2.c(ThreadFragmentAdapter, true)).a(reader, customScalarAdapters)
        51 -> servicerProfile = d_2.b(d_2.d(NameFieldsAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Ten values go through !!: id, loan_guid, updated_at, created_at, allow_loan_app_access,
    // allow_prequal, loan_milestones, can_view_du_findings, can_request_du_findings and
    // has_custom_form_requests. If any of them is missing or read as null, this throws
    // NullPointerException instead of returning a partial wrapper. Every other field passes
    // through as null.
    return EvidenceOfInsuranceTaskWrapper(
      id = id!!,
      loanGuid = loanGuid!!,
      loanAppGuid = loanAppGuid,
      updatedAt = updatedAt!!,
      createdAt = createdAt!!,
      loanNumber = loanNumber,
      loanProgram = loanProgram,
      loanPurpose = loanPurpose,
      loanAmount = loanAmount,
      active = active,
      loanTerm = loanTerm,
      loanType = loanType,
      amortizationType = amortizationType,
      allowCreditOrder = allowCreditOrder,
      hasCreditReports = hasCreditReports,
      hasMivoVio = hasMivoVio,
      allowLoanAppAccess = allowLoanAppAccess!!,
      prequalLetterSent = prequalLetterSent,
      allowPreApproval = allowPreApproval,
      allowVoaOrder = allowVoaOrder,
      allowPrequal = allowPrequal!!,
      allowObSearch = allowObSearch,
      partnerCanViewDocStatusSection = partnerCanViewDocStatusSection,
      partnerCanViewMilestones = partnerCanViewMilestones,
      dynamicLettersEnabled = dynamicLettersEnabled,
      partnerLoanTaskCount = partnerLoanTaskCount,
      loanMilestones = loanMilestones!!,
      loanFolder = loanFolder,
      loanDocFolders = loanDocFolders,
      loanProperty = loanProperty,
      rateLockEnabled = rateLockEnabled,
      rateLocked = rateLocked,
      rateLockColor = rateLockColor,
      rateExpirationTime = rateExpirationTime,
      obLoan = obLoan,
      canViewDuFindings = canViewDuFindings!!,
      canRequestDuFindings = canRequestDuFindings!!,
      hasCustomFormRequests = hasCustomFormRequests!!,
      hasDisclosurePackages = hasDisclosurePackages,
      disclosureAlertCount = disclosureAlertCount,
      buyerAgent = buyerAgent,
      sellerAgent = sellerAgent,
      allowRequestLoanInfoAccess = allowRequestLoanInfoAccess,
      isLastCompletedMilestoneVisible = isLastCompletedMilestoneVisible,
      loanDetails = loanDetails,
      hasVoaOrder = hasVoaOrder,
      pendingVoaOrders = pendingVoaOrders,
      neededReportApprovalVoaOrders = neededReportApprovalVoaOrders,
      allowableCustomFormRequests = allowableCustomFormRequests,
      borrowerPairs = borrowerPairs,
      borrower = borrower,
      servicerProfile = servicerProfile
    )
  }

  /**
   * Writes every key in the same order as FIELDS, with the same adapter chain that a uses for that
   * key. Nullable fields are still written under their key. The key names here are literals rather
   * than entries of FIELDS, so a rename must be made in both places.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2,
      value: EvidenceOfInsuranceTaskWrapper) {
    writer.o1("id")
    d_2.a.b(writer, customScalarAdapters, value.id)
    writer.o1("loan_guid")
    d_2.a.b(writer, customScalarAdapters, value.loanGuid)
    writer.o1("loan_app_guid")
    d_2.i.b(writer, customScalarAdapters, value.loanAppGuid)
    writer.o1("updated_at")
    customScalarAdapters.g<Date>(Iso8601DateTimeTypes.DateTime).b(writer, customScalarAdapters, value.updatedAt)
    writer.o1("created_at")
    customScalarAdapters.g<Date>(Iso8601DateTimeTypes.DateTime).b(writer, customScalarAdapters, value.createdAt)
    writer.o1("loan_number")
    d_2.i.b(writer, customScalarAdapters, value.loanNumber)
    writer.o1("loan_program")
    d_2.i.b(writer, customScalarAdapters, value.loanProgram)
    writer.o1("loan_purpose")
    d_2.i.b(writer, customScalarAdapters, value.loanPurpose)
    writer.o1("loan_amount")
    d_2.j.b(writer, customScalarAdapters, value.loanAmount)
    writer.o1("active")
    d_2.l.b(writer, customScalarAdapters, value.active)
    writer.o1("loan_term")
    d_2.k.b(writer, customScalarAdapters, value.loanTerm)
    writer.o1("loan_type")
    d_2.i.b(writer, customScalarAdapters, value.loanType)
    writer.o1("amortization_type")
    d_2.i.b(writer, customScalarAdapters, value.amortizationType)
    writer.o1("allow_credit_order")
    d_2.l.b(writer, customScalarAdapters, value.allowCreditOrder)
    writer.o1("has_credit_reports")
    d_2.l.b(writer, customScalarAdapters, value.hasCreditReports)
    writer.o1("has_loan_docs")
    d_2.l.b(writer, customScalarAdapters, value.hasMivoVio)
    writer.o1("allow_loan_app_access")
    d_2.f.b(writer, customScalarAdapters, value.allowLoanAppAccess)
    writer.o1("prequal_letter_sent")
    d_2.l.b(writer, customScalarAdapters, value.prequalLetterSent)
    writer.o1("allow_pre_approval")
    d_2.l.b(writer, customScalarAdapters, value.allowPreApproval)
    writer.o1("allow_voa_order")
    d_2.l.b(writer, customScalarAdapters, value.allowVoaOrder)
    writer.o1("allow_prequal")
    d_2.f.b(writer, customScalarAdapters, value.allowPrequal)
    writer.o1("allow_ob_search")
    d_2.l.b(writer, customScalarAdapters, value.allowObSearch)
    writer.o1("partner_can_view_doc_status_section")
    d_2.l.b(writer, customScalarAdapters, value.partnerCanViewDocStatusSection)
    writer.o1("partner_can_view_milestones")
    d_2.l.b(writer, customScalarAdapters, value.partnerCanViewMilestones)
    writer.o1("dynamic_letters_enabled")
    d_2.l.b(writer, customScalarAdapters, value.dynamicLettersEnabled)
    writer.o1("partner_loan_task_count")
    d_2.b(d_2.d(PhaseProgressAdapter, false, 1, null)).b(writer, customScalarAdapters, value.partnerLoanTaskCount)
    writer.o1("loan_milestones")
    d_2.a(d_2.b(d_2.c(MilestoneTaskFragmentAdapter1, true))).b(writer, customScalarAdapters, value.loanMilestones)
    writer.o1("loan_folder")
    d_2.i.b(writer, customScalarAdapters, value.loanFolder)
    writer.o1("loan_doc_folders")
    d_2.b(d_2.a(d_2.b(d_2.c(DocumentSelectionFragmentAdapter, true)))).b(writer, customScalarAdapters, value.loanDocFolders)
    writer.o1("loan_property")
    d_2.b(d_2.c(PropertyAdapter, true)).b(writer, customScalarAdapters, value.loanProperty)
    writer.o1("rate_lock_enabled")
    d_2.l.b(writer, customScalarAdapters, value.rateLockEnabled)
    writer.o1("rate_locked")
    d_2.l.b(writer, customScalarAdapters, value.rateLocked)
    writer.o1("rate_lock_color")
    d_2.i.b(writer, customScalarAdapters, value.rateLockColor)
    writer.o1("rate_expiration_time")
    d_2.b(customScalarAdapters.g<Date>(Iso8601DateTimeTypes.DateTime)).b(writer, customScalarAdapters, value.rateExpirationTime)
    writer.o1("ob_loan")
    d_2.b(d_2.c(ObLoanAdapter, true)).b(writer, customScalarAdapters, value.obLoan)
    writer.o1("can_view_du_findings")
    d_2.f.b(writer, customScalarAdapters, value.canViewDuFindings)
    writer.o1("can_request_du_findings")
    d_2.f.b(writer, customScalarAdapters, value.canRequestDuFindings)
    writer.o1("has_custom_form_requests")
    d_2.f.b(writer, customScalarAdapters, value.hasCustomFormRequests)
    writer.o1("has_disclosure_packages")
    d_2.l.b(writer, customScalarAdapters, value.hasDisclosurePackages)
    writer.o1("disclosure_alert_count")
    d_2.k.b(writer, customScalarAdapters, value.disclosureAlertCount)
    writer.o1("buyer_agent")
    d_2.b(d_2.c(MilestoneTaskFragmentAdapter, true)).b(writer, customScalarAdapters, value.buyerAgent)
    writer.o1("seller_agent")
    d_2.b(d_2.c(OwnerAdapter, true)).b(writer, customScalarAdapters, value.sellerAgent)
    writer.o1("allow_request_loan_info_access")
    d_2.l.b(writer, customScalarAdapters, value.allowRequestLoanInfoAccess)
    writer.o1("is_last_completed_milestone_visible")
    d_2.l.b(writer, customScalarAdapters, value.isLastCompletedMilestoneVisible)
    writer.o1("loan_details")
    d_2.b(d_2.a(d_2.b(d_2.c(LoanDetailsMessageAdapter, true)))).b(writer, customScalarAdapters, value.loanDetails)
    writer.o1("has_voa_order")
    d_2.l.b(writer, customScalarAdapters, value.hasVoaOrder)
    writer.o1("pending_voa_orders")
    d_2.k.b(writer, customScalarAdapters, value.pendingVoaOrders)
    // This wire key differs from the property name and must keep matching FIELDS, not the
    // property.
    writer.o1("needing_report_approval_voa_orders")
    d_2.k.b(writer, customScalarAdapters, value.neededReportApprovalVoaOrders)
    writer.o1("allowable_custom_form_requests")
    d_2.b(d_2.a(d_2.b(d_2.c(MilestoneTaskFragmentAdapter3, true)))).b(writer, customScalarAdapters, value.allowableCustomFormRequests)
    writer.o1("borrower_pairs")
    d_2.b(d_2.a(d_2.b(d_2.c(DocumentSelectionFragmentAdapter1, true)))).b(writer, customScalarAdapters, value.borrowerPairs)
    writer.o1("borrower")
    d_2.b(d_2.c(ThreadFragmentAdapter, true)).b(writer, customScalarAdapters, value.borrower)
    writer.o1("servicer_profile")
    d_2.b(d_2.d(NameFieldsAdapter, false, 1, null)).b(writer, customScalarAdapters, value.servicerProfile)
  }
}
