/*
 * Converts one JSON object into an EvidenceOfInsuranceTaskWrapper and back. fromJson runs a
 * name-matching loop that drops each recognised key's value into its own local variable, then
 * builds the wrapper once at the end, forcing ten required values to be non-null. toJson walks the
 * properties in the same order as FIELDS and writes every key. Plain scalars go through Apollo's
 * built-in adapters, and dates go through whatever adapter customScalarAdapters holds for the
 * date-time type. Nested objects and lists go through other adapters wrapped with obj, nullable
 * and list. Neither method opens or closes the surrounding JSON object, so the reader or writer
 * must already be positioned inside it.
 */
package loan.graphql

import java.util.Date
import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import loan.graphql.LoanItemAdapter as ObLoanAdapter
import loan.graphql.ResultAdapter as MilestoneTaskFragmentAdapter
import loan.graphql.ResultAdapter as OwnerAdapter
import loan.graphql.TypedNodeAdapter as PropertyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps an EvidenceOfInsuranceTaskWrapper to and from the fifty-two snake_case keys in FIELDS. The
 * read and write halves must agree on each key's name and adapter chain. A change to one field
 * therefore touches FIELDS, its when branch in fromJson, and its writer.name call in toJson.
 */
object LoanAdapter4 : Adapter<EvidenceOfInsuranceTaskWrapper> {
  /**
   * The position of each key in this list is the number selectName returns, and the when branches
   * in fromJson are keyed on those positions. Inserting or removing a key shifts every later
   * index, so the branch numbers must be shifted to match. For example, "loan_property" sits at
   * index 29 and is handled by branch 29, which fills loanProperty.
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
   * Keys are accepted in whatever order the JSON presents them, because each match only assigns a
   * local. If a key appears twice, the later value overwrites the earlier one. If a key never
   * appears, its variable stays null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EvidenceOfInsuranceTaskWrapper {
    // Every local starts as null, even those later read through non-null adapters. For a required
    // value, that leftover null is what the !! in the constructor call turns into a
    // NullPointerException.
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
    // hasMivoVio is filled from the key "has_loan_docs" in branch 15, so its property name does
    // not match its JSON key.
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
    var loanMilestones: List<EvidenceOfInsuranceTaskWrapper.Milestone?>? = null
    var loanFolder: String? = null
    var loanDocFolders: List<EvidenceOfInsuranceTaskWrapper.LoanDocFolder?>? = null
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
    var buyerAgent: EvidenceOfInsuranceTaskWrapper.BuyerAgent? = null
    var sellerAgent: EvidenceOfInsuranceTaskWrapper.BuyerAgent? = null
    var allowRequestLoanInfoAccess: Boolean? = null
    var isLastCompletedMilestoneVisible: Boolean? = null
    var loanDetails: List<EvidenceOfInsuranceTaskWrapper.LoanDetail?>? = null
    var hasVoaOrder: Boolean? = null
    var pendingVoaOrders: Int? = null
    // neededReportApprovalVoaOrders is filled from "needing_report_approval_voa_orders" in branch
    // 47; the property name and the key differ in wording.
    var neededReportApprovalVoaOrders: Int? = null
    var allowableCustomFormRequests: List<EvidenceOfInsuranceTaskWrapper.AllowableCustomFormRequest?>? = null
    var borrowerPairs: List<EvidenceOfInsuranceTaskWrapper.BorrowerPair?>? = null
    var borrower: EvidenceOfInsuranceTaskWrapper.Borrower? = null
    var servicerProfile: EvidenceOfInsuranceTaskWrapper.ServicerProfile? = null
    // The loop ends only through the else branch. Any selectName result outside 0 to 51 breaks
    // out, and reaching the end of the object ends the read that way.
    while (true) {
      when (reader.selectName(FIELDS)) {
        // id and loan_guid use the non-null StringAdapter, which has no null path. A JSON null
        // under either key therefore fails inside the adapter instead of leaving the variable
        // null.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loanGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // updated_at and created_at use the adapter found under Iso8601DateTimeTypes.dateTimeType
        // directly. rate_expiration_time wraps that same adapter in nullable(). The write side repeats
        // each choice, and the two must stay matched.
        3 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
        4 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
        5 -> loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> loanProgram = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> loanPurpose = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // loan_amount is read as a Double, so a JSON number such as 250000 arrives as 250000.0.
        8 -> loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        9 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> loanTerm = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        11 -> loanType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> amortizationType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> allowCreditOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        14 -> hasCreditReports = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        15 -> hasMivoVio = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // allow_loan_app_access, allow_prequal and the three flags at 35 to 37 read through BooleanAdapter,
        // while the other Boolean flags use NullableBooleanAdapter. These five are also among the values forced
        // non-null when the wrapper is built.
        16 -> allowLoanAppAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
        17 -> prequalLetterSent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> allowPreApproval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> allowVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> allowPrequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
        21 -> allowObSearch = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        22 -> partnerCanViewDocStatusSection = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        23 -> partnerCanViewMilestones = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        24 -> dynamicLettersEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // partner_loan_task_count and servicer_profile go through obj() without arguments
        // (buffered false). The other object fields use obj(true).
        25 -> partnerLoanTaskCount = PhaseProgressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // loan_milestones is the only list without the outer nullable() that the other list fields
        // carry. It is also the only list required when the wrapper is built.
        26 -> loanMilestones = MilestoneTaskFragmentAdapter1.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        27 -> loanFolder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The chain reads from the inside out: obj(true) reads one folder object, nullable() lets
        // a list element be null, list() reads the array, and the outer nullable() lets the whole
        // key be null. So null yields null, while [{...}, null] yields a two-element list whose
        // second entry is null.
        28 -> loanDocFolders = DocumentSelectionFragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // PropertyAdapter is the local alias for TypedNodeAdapter given in the imports.
        29 -> loanProperty = PropertyAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        30 -> rateLockEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        31 -> rateLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        32 -> rateLockColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        33 -> rateExpirationTime = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        // ObLoanAdapter is the local alias for LoanItemAdapter given in the imports.
        34 -> obLoan = ObLoanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        35 -> canViewDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        36 -> canRequestDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        37 -> hasCustomFormRequests = BooleanAdapter.fromJson(reader, customScalarAdapters)
        38 -> hasDisclosurePackages = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        39 -> disclosureAlertCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // MilestoneTaskFragmentAdapter here and OwnerAdapter in the next branch are both aliases
        // of ResultAdapter. buyer_agent and seller_agent are therefore parsed by the same adapter,
        // and both land in variables of type BuyerAgent.
        40 -> buyerAgent = MilestoneTaskFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        41 -> sellerAgent = OwnerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        42 -> allowRequestLoanInfoAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        43 -> isLastCompletedMilestoneVisible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // loan_details has the same shape as loan_doc_folders: the whole list may be null, and so
        // may each entry.
        44 -> loanDetails = LoanDetailsMessageAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        45 -> hasVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        46 -> pendingVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        47 -> neededReportApprovalVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        48 -> allowableCustomFormRequests = MilestoneTaskFragmentAdapter3.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        49 -> borrowerPairs = DocumentSelectionFragmentAdapter1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        50 -> borrower = ThreadFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        51 -> servicerProfile = NameFieldsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Ten values are forced with !!: id, loanGuid, updatedAt, createdAt, allowLoanAppAccess,
    // allowPrequal, loanMilestones, canViewDuFindings, canRequestDuFindings and
    // hasCustomFormRequests. If any of their keys is absent from the JSON, construction throws a
    // NullPointerException. Every other property passes through as read, null included.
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
   * Writes all fifty-two keys in FIELDS order, each name immediately followed by its value. Null
   * properties are not skipped; the nullable adapters emit an explicit JSON null for them. Only
   * the ten required properties are written through adapters without a null path, matching the !!
   * checks on the read side.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: EvidenceOfInsuranceTaskWrapper) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("loan_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("loan_app_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("updated_at")
    // responseAdapterFor looks up the adapter that customScalarAdapters holds for
    // Iso8601DateTimeTypes.dateTimeType. The text form of updated_at and created_at is therefore
    // set by that lookup, not by this file.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("loan_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNumber)
    writer.name("loan_program")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanProgram)
    writer.name("loan_purpose")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanPurpose)
    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("active")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("loan_term")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.loanTerm)
    writer.name("loan_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanType)
    writer.name("amortization_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.amortizationType)
    writer.name("allow_credit_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowCreditOrder)
    writer.name("has_credit_reports")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCreditReports)
    writer.name("has_loan_docs")
    // hasMivoVio goes back out under "has_loan_docs", mirroring read branch 15, so a round trip
    // keeps the original key.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasMivoVio)
    writer.name("allow_loan_app_access")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowLoanAppAccess)
    writer.name("prequal_letter_sent")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.prequalLetterSent)
    writer.name("allow_pre_approval")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowPreApproval)
    writer.name("allow_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowVoaOrder)
    writer.name("allow_prequal")
    // allow_prequal is written through the non-null BooleanAdapter, the same as on the read side.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowPrequal)
    writer.name("allow_ob_search")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowObSearch)
    writer.name("partner_can_view_doc_status_section")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnerCanViewDocStatusSection)
    writer.name("partner_can_view_milestones")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnerCanViewMilestones)
    writer.name("dynamic_letters_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dynamicLettersEnabled)
    writer.name("partner_loan_task_count")
    // This uses the unbuffered obj() form, matching read branch 25; switching only one side would
    // make the two halves disagree.
    PhaseProgressAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partnerLoanTaskCount)
    writer.name("loan_milestones")
    // There is no outer nullable() here because loanMilestones is required. Individual entries may
    // still be null and are written as JSON nulls inside the array.
    MilestoneTaskFragmentAdapter1.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.loanMilestones)
    writer.name("loan_folder")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanFolder)
    writer.name("loan_doc_folders")
    DocumentSelectionFragmentAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDocFolders)
    writer.name("loan_property")
    PropertyAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loanProperty)
    writer.name("rate_lock_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLockEnabled)
    writer.name("rate_locked")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLocked)
    writer.name("rate_lock_color")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.rateLockColor)
    writer.name("rate_expiration_time")
    // Unlike the two required dates, rate_expiration_time is wrapped in nullable(), so a null
    // value is written as JSON null.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.rateExpirationTime)
    writer.name("ob_loan")
    ObLoanAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.obLoan)
    writer.name("can_view_du_findings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canViewDuFindings)
    writer.name("can_request_du_findings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canRequestDuFindings)
    writer.name("has_custom_form_requests")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasCustomFormRequests)
    writer.name("has_disclosure_packages")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasDisclosurePackages)
    writer.name("disclosure_alert_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.disclosureAlertCount)
    writer.name("buyer_agent")
    // This call and the seller_agent call below both resolve to ResultAdapter through the import
    // aliases, matching read branches 40 and 41.
    MilestoneTaskFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.buyerAgent)
    writer.name("seller_agent")
    OwnerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.sellerAgent)
    writer.name("allow_request_loan_info_access")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowRequestLoanInfoAccess)
    writer.name("is_last_completed_milestone_visible")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLastCompletedMilestoneVisible)
    writer.name("loan_details")
    LoanDetailsMessageAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDetails)
    writer.name("has_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVoaOrder)
    writer.name("pending_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pendingVoaOrders)
    writer.name("needing_report_approval_voa_orders")
    // The key spelling differs from the property name here, mirroring read branch 47.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.neededReportApprovalVoaOrders)
    writer.name("allowable_custom_form_requests")
    MilestoneTaskFragmentAdapter3.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.allowableCustomFormRequests)
    writer.name("borrower_pairs")
    DocumentSelectionFragmentAdapter1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.borrowerPairs)
    writer.name("borrower")
    ThreadFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("servicer_profile")
    // The unbuffered obj() matches read branch 51. This is the last key written, just as it is
    // last in FIELDS.
    NameFieldsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
  }
}
