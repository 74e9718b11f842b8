/*
 * Models one loan application read from a server JSON object and presents it to the rest of the
 * app as an AbstractLoan. The companion parser maps each JSON key onto a constructor argument,
 * converter wraps that parser for Retrofit response bodies, and buildMap writes the same keys back
 * out, so a field added to one of the three has to be added to the others. Derived values such as
 * the clamped phase count, formatted phone, submitted date and display name are fixed at
 * construction, while the alias properties further down only forward to existing fields. Credit
 * state and the credit report count are never parsed and start as null and 0; callers fill them in
 * later through their setters.
 */
package app.loan

import app.converter.responseParser
import app.customform.CustomFormPhaseLabel
import app.drawing.StringUtils
import app.drawing.formatDate
import app.drawing.getBoolean
import app.drawing.getInt
import app.drawing.getObject
import app.drawing.getObjectList
import app.drawing.getObjectListOrNull
import app.drawing.parseDateOrNull
import app.drawing.readString
import app.hermes.CreditState
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.LoanAppDetailsActivity
import contacts.Contact
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import java.util.Date
import kotlin.math.min

/**
 * status, currentStep, creditState and numCreditReports are declared var, and as constructor
 * properties every one of them, private ones included, takes part in the generated equals,
 * hashCode and copy. Calling setCreditState or setNumCreditReports therefore changes how the
 * instance compares and hashes.
 */
