/*
 * Models a loan as a sealed family of data classes, LocalLoan, RemoteLoan, SnapshotLoan and
 * BottomSheetLoan, that all answer the same derived views: borrower names, milestone progress,
 * badge counts and the permissions the bottom sheet reads. Shapes are built from JSON
 * (JsonLoanParser, RemoteLoan.jsonParser), from the paginated query (SnapshotLoan.factory) or from
 * the bottom sheet's query (Details.fromGraphQL). Permissions that only LocalLoan and
 * BottomSheetLoan hold are read by a type check in flag, so the other shapes answer false. Going
 * out, each shape's buildMap adds its own keys to commonMap.
 */
package app.loan

import app.converter.responseParser
import app.customform.AllowableCustomFormRequest
import app.drawing.DateUtils2
import app.drawing.JsonUtils
import app.hermes.CreditState
import app.loan2.toLoanDocFolder
import contacts.Contact
import loan.graphql.AppUserQuery
import loan.graphql.PaginatedLoanSnapshotFragment
import mortgage.quote.RateInfo
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A loan as the loan list, its sorter and its sheets see it, in the shapes the server hands it
 * out: the full local loan (JSON or the app user's query), a loan of another servicer, the
 * paginated list's snapshot and the bottom sheet's loan. The members here are those every shape
 * holds; a shape without a field keeps its default.
 */
sealed class Loan2 : AbstractLoan() {
    /**
     * The loan's key: id and loanId return it, and commonMap writes its guid under "loan_guid";
     * SnapshotLoan and the sheet build it as a LoanType.LOAN with guid and id, RemoteLoan's parser
     * as a LoanType.REMOTE_LOAN.
     */
    abstract val loanGuid: Loan
    /**
     * Only LocalLoan and BottomSheetLoan override it; the sheet wraps the query's app guid as a
     * LoanType.LOAN_APP.
     */
    open val loanAppGuid: Loan? = null
    /**
     * Every shape must supply it; the GraphQL shapes fill it with UTC text in the
     * yyyy-MM-dd'T'HH:mm:ss'Z' form.
     */
    abstract val updatedAtTs: String
    /**
     * RemoteLoan's parser leaves it null when the key is absent, while SnapshotLoan and the sheet
     * always fill it.
     */
    open val createdAtTs: String? = null
    /**
     * Kept as text; the GraphQL shapes write the query's amount with toString, null when it is
     * absent.
     */
    open val loanAmount: String? = null
    /**
     * A false value makes isReadOnly true for every shape.
     */
    open val active: Boolean = false
    /**
     * Null and empty read the same: each count and the progress text go through orEmpty.
     */
    open val milestones: List<LoanMilestone>? = null
    /**
     * Abstract so every shape carries its pairs; the borrower names, search keys and primary
     * borrower all come from them.
     */
    abstract val borrowerPairs: List<BorrowerPair>
    open val loanFolder: String = ""
    open val rateLockEnabled: Boolean = false
    open val rateLocked: Boolean = false
    /**
     * Empty unless the shape passes a colour text in; commonMap writes it as it stands.
     */
    open val rateLockColor: String = ""
    /**
     * Returned by rateInfo; commonMap writes it through its toMap, or null.
     */
    open val obRateInfo: RateInfo? = null
    /**
     * The base never sets it; isShowLastCompletedMilestone returns whatever the shape passed in.
     */
    open val isLastCompletedMilestoneVisible: Boolean = false
    /**
     * BottomSheetLoan overrides it with its unviewed alerts count, which getTotalNotificationCount
     * then adds to the badge.
     */
    open val disclosureAlertCount: Int = 0
    /**
     * Any pending order hides the report-approval count in getBadgeCount and keeps
     * activeVoaOrderCount at 0.
     */
    open val pendingVoaOrders: Int = 0
    /**
     * Also decides hasVoaReview: any count above 0 means a review is waiting.
     */
    open val needingReportApprovalVoaOrders: Int = 0
    /**
     * Answered by isPartnerCanViewDocStatusSection; a shape that does not pass it in leaves it
     * false.
     */
    open val partnerCanViewDocStatusSection: Boolean = false
    open val partnerCanViewMilestones: Boolean = false
    /**
     * Null reads as a total of 0 in hasServicerTasks, and commonMap then writes null rather than
     * an empty count.
     */
    open val partnerTaskCount: PartnerTaskCount? = null
    /** The custom form requests the loan allows; none for a shape that does not carry them. */
    open val allowableFormRequests: List<AllowableCustomFormRequest> = emptyList()
    /** The loan's document folders (a single document comes wrapped in a folder); none for a shape that does not carry them. */
    open val mivoVio: List<LoanDocFolder> = emptyList()
    /** The loan's appraisals with their histories; none for a shape that does not carry them. */
    open val appraisals: List<Appraisal> = emptyList()

    /**
     * AbstractLoan's members are answered from this class's own fields; createdAt turns a null
     * creation time into "" rather than null.
     */
    override val id: Loan get() = loanGuid
    override val createdAt: String get() = createdAtTs.orEmpty()
    override val updatedAt: String get() = updatedAtTs
    override val isActive: Boolean get() = active
    /**
     * The title is the primary borrower's name, so a loan without pairs has an empty title.
     */
    override val title: String get() = borrowerName

    /** The borrowers' names and the loan number, which the list's search matches. */
    override val keys: Set<String>
        get() = borrowerPairs.flatMap { listOfNotNull(it.borrower?.fullName, it.coBorrower?.fullName) }.toSet() + loanNumber

    /**
     * With index 2 and a borrower named "A B" it gives "Loan 2 - A B"; a null index gives just
     * "Loan".
     */
    override fun getLabel(index: Int?): String = if (index != null) "Loan $index - $borrowerName" else "Loan"

    /**
     * Plain getters over the rate lock fields, for callers that use the is-named form.
     */
    val isRateLockEnabled: Boolean get() = rateLockEnabled
    val isRateLocked: Boolean get() = rateLocked

    /** The first borrower of the first pair; the title of the loan's row. */
    val primaryBorrower: LoanBorrower? get() = borrowerPairs.minByOrNull { it.index }?.borrower
    /**
     * Empty when there are no pairs or the chosen pair has no borrower.
     */
    val borrowerName: String get() = primaryBorrower?.fullName.orEmpty()
    /**
     * Empty for a loan whose lowest-index pair has no co-borrower.
     */
    val coBorrowerName: String get() = getPrimaryCoBorrower()?.fullName.orEmpty()
    /**
     * Takes the pair with the lowest index, the same pair primaryBorrower uses; with indexes 1 and
     * 0 it is the pair at 0, and on a tie the earlier pair in the list.
     */
    fun getPrimaryCoBorrower(): LoanBorrower? = borrowerPairs.minByOrNull { it.index }?.coBorrower

    /**
     * Counts every milestone whose isComplete is true wherever it sits: with milestones done,
     * open, done the count is 2 while firstIncompleteMilestone is the second.
     */
    val completedMilestoneCount: Int get() = milestones.orEmpty().count { it.isComplete }

    /** The milestone the loan is at: the first one not completed, or the last one once all are. */
    val firstIncompleteMilestone: LoanMilestone?
        get() = milestones.orEmpty().let { all -> all.firstOrNull { !it.isComplete } ?: all.lastOrNull() }

    fun isShowLastCompletedMilestone(): Boolean = isLastCompletedMilestoneVisible

    /** "3 of 7", or "" for a loan without milestones. */
    fun formatMilestoneProgress(): String =
        milestones.orEmpty().let { if (it.isEmpty()) "" else "$completedMilestoneCount of ${it.size}" }

    /**
     * Formats the raw timestamp through DateUtils2 on each call; lastUpdated reads this same
     * value.
     */
    fun getFormattedUpdatedAt(): String = DateUtils2.formatDate(updatedAtTs)
    /**
     * Null when the shape holds no creation time, instead of formatting an empty text.
     */
    fun getFormattedCreatedAt(): String? = createdAtTs?.let { DateUtils2.formatDate(it) }

    /** VOA orders waiting for report approval count once none is pending, as for a loan app. */
    override fun getBadgeCount(): Int = if (pendingVoaOrders > 0) 0 else needingReportApprovalVoaOrders

    /** What the row's badge shows: unviewed disclosure alerts and VOA orders to look at. */
    fun getTotalNotificationCount(): Int = disclosureAlertCount + getBadgeCount()

    // What the loan's bottom sheet and details screen read, from the fields this shape holds.
    val loanId: Loan get() = loanGuid
    /**
     * The names the bottom sheet and details screen read, each returning the field behind it
     * without change.
     */
    val loanAppId: Loan? get() = loanAppGuid
    val borrower: LoanBorrower? get() = primaryBorrower
    val coBorrower: LoanBorrower? get() = getPrimaryCoBorrower()
    /** The loan's app user: the primary borrower's account, when the borrower has one. */
    val contact: Contact.AppUserContact? get() = primaryBorrower?.appUser
    /**
     * The same list as mivoVio, so it is empty for RemoteLoan and SnapshotLoan, which never set
     * it.
     */
    val requestedDocs: List<LoanDocFolder> get() = mivoVio
    /** A loan of another servicer or a closed loan takes no uploads. */
    val isReadOnly: Boolean get() = this is RemoteLoan || !active
    /**
     * Only BottomSheetLoan holds a credit state; every other shape answers null.
     */
    val creditStatus: CreditState? get() = (this as? BottomSheetLoan)?.creditState
    /**
     * 1 or 0 from the flag; BottomSheetLoan overrides it with the number of reports it was built
     * with.
     */
    open val creditReportCount: Int get() = if (hasCreditReports) 1 else 0
    /**
     * isAllowCreditOrder comes from allowCreditOrder in LocalLoan and BottomSheetLoan and is fixed
     * false in RemoteLoan and SnapshotLoan.
     */
    val canOrderCredit: Boolean get() = isAllowCreditOrder
    /**
     * True if documents exist or the partner task total is above 0: no documents and a count of 1
     * of 3 gives true, a null count and no documents gives false.
     */
    val hasServicerTasks: Boolean get() = hasMivoVio || (partnerTaskCount?.total ?: 0) > 0
    /**
     * True as soon as one order waits for report approval, whether or not others are pending,
     * although getBadgeCount hides that same count while any is pending.
     */
    val hasVoaReview: Boolean get() = needingReportApprovalVoaOrders > 0
    /**
     * Read through flag, so only LocalLoan and BottomSheetLoan can say yes; LocalLoan's
     * allowVoaOrder defaults to true, the sheet's to false.
     */
    val canOrderVoa: Boolean get() = flag(LocalLoan::allowVoaOrder, BottomSheetLoan::allowVoaOrder)
    val pendingVoaOrderCount: Int get() = pendingVoaOrders
    /** An order that is neither pending nor waiting for approval counts as active. */
    val activeVoaOrderCount: Int
        get() = if (flag(LocalLoan::hasVoaOrder, BottomSheetLoan::hasVoaOrder) && pendingVoaOrders == 0 &&
            needingReportApprovalVoaOrders == 0) 1 else 0
    /**
     * DU findings permissions, read through flag like the other shape-specific permissions.
     */
    val isDuEligible: Boolean get() = flag(LocalLoan::canViewDuFindings, BottomSheetLoan::canViewDuFindings)
    val canRequestDu: Boolean get() = flag(LocalLoan::canRequestDuFindings, BottomSheetLoan::canRequestDuFindings)
    /**
     * The size of the appraisals list by default; SnapshotLoan and BottomSheetLoan pass a count
     * from their query instead, since neither keeps a list.
     */
    open val appraisalCount: Int get() = appraisals.size
    /**
     * LocalLoan answers with its hasAppraisal flag even when its list is empty; any other shape
     * answers true with a count of 2 and false with 0.
     */
    val appraisalsEnabled: Boolean get() = (this as? LocalLoan)?.hasAppraisal ?: (appraisalCount > 0)
    /**
     * Letter permissions, set only for LocalLoan and BottomSheetLoan through flag.
     */
    val prequalEnabled: Boolean get() = flag(LocalLoan::allowPrequal, BottomSheetLoan::allowPrequal)
    val preApprovalEnabled: Boolean get() = flag(LocalLoan::allowPreApproval, BottomSheetLoan::allowPreApproval)
    /**
     * LocalLoan's text if it is one, else the sheet's, else "" for RemoteLoan and SnapshotLoan;
     * the sheet fills it in UTC form, or "" when the query has none.
     */
    val rateLockExpiration: String
        get() = (this as? LocalLoan)?.rateExpirationTime ?: (this as? BottomSheetLoan)?.rateExpirationTime.orEmpty()
    val rateInfo: RateInfo? get() = obRateInfo
    /**
     * The milestone firstIncompleteMilestone picks, so a loan with every milestone done still
     * shows its last one.
     */
    val currentMilestone: LoanMilestone? get() = firstIncompleteMilestone
    val lastUpdated: String get() = getFormattedUpdatedAt()
    /**
     * Also answers showRequestLoanInfoButton; false for shapes without the flag.
     */
    val canRequestAccess: Boolean
        get() = flag(LocalLoan::allowRequestLoanInfoAccess, BottomSheetLoan::allowRequestLoanInfoAccess)
    /**
     * Comes from the access flag, not from whether loanAppGuid is set.
     */
    val hasLoanApp: Boolean get() = flag(LocalLoan::allowLoanAppAccess, BottomSheetLoan::allowLoanAppAccess)
    fun showRequestLoanInfoButton(): Boolean = canRequestAccess
    /**
     * Only LocalLoan carries this flag; every other shape gives false.
     */
    fun dynamicLettersEnabled(): Boolean = (this as? LocalLoan)?.dynamicLettersEnabled ?: false
    fun isPartnerCanViewDocStatusSection(): Boolean = partnerCanViewDocStatusSection
    fun isPartnerCanViewMilestones(): Boolean = partnerCanViewMilestones

    /** A flag that only the local and the bottom sheet's shapes carry; false for the others. */
    private fun flag(local: (LocalLoan) -> Boolean, sheet: (BottomSheetLoan) -> Boolean): Boolean = when (this) {
        is LocalLoan -> local(this)
        is BottomSheetLoan -> sheet(this)
        else -> false
    }

    /** The fields every shape holds, under the keys the JSON parsers read. */
    protected fun commonMap(): Map<String, Any?> = mapOf(
        "abstract_loan_type" to loanType.id,
        "loan_guid" to loanGuid.guid,
        "loan_app_guid" to loanAppGuid?.guid,
        "updated_at" to updatedAtTs,
        "created_at" to createdAtTs,
        "loan_number" to loanNumber,
        "loan_amount" to loanAmount,
        "active" to active,
        "loan_milestones" to milestones?.map { it.toMap() },
        "borrower_pairs" to borrowerPairs.map { it.toMap() },
        "loan_folder" to loanFolder,
        "rate_lock_enabled" to rateLockEnabled,
        "rate_locked" to rateLocked,
        "rate_lock_color" to rateLockColor,
        "ob_rate_info" to obRateInfo?.toMap(),
        "is_last_completed_milestone_visible" to isLastCompletedMilestoneVisible,
        "disclosure_alert_count" to disclosureAlertCount,
        "pending_voa_orders" to pendingVoaOrders,
        "needing_report_approval_voa_orders" to needingReportApprovalVoaOrders,
        "partner_can_view_doc_status_section" to partnerCanViewDocStatusSection,
        "partner_can_view_milestones" to partnerCanViewMilestones,
        "partner_task_count" to partnerTaskCount?.let { mapOf("complete" to it.complete, "total" to it.total) },
        "allowable_form_requests" to allowableFormRequests.map { it.toMap() }
    )

    /** A loan of this servicer, as the loan's JSON (JsonLoanParser) or the app user's query (LoanModelMapper) gives it. */
    data class LocalLoan(
        override val loanGuid: Loan,
        override val loanAppGuid: Loan? = null,
        override val updatedAtTs: String = "",
        override val createdAtTs: String? = null,
        override val loanNumber: String = "",
        val loanProgram: String = "",
        val loanPurpose: String = "",
        override val loanAmount: String? = null,
        override val active: Boolean = false,
        val loanTerm: String = "",
        val mortgageType: String = "",
        val amortizationType: String = "",
        val allowCreditOrder: Boolean = false,
        override val hasCreditReports: Boolean = false,
        override val hasMivoVio: Boolean = false,
        val allowLoanAppAccess: Boolean = false,
        val hasAppraisal: Boolean = false,
        val hasCompletedAppraisal: Boolean = false,
        override val partnerCanViewDocStatusSection: Boolean = false,
        override val partnerCanViewMilestones: Boolean = false,
        val dynamicLettersEnabled: Boolean = false,
        override val partnerTaskCount: PartnerTaskCount? = null,
        override val prequalLetterSent: Boolean = false,
        override val preApprovalLetterSent: Boolean = false,
        val allowPreApproval: Boolean = false,
        val allowVoaOrder: Boolean = true,
        val allowPrequal: Boolean = false,
        val allowObSearch: Boolean = false,
        override val milestones: List<LoanMilestone>? = null,
        override val loanFolder: String = "",
        val loanProperty: LoanProperty? = null,
        override val mivoVio: List<LoanDocFolder> = emptyList(),
        override val appraisals: List<Appraisal> = emptyList(),
        override val rateLockEnabled: Boolean = false,
        override val rateLocked: Boolean = false,
        override val rateLockColor: String = "",
        val rateExpirationTime: String = "",
        override val obRateInfo: RateInfo? = null,
        val canViewDuFindings: Boolean = false,
        val canRequestDuFindings: Boolean = false,
        val hasCustomFormRequests: Boolean = false,
        val hasDisclosures: Boolean = false,
        override val disclosureAlertCount: Int = 0,
        val buyerAgent: Agent? = null,
        val sellerAgent: Agent? = null,
        val allowRequestLoanInfoAccess: Boolean = false,
        override val isLastCompletedMilestoneVisible: Boolean = false,
        val loanDetails: List<LoanDetailKeyValue>? = null,
        val hasVoaOrder: Boolean = false,
        override val pendingVoaOrders: Int = 0,
        override val needingReportApprovalVoaOrders: Int = 0,
        override val allowableFormRequests: List<AllowableCustomFormRequest> = emptyList(),
        override val borrowerPairs: List<BorrowerPair> = emptyList(),
        val loanBorrower: LoanBorrower? = null,
        override val loanDocFolders: List<LoanDocFolder>? = null
    ) : Loan2() {
        // Feeds canOrderCredit for this shape.
        override val isAllowCreditOrder: Boolean get() = allowCreditOrder

        // Adds LocalLoan's fields to commonMap, and no key appears in both maps; mortgageType goes
        // under "loan_type" next to commonMap's "abstract_loan_type", hasMivoVio under
        // "has_loan_docs", and "loan_doc_folders" is written from mivoVio.
        override fun buildMap(): Map<String, Any?> = commonMap() + mapOf(
            "loan_program" to loanProgram,
            "loan_purpose" to loanPurpose,
            "loan_term" to loanTerm,
            "loan_type" to mortgageType,
            "amortization_type" to amortizationType,
            "allow_credit_order" to allowCreditOrder,
            "has_credit_reports" to hasCreditReports,
            "has_loan_docs" to hasMivoVio,
            "allow_loan_app_access" to allowLoanAppAccess,
            "has_appraisal" to hasAppraisal,
            "has_completed_appraisal" to hasCompletedAppraisal,
            "dynamic_letters_enabled" to dynamicLettersEnabled,
            "prequal_letter_sent" to prequalLetterSent,
            "pre_approval_letter_sent" to preApprovalLetterSent,
            "allow_pre_approval" to allowPreApproval,
            "allow_voa_order" to allowVoaOrder,
            "allow_prequal" to allowPrequal,
            "allow_ob_search" to allowObSearch,
            "loan_property" to loanProperty?.toMap(),
            "loan_doc_folders" to mivoVio.map { it.toJson() },
            "appraisals" to appraisals.map { it.toMap() },
            "rate_expiration_time" to rateExpirationTime,
            "can_view_du_findings" to canViewDuFindings,
            "can_request_du_findings" to canRequestDuFindings,
            "has_custom_form_requests" to hasCustomFormRequests,
            "has_disclosures" to hasDisclosures,
            "buyer_agent" to buyerAgent?.toMap(),
            "seller_agent" to sellerAgent?.toMap(),
            "allow_request_loan_info_access" to allowRequestLoanInfoAccess,
            "has_voa_order" to hasVoaOrder,
            "loan_borrower" to loanBorrower?.toMap()
        )

        /** The map without its empty entries, as LoanMapConverter hands it on. */
        @Suppress("UNCHECKED_CAST")
        fun toMap(): Map<String, Any> = buildMap().filterValues { it != null } as Map<String, Any>

        companion object {
            // jsonParser and PARSER are two names for the one JsonLoanParser.
            val jsonParser: (JSONObject) -> LocalLoan = JsonLoanParser
            val PARSER: (JSONObject) -> LocalLoan = JsonLoanParser

            /** GET /app_api/v1/loan/{guid}'s body (the REST services' ConverterFactory finds it here). */
            val responseConverter: Converter<ResponseBody, LocalLoan> = responseParser(JsonLoanParser)

            /** The full loan fragment (FullLoanQuery) as a LocalLoan. */
            fun fragmentMapper(): (loan.graphql.EvidenceOfInsuranceTaskWrapper) -> LocalLoan = LoanModelMapper
        }
    }

    /**
     * A loan that another servicer holds: the app shows it in the list and its progress, but it
     * carries only the fields the list reads.
     */
    data class RemoteLoan(
        override val loanGuid: Loan,
        override val updatedAtTs: String = "",
        override val createdAtTs: String? = null,
        override val loanNumber: String = "",
        override val loanAmount: String? = null,
        override val active: Boolean = false,
        override val milestones: List<LoanMilestone>? = null,
        override val borrowerPairs: List<BorrowerPair> = emptyList(),
        override val isLastCompletedMilestoneVisible: Boolean = false
    ) : Loan2() {
        /**
         * RemoteLoan holds none of these, so they are fixed false, and canOrderCredit and the
         * document half of hasServicerTasks follow from that.
         */
        override val isAllowCreditOrder: Boolean get() = false
        override val hasCreditReports: Boolean get() = false
        override val hasMivoVio: Boolean get() = false
        override val prequalLetterSent: Boolean get() = false
        override val preApprovalLetterSent: Boolean get() = false

        /**
         * Only the shared keys; jsonParser reads back the ones RemoteLoan holds, and the rest stay
         * at the base defaults in this shape.
         */
        override fun buildMap(): Map<String, Any?> = commonMap()

        companion object {
            /** Reads the keys [buildMap] writes; the guid names a remote loan. */
            val jsonParser: (JSONObject) -> RemoteLoan = {
                RemoteLoan(
                    loanGuid = Loan(LoanType.REMOTE_LOAN, JsonUtils.getString(it, "loan_guid")),
                    updatedAtTs = JsonUtils.getString(it, "updated_at"),
                    createdAtTs = JsonUtils.getStringOrNull(it, "created_at"),
                    loanNumber = JsonUtils.getString(it, "loan_number"),
                    loanAmount = JsonUtils.getStringOrNull(it, "loan_amount"),
                    active = JsonUtils.getBoolean(it, "active", false),
                    milestones = JsonUtils.getObjectList(it, "loan_milestones", LoanMilestoneParser),
                    borrowerPairs = parsePairs(it),
                    isLastCompletedMilestoneVisible = JsonUtils.getBoolean(it, "is_last_completed_milestone_visible", false)
                )
            }
            // Another name for jsonParser.
            val PARSER: (JSONObject) -> RemoteLoan = jsonParser

            /** GET /app_api/v1/remote_loan/{guid}'s body. */
            val responseConverter: Converter<ResponseBody, RemoteLoan> = responseParser(jsonParser)
        }
    }

    /** One row of the paginated loan list, as the paginatedLoans query gives it. */
    data class SnapshotLoan(
        override val loanGuid: Loan,
        override val updatedAtTs: String,
        override val createdAtTs: String?,
        override val loanAmount: String?,
        override val active: Boolean,
        override val isLastCompletedMilestoneVisible: Boolean,
        override val milestones: List<LoanMilestone>,
        override val borrowerPairs: List<BorrowerPair>,
        override val rateLocked: Boolean,
        override val rateLockEnabled: Boolean,
        override val rateLockColor: String,
        override val appraisalCount: Int,
        override val disclosureAlertCount: Int,
        override val pendingVoaOrders: Int,
        override val needingReportApprovalVoaOrders: Int,
        override val partnerCanViewDocStatusSection: Boolean,
        override val partnerCanViewMilestones: Boolean,
        override val partnerTaskCount: PartnerTaskCount?
    ) : Loan2() {
        /**
         * Fixed false, as for RemoteLoan: the list row carries no credit, document or letter
         * flags.
         */
        override val isAllowCreditOrder: Boolean get() = false
        override val hasCreditReports: Boolean get() = false
        override val hasMivoVio: Boolean get() = false
        override val prequalLetterSent: Boolean get() = false
        override val preApprovalLetterSent: Boolean get() = false

        /**
         * Writes the count as "appraisal_count", since a count rather than a list is all this
         * shape keeps.
         */
        override fun buildMap(): Map<String, Any?> = commonMap() + mapOf("appraisal_count" to appraisalCount)

        companion object {
            // A fresh formatter per call, fixed to US locale and UTC, gives text in the
            // yyyy-MM-dd'T'HH:mm:ss'Z' form whatever the device's zone and locale, and no
            // formatter instance is shared between calls.
            private fun timestamp(date: Date): String =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

            /** Maps a list row; absent flags become false and absent counts 0. */
            fun factory(): (PaginatedLoanSnapshotFragment) -> SnapshotLoan = { loan ->
                SnapshotLoan(
                    loanGuid = Loan(LoanType.LOAN, loan.guid, loan.id),
                    updatedAtTs = timestamp(loan.updated_at),
                    createdAtTs = timestamp(loan.created_at),
                    loanAmount = loan.loan_amount?.toString(),
                    active = loan.active ?: false,
                    isLastCompletedMilestoneVisible = loan.is_last_completed_milestone_visible ?: false,
                    milestones = loan.loan_milestones.filterNotNull().map { LoanMilestoneMapper(it.loanMilestoneFragment) },
                    borrowerPairs = loan.borrower_pairs.orEmpty().filterNotNull().map { BorrowerPair.fromFormMapper(it.borrowerPairFragment) },
                    rateLocked = loan.rate_locked ?: false,
                    rateLockEnabled = loan.rate_lock_enabled ?: false,
                    rateLockColor = loan.rate_lock_color.orEmpty(),
                    appraisalCount = loan.appraisals.orEmpty().filterNotNull().size,
                    disclosureAlertCount = loan.disclosure_alert_count ?: 0,
                    pendingVoaOrders = loan.pending_voa_orders ?: 0,
                    needingReportApprovalVoaOrders = loan.needing_report_approval_voa_orders ?: 0,
                    partnerCanViewDocStatusSection = loan.partner_can_view_doc_status_section ?: false,
                    partnerCanViewMilestones = loan.partner_can_view_milestones ?: false,
                    partnerTaskCount = loan.partner_loan_task_count?.let { PartnerTaskCount(it.complete, it.total) }
                )
            }
        }
    }

    /** A loan as its bottom sheet shows it (LoanRecordMapper), with the credit state and unviewed alerts beside it. */
    data class BottomSheetLoan(
        override val loanGuid: Loan,
        override val loanAppGuid: Loan? = null,
        override val updatedAtTs: String = "",
        override val createdAtTs: String? = null,
        val loanProgram: String = "",
        override val loanAmount: String? = null,
        override val active: Boolean = false,
        override val loanNumber: String = "",
        val allowCreditOrder: Boolean = false,
        override val hasCreditReports: Boolean = false,
        val allowLoanAppAccess: Boolean = false,
        val allowPreApproval: Boolean = false,
        val allowVoaOrder: Boolean = false,
        val allowPrequal: Boolean = false,
        override val milestones: List<LoanMilestone>? = null,
        override val mivoVio: List<LoanDocFolder> = emptyList(),
        val completedOtherAppraisalCount: Int = 0,
        override val appraisalCount: Int = 0,
        override val rateLockEnabled: Boolean = false,
        override val rateLocked: Boolean = false,
        val rateExpirationTime: String = "",
        override val obRateInfo: RateInfo? = null,
        val canViewDuFindings: Boolean = false,
        val canRequestDuFindings: Boolean = false,
        val hasDisclosures: Boolean = false,
        val allowRequestLoanInfoAccess: Boolean = false,
        val hasVoaOrder: Boolean = false,
        override val pendingVoaOrders: Int = 0,
        override val needingReportApprovalVoaOrders: Int = 0,
        override val allowableFormRequests: List<AllowableCustomFormRequest> = emptyList(),
        override val borrowerPairs: List<BorrowerPair> = emptyList(),
        override val partnerCanViewMilestones: Boolean = false,
        override val partnerCanViewDocStatusSection: Boolean = false,
        override val partnerTaskCount: PartnerTaskCount? = null,
        val creditState: CreditState? = null,
        val unviewedDisclosureAlertsCount: Int = 0,
        override val creditReportCount: Int = 0
    ) : Loan2() {
        override val isAllowCreditOrder: Boolean get() = allowCreditOrder
        // Derived from the folders the sheet was built with: true once one folder is present.
        override val hasMivoVio: Boolean get() = mivoVio.isNotEmpty()
        override val prequalLetterSent: Boolean get() = false
        override val preApprovalLetterSent: Boolean get() = false
        // The count commonMap writes as "disclosure_alert_count" and that the badge total adds.
        override val disclosureAlertCount: Int get() = unviewedDisclosureAlertsCount

        // Adds the sheet's own fields; creditState and creditReportCount are not written, and the
        // unviewed count goes out only through commonMap's alert count.
        override fun buildMap(): Map<String, Any?> = commonMap() + mapOf(
            "loan_program" to loanProgram,
            "allow_credit_order" to allowCreditOrder,
            "has_credit_reports" to hasCreditReports,
            "allow_loan_app_access" to allowLoanAppAccess,
            "allow_pre_approval" to allowPreApproval,
            "allow_voa_order" to allowVoaOrder,
            "allow_prequal" to allowPrequal,
            "loan_doc_folders" to mivoVio.map { it.toJson() },
            "completed_other_appraisal_count" to completedOtherAppraisalCount,
            "appraisal_count" to appraisalCount,
            "rate_expiration_time" to rateExpirationTime,
            "can_view_du_findings" to canViewDuFindings,
            "can_request_du_findings" to canRequestDuFindings,
            "has_disclosures" to hasDisclosures,
            "allow_request_loan_info_access" to allowRequestLoanInfoAccess,
            "has_voa_order" to hasVoaOrder
        )
    }

    /** Builds the bottom sheet's loan from the BottomSheetLoanQuery answer (LoanBottomSheetViewModel.reload). */
    object Details {
        /**
         * The same UTC form as SnapshotLoan's timestamp, used for the update, creation and rate
         * expiration times; a null expiration becomes "" instead.
         */
        private fun timestamp(date: Date): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

        /** Absent flags become false and absent counts 0; the credit reports count only when the loan gives no flag. */
        fun fromGraphQL(loan: AppUserQuery, creditState: CreditState?, creditReports: List<*>?): BottomSheetLoan =
            BottomSheetLoan(
                loanGuid = Loan(LoanType.LOAN, loan.guid, loan.id),
                loanAppGuid = loan.loanAppGuid?.let { Loan(LoanType.LOAN_APP, it) },
                updatedAtTs = timestamp(loan.updatedAt),
                createdAtTs = timestamp(loan.createdAt),
                loanProgram = loan.loanProgram.orEmpty(),
                loanAmount = loan.loanAmount?.toString(),
                active = loan.active ?: false,
                loanNumber = loan.loanNumber.orEmpty(),
                allowCreditOrder = loan.allowCreditOrder ?: false,
                hasCreditReports = loan.hasCreditReports ?: !creditReports.isNullOrEmpty(),
                allowLoanAppAccess = loan.allowLoanAppAccess,
                allowPreApproval = loan.allowPreApproval ?: false,
                allowVoaOrder = loan.allowVoaOrder ?: false,
                allowPrequal = loan.allowPrequal,
                milestones = loan.loanMilestones.filterNotNull().map { LoanMilestoneMapper(it.loanMilestoneFragment) },
                mivoVio = loan.loanDocFolders.orEmpty().filterNotNull().map { it.loanDocFolder.toLoanDocFolder() },
                appraisalCount = loan.appraisals.orEmpty().filterNotNull().size,
                rateLockEnabled = loan.rateLockEnabled ?: false,
                rateLocked = loan.rateLocked ?: false,
                rateExpirationTime = loan.rateExpirationTime?.let { timestamp(it) }.orEmpty(),
                canViewDuFindings = loan.canViewDuFindings,
                canRequestDuFindings = loan.canRequestDuFindings,
                hasDisclosures = loan.hasDisclosurePackages ?: false,
                allowRequestLoanInfoAccess = loan.allowRequestLoanInfoAccess ?: false,
                hasVoaOrder = loan.hasVoaOrder ?: false,
                pendingVoaOrders = loan.pendingVoaOrders ?: 0,
                needingReportApprovalVoaOrders = loan.needingReportApprovalVoaOrders ?: 0,
                allowableFormRequests = loan.allowableCustomFormRequests.orEmpty().filterNotNull()
                    .map { AllowableCustomFormRequest.CREATOR.fragmentMapper()(it.allowableCustomFormRequests) },
                borrowerPairs = loan.borrowerPairs.orEmpty().filterNotNull().map { BorrowerPair.fromFormMapper(it.borrowerPair) },
                partnerCanViewMilestones = loan.partnerCanViewMilestones ?: false,
                partnerCanViewDocStatusSection = loan.partnerCanViewDocStatusSection ?: false,
                partnerTaskCount = loan.partnerLoanTaskCount?.let { PartnerTaskCount(it.complete, it.total) },
                creditState = creditState,
                creditReportCount = creditReports?.size ?: 0
            )
    }

    /**
     * Used by RemoteLoan.jsonParser; each entry goes through BorrowerPair.fromJsonMapper.
     */
    companion object {
        /** The loan's borrower pairs, from its "borrower_pairs" list; none when it has none. */
        fun parsePairs(json: JSONObject): List<BorrowerPair> =
            JsonUtils.getObjectList(json, "borrower_pairs", BorrowerPair.fromJsonMapper)
    }
}
