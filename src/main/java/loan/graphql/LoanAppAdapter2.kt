/*
 * Reads and writes the loan-application object of AppUserQuery, imported here as Loan, in Apollo's
 * streaming JSON format. fromJson walks the object key by key and routes each key through
 * selectName into a typed local variable. Once the object ends, it builds Loan and asserts that
 * its nine required fields were seen. Scalars go through Apollo's built-in adapters, and the three
 * timestamps go through the Date adapter registered for the ISO-8601 custom scalar. Nested objects
 * and lists go through other adapters in this package, composed with obj, nullable and list.
 * toJson mirrors the same 36 keys in the same order, so both directions must stay in step with
 * RESPONSE_NAMES.
 */
package loan.graphql


import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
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
import java.util.Date
import loan.graphql.AppUserQuery as Loan
import loan.graphql.TypenameAdapter3 as LoanAppAdapter
import loan.graphql.AppraisalHistoriesAdapter as UpdateActivityFeedSettingAdapterSource

/**
 * A stateless singleton whose only shared state is the immutable RESPONSE_NAMES list, so one
 * instance serves every parse.
 */
object LoanAppAdapter2 : Adapter<Loan> {
  /**
   * selectName returns the position of a key in this list, and fromJson's when branches are keyed
   * by those positions. For example, "loan_amount" sits at index 5, so branch 5 reads it with
   * NullableDoubleAdapter. Inserting or moving a name shifts every later index, and the branches
   * must be renumbered to match.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "guid",
    "loan_app_guid",
    "active",
    "allow_loan_app_access",
    "loan_amount",
    "loan_program",
    "created_at",
    "updated_at",
    "loan_number",
    "has_disclosure_packages",
    "has_credit_reports",
    "allow_credit_order",
    "allow_voa_order",
    "has_voa_order",
    "pending_voa_orders",
    "needing_report_approval_voa_orders",
    "allow_prequal",
    "allow_pre_approval",
    "can_request_du_findings",
    "can_view_du_findings",
    "allow_request_loan_info_access",
    "partner_can_view_doc_status_section",
    "partner_can_view_milestones",
    "dynamic_letters_enabled",
    "partner_loan_task_count",
    "rate_lock_enabled",
    "rate_locked",
    "rate_expiration_time",
    "ob_loan",
    "borrower",
    "borrower_pairs",
    "appraisals",
    "loan_milestones",
    "loan_doc_folders",
    "allowable_custom_form_requests"
  )

  /**
   * Keys may arrive in any order, and each value lands in its own nullable local. Whether a field
   * is required is enforced only when Loan is constructed below.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan {
    // Every local starts null so that an absent key can be told apart from a present one until the
    // final !! checks.
    var id: String? = null
    var guid: String? = null
    var loanAppGuid: String? = null
    var active: Boolean? = null
    var allowLoanAppAccess: Boolean? = null
    var loanAmount: Double? = null
    var loanProgram: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var loanNumber: String? = null
    var hasDisclosurePackages: Boolean? = null
    var hasCreditReports: Boolean? = null
    var allowCreditOrder: Boolean? = null
    var allowVoaOrder: Boolean? = null
    var hasVoaOrder: Boolean? = null
    var pendingVoaOrders: Int? = null
    var needingReportApprovalVoaOrders: Int? = null
    var allowPrequal: Boolean? = null
    var allowPreApproval: Boolean? = null
    var canRequestDuFindings: Boolean? = null
    var canViewDuFindings: Boolean? = null
    var allowRequestLoanInfoAccess: Boolean? = null
    var partnerCanViewDocStatusSection: Boolean? = null
    var partnerCanViewMilestones: Boolean? = null
    var dynamicLettersEnabled: Boolean? = null
    var partnerLoanTaskCount: Loan.PartnerLoanTaskCount? = null
    var rateLockEnabled: Boolean? = null
    var rateLocked: Boolean? = null
    var rateExpirationTime: Date? = null
    var obLoan: Loan.NodeDetails? = null
    var borrower: Loan.ParticipantData? = null
    var borrowerPairs: List<BorrowerPairs?>? = null
    var appraisals: List<Appraisals?>? = null
    var loanMilestones: List<LoanMilestones?>? = null
    var loanDocFolders: List<LoanDocFolders?>? = null
    var allowableCustomFormRequests: List<Loan.Wrapper?>? = null
    // Repeats until selectName yields something outside 0–35, which ends the read of this object;
    // a key that appears twice simply overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // id and guid use the non-null StringAdapter, unlike loan_app_guid on the next branch,
        // matching their non-null parameters in Loan.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // This field, together with allow_prequal, can_request_du_findings and
        // can_view_du_findings, is read with the non-null BooleanAdapter. The matching !! in the
        // constructor call rejects the object if the key is absent.
        4 -> allowLoanAppAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> loanProgram = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up in customScalarAdapters by the dateTimeType scalar, so the
        // date format comes from whatever adapter is registered for that scalar rather than from
        // this object.
        7 -> createdAt =
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader,
                customScalarAdapters)
        8 -> updatedAt =
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader,
                customScalarAdapters)
        9 -> loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> hasDisclosurePackages = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        11 -> hasCreditReports = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        12 -> allowCreditOrder = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        13 -> allowVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        14 -> hasVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        15 -> pendingVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        16 -> needingReportApprovalVoaOrders = NullableIntAdapter.fromJson(reader,
            customScalarAdapters)
        17 -> allowPrequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> allowPreApproval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> canRequestDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> canViewDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        21 -> allowRequestLoanInfoAccess = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        22 -> partnerCanViewDocStatusSection = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        23 -> partnerCanViewMilestones = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        24 -> dynamicLettersEnabled = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        // obj() wraps the struct adapter to read a nested JSON object, and nullable() lets a JSON
        // null yield null without reaching that adapter.
        25 -> partnerLoanTaskCount =
            CompletionCountsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        26 -> rateLockEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        27 -> rateLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Unlike created_at and updated_at, this timestamp gets a nullable() wrapper because Loan
        // accepts null here; the inner Date adapter never has to handle a JSON null.
        28 -> rateExpirationTime =
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader,
                customScalarAdapters)
        // obj(true) buffers the whole nested object before handing it to the inner adapter, which
        // lets that adapter read fields out of wire order; LoanAppAdapter is the import alias for
        // TypenameAdapter3.
        29 -> obLoan = LoanAppAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Plain obj() streams the borrower object straight from the reader without buffering it.
        30 -> borrower =
            AppUserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Reading the chain from the outside in, the list itself may be null, each element may be
        // null, and every non-null element is a buffered object parsed by CardTypenameAdapter. For
        // [{...}, null], the result is a two-element list whose second entry is null.
        31 -> borrowerPairs =
            CardTypenameAdapter.obj(true).nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        // UpdateActivityFeedSettingAdapterSource is the import alias for
        // AppraisalHistoriesAdapter, and its elements are streamed with obj() rather than
        // buffered.
        32 -> appraisals =
            UpdateActivityFeedSettingAdapterSource.obj().nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        // This is the only list without an outer nullable(): elements may be null, but the list
        // itself is required. A JSON null here does not pass through a nullable wrapper, and the
        // key must be present for the constructor's !! to pass.
        33 -> loanMilestones =
            TypenameWrapperAdapter2.obj(true).nullable().list().fromJson(reader,
                customScalarAdapters)
        34 -> loanDocFolders =
            CardWrapperAdapter.obj(true).nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        35 -> allowableCustomFormRequests =
            TypenameWrapperAdapter5.obj(true).nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    // Each !! marks one of the nine required fields: id, guid, allowLoanAppAccess, createdAt,
    // updatedAt, allowPrequal, canRequestDuFindings, canViewDuFindings and loanMilestones. If any
    // of their keys never appeared, construction throws a NullPointerException instead of
    // returning a partial Loan. All other fields pass through as null when missing.
    return Loan(
      id = id!!,
      guid = guid!!,
      loanAppGuid = loanAppGuid,
      active = active,
      allowLoanAppAccess = allowLoanAppAccess!!,
      loanAmount = loanAmount,
      loanProgram = loanProgram,
      createdAt = createdAt!!,
      updatedAt = updatedAt!!,
      loanNumber = loanNumber,
      hasDisclosurePackages = hasDisclosurePackages,
      hasCreditReports = hasCreditReports,
      allowCreditOrder = allowCreditOrder,
      allowVoaOrder = allowVoaOrder,
      hasVoaOrder = hasVoaOrder,
      pendingVoaOrders = pendingVoaOrders,
      needingReportApprovalVoaOrders = needingReportApprovalVoaOrders,
      allowPrequal = allowPrequal!!,
      allowPreApproval = allowPreApproval,
      canRequestDuFindings = canRequestDuFindings!!,
      canViewDuFindings = canViewDuFindings!!,
      allowRequestLoanInfoAccess = allowRequestLoanInfoAccess,
      partnerCanViewDocStatusSection = partnerCanViewDocStatusSection,
      partnerCanViewMilestones = partnerCanViewMilestones,
      dynamicLettersEnabled = dynamicLettersEnabled,
      partnerLoanTaskCount = partnerLoanTaskCount,
      rateLockEnabled = rateLockEnabled,
      rateLocked = rateLocked,
      rateExpirationTime = rateExpirationTime,
      obLoan = obLoan,
      borrower = borrower,
      borrowerPairs = borrowerPairs,
      appraisals = appraisals,
      loanMilestones = loanMilestones!!,
      loanDocFolders = loanDocFolders,
      allowableCustomFormRequests = allowableCustomFormRequests
    )
  }

  /**
   * Writes the 36 keys in RESPONSE_NAMES order, using the same adapter chain as the matching
   * fromJson branch. Only names and values are written, so the caller must have opened the
   * enclosing object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Loan,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("loan_app_guid")
    // Nullable fields are written as explicit JSON nulls, not omitted, so every key is always
    // present in the output.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("active")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("allow_loan_app_access")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowLoanAppAccess)
    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("loan_program")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanProgram)
    writer.name("created_at")
    // Uses the same registered Date adapter as fromJson, so written timestamps follow the format
    // that parsing expects.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer,
        customScalarAdapters, value.createdAt)
    writer.name("updated_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer,
        customScalarAdapters, value.updatedAt)
    writer.name("loan_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNumber)
    writer.name("has_disclosure_packages")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.hasDisclosurePackages)
    writer.name("has_credit_reports")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCreditReports)
    writer.name("allow_credit_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowCreditOrder)
    writer.name("allow_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowVoaOrder)
    writer.name("has_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVoaOrder)
    writer.name("pending_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pendingVoaOrders)
    writer.name("needing_report_approval_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters,
        value.needingReportApprovalVoaOrders)
    writer.name("allow_prequal")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowPrequal)
    writer.name("allow_pre_approval")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowPreApproval)
    writer.name("can_request_du_findings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canRequestDuFindings)
    writer.name("can_view_du_findings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canViewDuFindings)
    writer.name("allow_request_loan_info_access")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.allowRequestLoanInfoAccess)
    writer.name("partner_can_view_doc_status_section")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.partnerCanViewDocStatusSection)
    writer.name("partner_can_view_milestones")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.partnerCanViewMilestones)
    writer.name("dynamic_letters_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.dynamicLettersEnabled)
    writer.name("partner_loan_task_count")
    // The nullable() wrapper writes a JSON null for a null partnerLoanTaskCount and otherwise
    // delegates to the object adapter.
    CompletionCountsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.partnerLoanTaskCount)
    writer.name("rate_lock_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLockEnabled)
    writer.name("rate_locked")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLocked)
    writer.name("rate_expiration_time")
    // This field needs nullable() while created_at and updated_at do not, mirroring the read side:
    // rateExpirationTime is a Date? and the other two are non-null.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer,
        customScalarAdapters, value.rateExpirationTime)
    writer.name("ob_loan")
    LoanAppAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.obLoan)
    writer.name("borrower")
    AppUserAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.borrower)
    writer.name("borrower_pairs")
    CardTypenameAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.borrowerPairs)
    writer.name("appraisals")
    UpdateActivityFeedSettingAdapterSource.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.appraisals)
    writer.name("loan_milestones")
    // There is no outer nullable(), matching the non-null loanMilestones list, but individual
    // elements are still written as null where they are null.
    TypenameWrapperAdapter2.obj(true).nullable().list().toJson(writer,
        customScalarAdapters, value.loanMilestones)
    writer.name("loan_doc_folders")
    CardWrapperAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.loanDocFolders)
    writer.name("allowable_custom_form_requests")
    TypenameWrapperAdapter5.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.allowableCustomFormRequests)
  }
}
