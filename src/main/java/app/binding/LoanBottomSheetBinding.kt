/*
 * Binds the loan_bottom_sheet layout's NestedScrollView root to the many views the sheet uses, one
 * constructor property each, all filled once by bind. inflate creates the tree, attaches it to
 * parent when asked, and calls bind. bind casts the root and then resolves every view by id, in
 * the same order as the constructor's parameters. Each lookup must succeed, since !! turns a
 * missing view into a NullPointerException and the binding is never built.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/**
 * View binding of loan_bottom_sheet.xml, the layout of LoanBottomSheet: the loan's summary header,
 * its milestones and rate lock, and one row per action the sheet offers.
 */
class LoanBottomSheetBinding private constructor(
    private val rootView: NestedScrollView,
    val closeContainer: FrameLayout,
    val closeButton: ImageView,
    val loadingIndicator: ProgressBar,
    val borrowerNames: TextView,
    val loanAmountLabel: TextView,
    val loanAmount: TextView,
    val loanNumberLabel: TextView,
    val loanNumber: TextView,
    val loanStatus: TextView,
    val loanLastUpdated: TextView,
    val rateLockStatus: TextView,
    val milestoneContainer: LinearLayout,
    val requestAccessMessage: TextView,
    val requestAccessButton: TextView,
    val actionsContainer: LinearLayout,
    val loanSummaryAction: TextView,
    val loanAppAction: TextView,
    val contactAction: TextView,
    val coBorrowerAction: TextView,
    val additionalBorrowerAction: TextView,
    val requestedDocsTitle: TextView,
    val requestedDocsSummary: TextView,
    val requestedDocsAction: LinearLayout,
    val servicerTasksAction: TextView,
    val servicerTasksSummary: TextView,
    val servicerTasksCount: TextView,
    val creditAction: TextView,
    val creditReportsAction: TextView,
    val underwritingAction: TextView,
    val duFindingsAction: TextView,
    val duFindingsUnavailable: TextView,
    val pricingAction: TextView,
    val prequalLetterAction: TextView,
    val preApprovalLetterAction: TextView,
    val appraisalsAction: TextView,
    val appraisalsCount: TextView,
    val voieAction: TextView,
    val orderVoaAction: TextView,
    val voaPendingAction: TextView,
    val voaPendingCount: TextView,
    val voaReviewAction: TextView,
    val voaRefreshAction: TextView,
    val dynamicLettersContainer: LinearLayout,
) : ViewBinding {
    // Returns the cast root, the same object that was passed to bind.
    override fun getRoot(): NestedScrollView = rootView

    // The constructor is private, so this companion's inflate and bind are the only ways to create
    // an instance.
    companion object {
        /**
         * The defaults make inflate(inflater) create an unattached view. attachToRoot stays false
         * so the inflated root, not parent, is returned. The also block attaches it before bind
         * runs, so a view that fails to bind stays in parent, and a null parent with
         * attachToParent true attaches nothing.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.loan_bottom_sheet, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Arguments are evaluated left to right, so the root cast comes first and throws
         * ClassCastException for any other root type. Each findViewById then infers its type from
         * the matching parameter: a view of the wrong class fails with ClassCastException, and an
         * absent one fails with NullPointerException from !!, whose message does not name the id.
         * For example, if loan_status is absent, the eight lookups before it succeed, the ninth
         * throws, and the later ids are never searched.
         */
        fun bind(root: View) = LoanBottomSheetBinding(
            root as NestedScrollView,
            root.findViewById(R.id.close_container)!!,
            root.findViewById(R.id.close_button)!!,
            root.findViewById(R.id.loading_indicator)!!,
            root.findViewById(R.id.borrower_names)!!,
            root.findViewById(R.id.loan_amount_label)!!,
            root.findViewById(R.id.loan_amount)!!,
            root.findViewById(R.id.loan_number_label)!!,
            root.findViewById(R.id.loan_number)!!,
            root.findViewById(R.id.loan_status)!!,
            root.findViewById(R.id.loan_last_updated)!!,
            root.findViewById(R.id.rate_lock_status)!!,
            root.findViewById(R.id.milestone_container)!!,
            root.findViewById(R.id.request_access_message)!!,
            root.findViewById(R.id.request_access_button)!!,
            root.findViewById(R.id.actions_container)!!,
            root.findViewById(R.id.loan_summary_action)!!,
            root.findViewById(R.id.loan_app_action)!!,
            root.findViewById(R.id.contact_action)!!,
            root.findViewById(R.id.co_borrower_action)!!,
            root.findViewById(R.id.additional_borrower_action)!!,
            root.findViewById(R.id.requested_docs_title)!!,
            root.findViewById(R.id.requested_docs_summary)!!,
            root.findViewById(R.id.requested_docs_action)!!,
            root.findViewById(R.id.servicer_tasks_action)!!,
            root.findViewById(R.id.servicer_tasks_summary)!!,
            root.findViewById(R.id.servicer_tasks_count)!!,
            root.findViewById(R.id.credit_action)!!,
            root.findViewById(R.id.credit_reports_action)!!,
            root.findViewById(R.id.underwriting_action)!!,
            root.findViewById(R.id.du_findings_action)!!,
            root.findViewById(R.id.du_findings_unavailable)!!,
            root.findViewById(R.id.pricing_action)!!,
            root.findViewById(R.id.prequal_letter_action)!!,
            root.findViewById(R.id.pre_approval_letter_action)!!,
            root.findViewById(R.id.appraisals_action)!!,
            root.findViewById(R.id.appraisals_count)!!,
            root.findViewById(R.id.voie_action)!!,
            root.findViewById(R.id.order_voa_action)!!,
            root.findViewById(R.id.voa_pending_action)!!,
            root.findViewById(R.id.voa_pending_count)!!,
            root.findViewById(R.id.voa_review_action)!!,
            root.findViewById(R.id.voa_refresh_action)!!,
            root.findViewById(R.id.dynamic_letters_container)!!,
        )
    }
}
