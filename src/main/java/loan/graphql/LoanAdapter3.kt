/*
 * Converts PaginatedLoanSnapshotFragment, a loan summary with twenty keys, between JSON and
 * Kotlin. fromJson keeps one nullable local per key and sends each key that selectName recognises
 * to a scalar adapter or to a nested object adapter such as TypedObjectAdapter2 or
 * ProgressAdapter. It then requires id, guid, created_at, updated_at and loan_milestones when
 * building the fragment. toJson writes the same twenty keys in RESPONSE_NAMES order, using for
 * each key the adapter chain that fromJson used, so a value that is read and written again keeps
 * its nesting and nulls.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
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
 * Adapter for [PaginatedLoanSnapshotFragment]
 */
internal object LoanAdapter3: Adapter<PaginatedLoanSnapshotFragment> {
  /**
   * The index of a name here is the number selectName returns and the when branch matches, for
   * example 0 is id, 12 is ob_loan and 19 is partner_loan_task_count, so adding or reordering
   * names means renumbering the branches.
   */
  private val RESPONSE_NAMES = listOf("id", "guid", "loan_amount", "created_at", "updated_at", "active", "is_last_completed_milestone_visible", "loan_milestones", "borrower_pairs", "rate_locked", "rate_lock_enabled", "rate_lock_color", "ob_loan", "appraisals", "disclosure_alert_count", "pending_voa_orders", "needing_report_approval_voa_orders", "partner_can_view_doc_status_section", "partner_can_view_milestones", "partner_loan_task_count")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment {
    // Every local starts null, so a key absent from the JSON leaves its field null, or fails at !!
    // for the five required fields.
    var id: String? = null
    var guid: String? = null
    var loanAmount: Double? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var active: Boolean? = null
    var isLastCompletedMilestoneVisible: Boolean? = null
    var loanMilestones: List<PaginatedLoanSnapshotFragment.LoanMilestone?>? = null
    var borrowerPairs: List<PaginatedLoanSnapshotFragment.BorrowerPair?>? = null
    var rateLocked: Boolean? = null
    var rateLockEnabled: Boolean? = null
    var rateLockColor: String? = null
    var obLoan: PaginatedLoanSnapshotFragment.ObLoan? = null
    var appraisals: List<PaginatedLoanSnapshotFragment.Appraisal?>? = null
    var disclosureAlertCount: Int? = null
    var pendingVoaOrders: Int? = null
    var pending_report_approval_voa_orders: Int? = null
    var partner_can_view_doc_status_section: Boolean? = null
    var partner_can_view_milestones: Boolean? = null
    var partner_loan_task_count: PaginatedLoanSnapshotFragment.PartnerLoanTaskCount? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // loan_amount is read as a nullable Double, so both a JSON number and null are accepted.
        2 -> loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // created_at and updated_at use the dateTimeType adapter without the nullable() wrapper that
        // FileDetailsAdapter applies. Both are then required by !!.
        3 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
        4 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
        5 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> isLastCompletedMilestoneVisible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // loan_milestones has no outer nullable(), unlike borrower_pairs and appraisals. It is also one
        // of the required fields below.
        7 -> loanMilestones = TypedObjectAdapter2.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        // Read the chain from right to left: the outer nullable() lets the whole array be null,
        // list() reads the array, the inner nullable() lets each entry be null, and obj(true)
        // reads each non-null entry as an object with FragmentWrapperAdapter2; so [null, {...}]
        // gives a two-element list whose first item is null.
        8 -> borrowerPairs = FragmentWrapperAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> rateLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> rateLockEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        11 -> rateLockColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The flag given to obj() is true for TypedObjectAdapter2, FragmentWrapperAdapter2 and
        // TypenameAdapter3, and false for AppraisalHistoriesAdapter and ProgressAdapter. Each
        // writer call in toJson must use the same flag.
        12 -> obLoan = TypenameAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // appraisals has the same shape as borrower_pairs, but obj() without an argument reads
        // each object unbuffered.
        13 -> appraisals = AppraisalHistoriesAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        14 -> disclosureAlertCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        15 -> pendingVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The local pending_report_approval_voa_orders holds the value under the key
        // needing_report_approval_voa_orders (index 16) and is passed to the
        // needing_report_approval_voa_orders parameter below.
        16 -> pending_report_approval_voa_orders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        17 -> partner_can_view_doc_status_section = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> partner_can_view_milestones = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // partner_loan_task_count is a single nullable object, not a list, and a JSON null leaves
        // it null without calling ProgressAdapter.
        19 -> partner_loan_task_count = ProgressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The five !! calls make id, guid, created_at, updated_at and loan_milestones mandatory: if
    // any of these keys never appeared, construction throws NullPointerException instead of
    // returning a partial fragment.
    return PaginatedLoanSnapshotFragment(
      id = id!!,
      guid = guid!!,
      loan_amount = loanAmount,
      created_at = createdAt!!,
      updated_at = updatedAt!!,
      active = active,
      is_last_completed_milestone_visible = isLastCompletedMilestoneVisible,
      loan_milestones = loanMilestones!!,
      borrower_pairs = borrowerPairs,
      rate_locked = rateLocked,
      rate_lock_enabled = rateLockEnabled,
      rate_lock_color = rateLockColor,
      ob_loan = obLoan,
      appraisals = appraisals,
      disclosure_alert_count = disclosureAlertCount,
      pending_voa_orders = pendingVoaOrders,
      needing_report_approval_voa_orders = pending_report_approval_voa_orders,
      partner_can_view_doc_status_section = partner_can_view_doc_status_section,
      partner_can_view_milestones = partner_can_view_milestones,
      partner_loan_task_count = partner_loan_task_count
    )
  }

  /**
   * Writes the keys in RESPONSE_NAMES order, although fromJson matches each key by name and so
   * accepts them in any order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loan_amount)

    writer.name("created_at")
    // created_at and updated_at are non-null in the fragment, so the plain dateTimeType adapter is
    // used here, matching fromJson.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.created_at)

    writer.name("updated_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.updated_at)

    writer.name("active")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)

    writer.name("is_last_completed_milestone_visible")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_last_completed_milestone_visible)

    writer.name("loan_milestones")
    // loan_milestones is written as an array that is never null itself, with any null entries
    // passed through as JSON null.
    TypedObjectAdapter2.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.loan_milestones)

    writer.name("borrower_pairs")
    FragmentWrapperAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.borrower_pairs)

    writer.name("rate_locked")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rate_locked)

    writer.name("rate_lock_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rate_lock_enabled)

    writer.name("rate_lock_color")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.rate_lock_color)

    writer.name("ob_loan")
    // nullable() writes JSON null for a missing ob_loan; otherwise obj(true) wraps
    // TypenameAdapter3's fields in an object.
    TypenameAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.ob_loan)

    writer.name("appraisals")
    AppraisalHistoriesAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.appraisals)

    writer.name("disclosure_alert_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.disclosure_alert_count)

    writer.name("pending_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pending_voa_orders)

    // The key written here equals the one read at index 16, so the value round-trips under
    // needing_report_approval_voa_orders.
    writer.name("needing_report_approval_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.needing_report_approval_voa_orders)

    writer.name("partner_can_view_doc_status_section")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partner_can_view_doc_status_section)

    writer.name("partner_can_view_milestones")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partner_can_view_milestones)

    writer.name("partner_loan_task_count")
    // This is the last key written, and its ProgressAdapter chain matches the one at index 19 in
    // fromJson.
    ProgressAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner_loan_task_count)
  }
}