data class LoanApp(
    override val id: Loan,
    val loanID: Loan? = null,
    private var status: String = "",
    private var currentStep: String = "",
    private val submittedAt: String = "",
    override val createdAt: String = "",
    val createdAtIndex: Int = 0,
    override val updatedAt: String = "",
    val name: String = "",
    private val email: String = "",
    private val unformattedPhone: String = "",
    private val useEmbedded: Boolean = false,
    val embeddedURL: String = "",
    val isRequiresPasscode: Boolean = false,
    val isAllowEdit: Boolean = false,
    val isAllowReturn: Boolean = false,
    override val isAllowCreditOrder: Boolean = false,
    override val hasCreditReports: Boolean = false,
    override val hasMivoVio: Boolean = false,
    override val prequalLetterSent: Boolean = false,
    override val preApprovalLetterSent: Boolean = false,
    val isAllowDelete: Boolean = false,
    val isServicerOwned: Boolean = false,
    val isSubmitted: Boolean = false,
    private val isReturned: Boolean = false,
    private val isStarted: Boolean = false,
    override val isActive: Boolean = false,
    val isDeleted: Boolean = false,
    val hasVOAOrder: Boolean = false,
    val pendingVOAOrders: Int = 0,
    val needingReportApprovalVOAOrders: Int = 0,
    val allowVOAOrder: Boolean = false,
    val allowPrequal: Boolean = false,
    val allowPreapproval: Boolean = false,
    val phaseCount: Int = 1,
    val phasesComplete: Int = 0,
    val phaseLabels: List<CustomFormPhaseLabel> = emptyList(),
    val logs: List<LoanAppLog> = emptyList(),
    override val appUser: Contact.AppUserContact? = null,
    private val loanProperty: PropertyAddress? = null,
    override val loanDocFolders: List<LoanDocFolder>? = null,
    private var creditState: CreditState? = null,
    private var numCreditReports: Int = 0
): AbstractLoan() {
    companion object {
        /**
         * Reads one application from a JSON object. id is non-null and comes from
         * optLoanRefOrEmpty, while loanID stays null when the loan reference is absent. A missing
         * created_at_index becomes -1, not the constructor default of 0, and total_phases defaults
         * to 1. isReturned is read from "rejected" and hasMivoVio from "has_loan_docs".
         * loanDocFolders uses the OrNull list reader, so an absent key stays null rather than
         * becoming an empty list.
         */
        val parser = { it: JSONObject ->
            LoanApp(
                id = it.optLoanRefOrEmpty(LoanType.LOAN_APP, "loan_app_id"),
                loanID = it.optLoanRef(LoanType.LOAN,"loan_guid"),
                status = it.readString("status"),
                currentStep = it.readString("current_step"),
                submittedAt = it.readString("submitted_at"),
                createdAt = it.readString("created_at"),
                createdAtIndex = it.getInt("created_at_index",-1),
                updatedAt = it.readString("updated_at"),
                name = it.readString("name"),
                email = it.readString("email"),
                unformattedPhone = it.readString("phone"),
                useEmbedded = it.getBoolean("use_embedded_on_mobile",false),
                embeddedURL = it.readString("embedded_url"),
                isRequiresPasscode = it.getBoolean("require_passcode",false),
                isAllowEdit = it.getBoolean("allow_edit",false),
                isAllowReturn = it.getBoolean("allow_return",false),
                isActive = it.getBoolean("active",false),
                isDeleted = it.getBoolean("deleted",false),
                isAllowCreditOrder = it.getBoolean("allow_credit_order",false),
                hasCreditReports = it.getBoolean("has_credit_reports",false),
                hasMivoVio = it.getBoolean("has_loan_docs",false),
                prequalLetterSent = it.getBoolean("prequal_letter_sent",false),
                preApprovalLetterSent = it.getBoolean("pre_approval_letter_sent",false),
                isAllowDelete = it.getBoolean("allow_delete",false),
                isServicerOwned = it.getBoolean("servicer_owned",false),
                isReturned = it.getBoolean("rejected",false),
                isSubmitted = it.getBoolean("submitted",false),
                isStarted = it.getBoolean("started",false),
                hasVOAOrder = it.getBoolean("has_voa_order",false),
                pendingVOAOrders = it.getInt("pending_voa_orders",0),
                needingReportApprovalVOAOrders = it.getInt("needing_report_approval_voa_orders",0),
                allowVOAOrder = it.getBoolean("allow_voa_order",false),
                allowPrequal = it.getBoolean("allow_prequal",false),
                allowPreapproval = it.getBoolean("allow_pre_approval",false),
                phaseCount = it.getInt("total_phases",1),
                phasesComplete = it.getInt("phases_complete",0),
                phaseLabels = it.getObjectList("phase_labels",CustomFormPhaseLabel.parser),
                logs = it.getObjectList("user_loan_app_logs", LoanAppLog.jsonParser),
                appUser = it.getObject("app_user", Contact.AppUserContact.parser),
                loanProperty = it.getObject("loan_property",PropertyAddress.fromJson),
                loanDocFolders = it.getObjectListOrNull("loan_doc_folders",LoanDocFolder.listParser)
            )
        }

        /**
         * Built once from parser so Retrofit can turn a response body straight into a LoanApp.
         */
        val converter: Converter<ResponseBody, LoanApp> = responseParser(parser)
    }

    // Computed once at construction, so it keeps the complete count from exceeding the total. For
    // example, 5 complete of 3 phases gives 3.
    val clampedPhasesComplete = min(phasesComplete, phaseCount)

    // Formatted once from the raw phone; keys uses this value, and buildMap writes the raw one
    // back.
    val formattedPhone = StringUtils.formatPhone(unformattedPhone)

    // Parsed once from submittedAt; statusText falls back to no date when this is null.
    val submittedDate: Date? = parseDateOrNull(submittedAt)

    // When StringUtils.hasContent rejects the name, the literal "res:anonymous" is used instead.
    val displayName: String = if (StringUtils.hasContent(name)) name else "res:anonymous"

    // Because this is a Set, equal values among name, email and formatted phone collapse into one
    // entry.
    override val keys: Set<String> get() = setOf(name,email,formattedPhone)
    // Rebuilt on each read. An application parsed without created_at_index shows as "Application
    // -1 - <createdAt>".
    override val title: String get() = "Application $createdAtIndex - $createdAt"
    // With index 2 this gives "Loan Application 2 - Created <createdAt>"; with a null index it
    // gives only "Loan Application".
    override fun getLabel(index: Int?): String = if (index != null) {
        "Loan Application $index - Created $createdAt"
    } else {
        "Loan Application"
    }

    // Returns null until setCreditState has been called, because the parser never sets it.
    fun getCreditState() = creditState
    fun setCreditState(creditState: CreditState?) { this.creditState = creditState }
    // Appends a space and the formatted submitted date only when isSubmitted is true. If the
    // application is submitted but submittedAt does not parse, "Submitted" becomes "Submitted "
    // with a trailing space and no date.
    val statusText
        get() = "$status${if (isSubmitted) " " + (submittedDate?.let { formatDate(it) } ?: "") else ""}"
    // Returns 0 until setNumCreditReports is called; like creditState, this value is left out of
    // buildMap.
    fun getNumCreditReports() = numCreditReports
    fun setNumCreditReports(numCreditReports: Int) { this.numCreditReports = numCreditReports }

    // Returns the class object for the embedded screen; getActivityClass picks it when useEmbedded
    // is set.
    val embeddedActivity get() = EmbeddedLoanAppActivity::class.java

    // The loan app's fields under the names the loan app sheet and the embedded screen read.
    /** Every phase of the application is done. */
    val isComplete: Boolean get() = phasesComplete >= phaseCount
    val totalPhases: Int get() = phaseCount
    val embeddedUrl: String get() = embeddedURL
    /** The loan the application became, once it has one. */
    val loanGuid: Loan? get() = loanID
    val userLoanAppLogs: List<LoanAppLog> get() = logs
    val isAllowPrequal: Boolean get() = allowPrequal
    val isAllowPreApproval: Boolean get() = allowPreapproval
    val isAllowVoaOrder: Boolean get() = allowVOAOrder
    fun hasVoaOrder(): Boolean = hasVOAOrder
    val pendingVoaOrders: Int get() = pendingVOAOrders
    val needingReportApprovalVoaOrders: Int get() = needingReportApprovalVOAOrders
    val isRequirePasscode: Boolean get() = isRequiresPasscode
    /** The loan app's own reference, as the loan list opens its details with it. */
    val loanId: Loan get() = id
    // Forwards to getActivityClass, so it follows the use_embedded_on_mobile flag read by the
    // parser.
    val detailsActivity: Class<out Any> get() = getActivityClass()
    /** The applicant's name, as the credit order screens read it. */
    val applicantName: String get() = name

    // useEmbedded is true only when use_embedded_on_mobile was true in the JSON. Otherwise the app
    // opens the native details screen.
    fun getActivityClass(): Class<out Any> = when(useEmbedded) {
        true -> embeddedActivity
        else -> LoanAppDetailsActivity::class.java
    }

    // VOA orders still awaiting report approval count only once none are pending
    fun getVoaOrderCount(): Int {
        // With 2 pending and 3 awaiting approval the result is 0; with 0 pending and 3 awaiting
        // approval it is 3.
        return if (pendingVOAOrders > 0) {
            0
        } else {
            needingReportApprovalVOAOrders
        }
    }

    // The badge shows the same number as getVoaOrderCount, so it stays at 0 while any VOA order is
    // pending.
    override fun getBadgeCount(): Int = getVoaOrderCount()

    // Mirrors the parser's keys so the map can be parsed back into an equal object. It also adds
    // abstract_loan_type from loanType. Nested lists and objects are expanded through their own
    // buildMap, and null appUser, loanProperty or loanDocFolders are written as null. creditState,
    // numCreditReports and every derived value are left out.
    override fun buildMap(): Map<String,Any?> {
        return mapOf(
            "loan_app_id" to id.guid,
            "loan_guid" to loanID?.guid,
            "abstract_loan_type" to loanType.id,
            "status" to status,
            "current_step" to currentStep,
            "submitted_at" to submittedAt,
            "created_at" to createdAt,
            "created_at_index" to createdAtIndex,
            "updated_at" to updatedAt,
            "name" to name,
            "email" to email,
            "phone" to unformattedPhone,
            "use_embedded_on_mobile" to useEmbedded,
            "embedded_url" to embeddedURL,
            "require_passcode" to isRequiresPasscode,
            "allow_edit" to isAllowEdit,
            "allow_return" to isAllowReturn,
            "active" to isActive,
            "deleted" to isDeleted,
            "allow_credit_order" to isAllowCreditOrder,
            "has_credit_reports" to hasCreditReports,
            "has_loan_docs" to hasMivoVio,
            "prequal_letter_sent" to prequalLetterSent,
            "pre_approval_letter_sent" to preApprovalLetterSent,
            "allow_delete" to isAllowDelete,
            "servicer_owned" to isServicerOwned,
            "rejected" to isReturned,
            "submitted" to isSubmitted,
            "started" to isStarted,
            "has_voa_order" to hasVOAOrder,
            "pending_voa_orders" to pendingVOAOrders,
            "needing_report_approval_voa_orders" to needingReportApprovalVOAOrders,
            "allow_voa_order" to allowVOAOrder,
            "allow_prequal" to allowPrequal,
            "allow_pre_approval" to allowPreapproval,
            "phases_complete" to phasesComplete,
            "total_phases" to phaseCount,
            "phase_labels" to phaseLabels.map { it.buildMap() },
            "user_loan_app_logs" to logs.map { it.buildMap() },
            "app_user" to appUser?.buildMap(),
            "loan_property" to loanProperty?.buildMap(),
            "loan_doc_folders" to loanDocFolders?.map { it.buildMap() }
        )
    }

    // Replaces the generated data class toString and lists every constructor property, private
    // ones included, by hand. A new constructor parameter will not show up here unless it is added
    // to this string.
    override fun toString(): String {
        return "LoanApp(id=$id, loanID=${loanID}, status=$status, currentStep=$currentStep, " +
            "submittedAt=$submittedAt, createdAt=$createdAt, createdAtIndex=$createdAtIndex, updatedAt=$updatedAt, name=$name, email=$email, " +
            "unformattedPhone=${unformattedPhone}, useEmbedded=$useEmbedded, " +
            "embeddedURL=$embeddedURL, isRequiresPasscode=$isRequiresPasscode, " +
            "isAllowEdit=$isAllowEdit, isAllowReturn=$isAllowReturn, isAllowCreditOrder=$isAllowCreditOrder, hasCreditReports=$hasCreditReports, " +
            "hasMivoVio=${hasMivoVio}, prequalLetterSent=${prequalLetterSent}, " +
            "preApprovalLetterSent=${preApprovalLetterSent}, isAllowDelete=${isAllowDelete}, " +
            "isServicerOwned=${isServicerOwned}, isSubmitted=${isSubmitted}, isReturned=${isReturned}, isStarted=$isStarted, isActive=$isActive, " +
            "isDeleted=$isDeleted, hasVOAOrder=$hasVOAOrder, pendingVOAOrders=$pendingVOAOrders, needingReportApprovalVOAOrders=$needingReportApprovalVOAOrders, " +
            "allowVOAOrder=$allowVOAOrder, allowPrequal=$allowPrequal, allowPreapproval=$allowPreapproval, " +
            "phaseCount=$phaseCount, phasesComplete=$phasesComplete, phaseLabels=$phaseLabels, logs=$logs, appUser=$appUser, loanProperty=$loanProperty, loanDocFolders=${loanDocFolders}, creditState=$creditState, numCreditReports=$numCreditReports)"
    }

}
