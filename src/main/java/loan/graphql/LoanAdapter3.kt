package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import i6.b_2
import i6.d_2
import i6.p_2
import java.util.Date
import m6.f_2
import m6.g_2

/**
 * Adapter for [PaginatedLoanSnapshotFragment]
 */
internal object LoanAdapter3: b_2<PaginatedLoanSnapshotFragment> {
  /**
   * There are 20 names, so branch numbers run from 0 to 19. The key
   * needing_report_approval_voa_orders fills pending_report_approval_voa_orders and ends up in
   * needingReportApprovalVoaOrders.
   */
  private val RESPONSE_NAMES = listOf("id", "guid", "loan_amount", "created_at", "updated_at", "active", "is_last_completed_milestone_visible", "loan_milestones", "borrower_pairs", "rate_locked", "rate_lock_enabled", "rate_lock_color", "ob_loan", "appraisals", "disclosure_alert_count", "pending_voa_orders", "needing_report_approval_voa_orders", "partner_can_view_doc_status_section", "partner_can_view_milestones", "partner_loan_task_count")

  @Suppress("NAME_SHADOWING")
  override fun a(reader: f_2, customScalarAdapters: p_2): PaginatedLoanSnapshotFragment {
    var id: String? = null
    var guid: String? = null
    var loanAmount: Double? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var active: Boolean? = null
    var isLastCompletedMilestoneVisible: Boolean? = null
    var loanMilestones: List<Any?>? = null
    var borrowerPairs: List<Any?>? = null
    var rateLocked: Boolean? = null
    var rateLockEnabled: Boolean? = null
    var rateLockColor: String? = null
    var obLoan: PaginatedLoanSnapshotFragment.ObLoan? = null
    var appraisals: List<Any?>? = null
    var disclosureAlertCount: Int? = null
    var pendingVoaOrders: Int? = null
    // This local's name differs from both its key and the model property. Only branch 16 sets it.
    var pending_report_approval_voa_orders: Int? = null
    var partner_can_view_doc_status_section: Boolean? = null
    var partner_can_view_milestones: Boolean? = null
    var partner_loan_task_count: PaginatedLoanSnapshotFragment.PartnerLoanTaskCount? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> id = d_2.a.a(reader, customScalarAdapters)
        1 -> guid = d_2.a.a(reader, customScalarAdapters)
        2 -> loanAmount = d_2.j.a(reader, customScalarAdapters)
        // created_at and updated_at use the dateTimeType adapter without the d_2.b wrapper that
        // FileDetailsAdapter applies. Both are then required by !!.
        3 -> createdAt = customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTimeType).a(reader, customScalarAdapters)
        4 -> updatedAt = customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTimeType).a(reader, customScalarAdapters)
        5 -> active = d_2.l.a(reader, customScalarAdapters)
        6 -> isLastCompletedMilestoneVisible = d_2.l.a(reader, customScalarAdapters)
        // loan_milestones has no outer d_2.b, unlike borrower_pairs and appraisals. It is also one
        // of the required fields below.
        7 -> loanMilestones = d_2.a(d_2.b(d_2.c(TypedObjectAdapter2,  true))).a(reader, customScalarAdapters)
        8 -> borrowerPairs = d_2.b(d_2.a(d_2.b(d_2.c(FragmentWrapperAdapter2,  true)))).a(reader, customScalarAdapters)
        9 -> rateLocked = d_2.l.a(reader, customScalarAdapters)
        10 -> rateLockEnabled = d_2.l.a(reader, customScalarAdapters)
        11 -> rateLockColor = d_2.i.a(reader, customScalarAdapters)
        // The flag given to d_2.c is true for TypedObjectAdapter2, FragmentWrapperAdapter2 and
        // TypenameAdapter3, and false for AppraisalHistoriesAdapter and ProgressAdapter. Each
        // writer call in b must use the same flag.
        12 -> obLoan = d_2.b(d_2.c(TypenameAdapter3,  true)).a(reader, customScalarAdapters)
        13 -> appraisals = d_2.b(d_2.a(d_2.b(d_2.c(AppraisalHistoriesAdapter, false)))).a(reader, customScalarAdapters)
        14 -> disclosureAlertCount = d_2.k.a(reader, customScalarAdapters)
        15 -> pendingVoaOrders = d_2.k.a(reader, customScalarAdapters)
        16 -> pending_report_approval_voa_orders = d_2.k.a(reader, customScalarAdapters)
        17 -> partner_can_view_doc_status_section = d_2.l.a(reader, customScalarAdapters)
        18 -> partner_can_view_milestones = d_2.l.a(reader, customScalarAdapters)
        19 -> partner_loan_task_count = d_2.b(d_2.c(ProgressAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, guid, created_at, updated_at and loan_milestones are required: each !! throws
    // NullPointerException if its key never arrived. All other fields stay null when absent.
    return PaginatedLoanSnapshotFragment(
      id = id!!,
      guid = guid!!,
      loanAmount = loanAmount,
      createdAt = createdAt!!,
      updatedAt = updatedAt!!,
      active = active,
      isLastCompletedMilestoneVisible = isLastCompletedMilestoneVisible,
      loanMilestones = loanMilestones!!,
      borrowerPairs = borrowerPairs,
      rateLocked = rateLocked,
      rateLockEnabled = rateLockEnabled,
      rateLockColor = rateLockColor,
      obLoan = obLoan,
      appraisals = appraisals,
      disclosureAlertCount = disclosureAlertCount,
      pendingVoaOrders = pendingVoaOrders,
      needingReportApprovalVoaOrders = pending_report_approval_voa_orders,
      partnerCanViewDocStatusSection = partner_can_view_doc_status_section,
      partnerCanViewMilestones = partner_can_view_milestones,
      partnerLoanTaskCount = partner_loan_task_count
    )
  }

  /**
   * Each write mirrors the reader branch for the same key, with the same adapter chain. Change
   * both places together.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: PaginatedLoanSnapshotFragment) {
    writer.o1("id")
    d_2.a.b(writer, customScalarAdapters, value.id)

    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)

    writer.o1("loan_amount")
    d_2.j.b(writer, customScalarAdapters, value.loanAmount)

    writer.o1("created_at")
    customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTimeType).b(writer, customScalarAdapters, value.createdAt)

    writer.o1("updated_at")
    customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTimeType).b(writer, customScalarAdapters, value.updatedAt)

    writer.o1("active")
    d_2.l.b(writer, customScalarAdapters, value.active)

    writer.o1("is_last_completed_milestone_visible")
    d_2.l.b(writer, customScalarAdapters, value.isLastCompletedMilestoneVisible)

    writer.o1("loan_milestones")
    d_2.a(d_2.b(d_2.c(TypedObjectAdapter2,  true))).b(writer, customScalarAdapters, value.loanMilestones)

    writer.o1("borrower_pairs")
    d_2.b(d_2.a(d_2.b(d_2.c(FragmentWrapperAdapter2,  true)))).b(writer, customScalarAdapters, value.borrowerPairs)

    writer.o1("rate_locked")
    d_2.l.b(writer, customScalarAdapters, value.rateLocked)

    writer.o1("rate_lock_enabled")
    d_2.l.b(writer, customScalarAdapters, value.rateLockEnabled)

    writer.o1("rate_lock_color")
    d_2.i.b(writer, customScalarAdapters, value.rateLockColor)

    writer.o1("ob_loan")
    d_2.b(d_2.c(TypenameAdapter3,  true)).b(writer, customScalarAdapters, value.obLoan)

    writer.o1("appraisals")
    d_2.b(d_2.a(d_2.b(d_2.c(AppraisalHistoriesAdapter, false)))).b(writer, customScalarAdapters, value.appraisals)

    writer.o1("disclosure_alert_count")
    d_2.k.b(writer, customScalarAdapters, value.disclosureAlertCount)

    writer.o1("pending_voa_orders")
    d_2.k.b(writer, customScalarAdapters, value.pendingVoaOrders)

    writer.o1("needing_report_approval_voa_orders")
    d_2.k.b(writer, customScalarAdapters, value.needingReportApprovalVoaOrders)

    writer.o1("partner_can_view_doc_status_section")
    d_2.l.b(writer, customScalarAdapters, value.partnerCanViewDocStatusSection)

    writer.o1("partner_can_view_milestones")
    d_2.l.b(writer, customScalarAdapters, value.partnerCanViewMilestones)

    writer.o1("partner_loan_task_count")
    d_2.b(d_2.c(ProgressAdapter, false)).b(writer, customScalarAdapters, value.partnerLoanTaskCount)
  }
}
