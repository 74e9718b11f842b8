/*
 * A bottom sheet that loads one loan application and shows only the actions that the user's
 * permissions and the application's state allow. Each resume calls reload, which asks
 * LoanAppsRepository for the application by the parcelable id stored in the arguments and passes
 * the result to bindLoan. If the load fails, or the application is deleted, the sheet closes.
 * bindLoan sets the visibility, label and click handler of every action row. The handlers start
 * other activities, open other dialogs, or call requestVoa and refresh for VOA work. The companion
 * builds each instance, writes the id and two flags into the arguments bundle, and shows the sheet
 * when it is given a FragmentManager.
 */
package com.ralmetia.loans.client.dialogs

import app.logging.AnalyticsTracker
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ralmetia.aus.controllers.AUSActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import com.ralmetia.loans.client.activities.LoanAppHistoryActivity
import com.ralmetia.loans.client.activities.LoanDetailsV2
import com.ralmetia.loans.client.activities.VOAViewerActivity
import com.ralmetia.loans.client.resources.R
import com.ralmetia.verification.controllers.VOIEActivity
import contacts.ContactType
import app.hermes.CreditState
import app.binding.LoanAppBottomSheetBinding
import app.di.ScreenVisitor
import extensions.formatSource
import extensions.fromHtml
import app.drawing.hide
import app.drawing.lazyFromOp
import app.drawing.show
import javax.inject.Inject
import app.loan2.LoanLetterRepository
import app.loan.AbstractLoan
import app.loan.Loan
import app.loan.id
import app.loan.LoanApp
import app.loan.RefreshPair
import app.nav.MessagePresenter
import app.session.PermissionChecker
import app.loans.LoanAppsRepository

/**
 * Bottom sheet listing the actions available for a single loan application.
 */
class LoanAppBottomSheet : AbstractVOABottomSheet() {

    private lateinit var binding: LoanAppBottomSheetBinding
    /**
     * True only when the arguments hold NESTED set to true; a missing bundle or key gives false.
     * When true, bindLoan hides both view/edit application rows.
     */
    private val nestedFlag by lazyFromOp { arguments?.getBoolean(ARG_NESTED) == true }
    /**
     * This flag is ORed into every reload, not only the first. A sheet built with forceReload =
     * true therefore asks for a forced fetch on every resume too.
     */
    private val initialReloadFlag by lazyFromOp { arguments?.getBoolean(ARG_INITIAL_RELOAD) == true }

    @Inject
    lateinit var loanUtils: LoanLetterRepository

    @Inject
    lateinit var loanAppsRepo: LoanAppsRepository

    @Inject
    lateinit var creditRepo: MessagePresenter
    @Inject
    lateinit var logUtils: AnalyticsTracker
    @Inject lateinit var userPermissions: PermissionChecker
    

    private var reloadOnReturn = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the dialog attaches the returned root view itself. The
        // view returned by super is discarded, and only the binding's root is used.
        binding = LoanAppBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after returning from any activity this sheet started.
        // The rows are rebuilt from freshly loaded data; the load is forced only when
        // initialReloadFlag is set.
        reload(false)
    }

    override fun reload(forceEvent: Boolean) {
        // The id is read under the same key that newInstance writes. If it is missing, nothing is
        // fetched and the rows stay unbound. Any load error dismisses the sheet.
        arguments?.getParcelable<Loan>("abstract_loan_id")?.let { loanAppID ->
            loanAppsRepo
                .getLoan(loanAppID, forceEvent || initialReloadFlag)
                .subscribe({ bindLoan(dialog, it) }, { dismiss() })
        }
    }

    private fun bindLoan(dialog: Dialog?, s: LoanApp?) {
        // Binding is skipped when the sheet has no dialog or the repository returned no
        // application.
        if (dialog == null || s == null) return

        if (s.isDeleted) {
            dismiss()
            return
        }

        binding.dismissBottomSheet.setOnClickListener { dismiss() }
        binding.lineTitle.text =
            getString(
                R.string.application_for,
                s.displayName.formatSource(requireContext())
            ).fromHtml()
        binding.lineSubtitle.text = s.statusText

        // Launches the LO1003 web screen and closes this sheet. The prequal and pre-approval
        // extras need both the user permission and the application's own flag, the same test the
        // letter buttons use below. The credit-v1 extra carries isComplete.
        fun openLo1003() {
            val intent = Intent(context, LO1003WebActivity::class.java).apply {
                putExtra("abstract_loan_id", s.loanAppInfo)
                putExtra("LO1003_BORROWER", s.statusInfo?.storedFirstName)
                putExtra("LO1003_ALLOW_DELETE", s.isAllowDelete)
                putExtra("LO1003_CREDIT_V1_ENABLED", s.isComplete)
                putExtra(
                    "LO1003_PREQUAL_ENABLED",
                    userPermissions.hasPermission("user_has_prequal") && s.isAllowPrequal
                )
                putExtra(
                    "LO1003_PREAPP_ENABLED",
                    userPermissions.hasPermission("user_has_pre_approval") && s.isAllowPreApproval
                )
                putExtra("LO1003_LOAN_APP_SUBMITTED", s.isSubmitted)
            }
            startActivity(intent)
            dismiss()
        }

        val viewOrEditLambda: (View) -> Unit
        // Three cases. A servicer-owned, unsubmitted application outside a nested sheet gets the
        // "continue" label and opens its embedded activity at the clamped phase. Any other
        // application outside a nested sheet gets the "view" label. A nested sheet hides both
        // rows. In both visible cases, the has_mobile_lo_1003_enabled permission sends the click
        // to LO1003 instead.
        if (s.isServicerOwned && !s.isSubmitted && !nestedFlag) {
            viewOrEditLambda = { _ ->
                if (userPermissions.hasPermission("has_mobile_lo_1003_enabled")) {
                    openLo1003()
                } else {
                    val intent = Intent(activity, s.embeddedActivity).apply {
                        putExtra("abstract_loan_id", s.loanAppInfo)
                        putExtra("phase_number", s.clampedPhasesComplete)
                        putExtra("IS_LOAN_APP_DETAILS", false)
                    }
                    startActivity(intent)
                    dismiss()
                }
            }
            binding.loanAppDetailsRow.show()
            binding.viewLoanAppAction.show()
            binding.loanAppDetailsRow.setOnClickListener(viewOrEditLambda)
            binding.viewLoanAppAction.setOnClickListener(viewOrEditLambda)
            binding.viewLoanAppAction.setText(R.string.continue_loan_application)
        } else if (!nestedFlag) {
            viewOrEditLambda = { _ ->
                if (userPermissions.hasPermission("has_mobile_lo_1003_enabled")) {
                    openLo1003()
                } else {
                    val intent = Intent(activity, s.getActivityClass()).apply {
                        putExtra("abstract_loan_id", s.loanAppInfo)
                    }
                    // Started for a result with request code 123, and the sheet stays open here,
                    // unlike the "continue" branch, which dismisses.
                    startActivityForResult(intent, 123)
                }
            }
            binding.loanAppDetailsRow.show()
            binding.viewLoanAppAction.show()
            binding.loanAppDetailsRow.setOnClickListener(viewOrEditLambda)
            binding.viewLoanAppAction.setOnClickListener(viewOrEditLambda)
            binding.viewLoanAppAction.setText(R.string.view_loan_application)
        } else {
            binding.loanAppDetailsRow.hide()
            binding.viewLoanAppAction.hide()
        }

        val loan = s.loanGuid
        // The linked-loan row appears only when the application has a loan reference that carries
        // a guid. Partners with the new loan experience get LoanDetailsV2 while this sheet stays
        // open. Everyone else gets LoanBottomSheet, and this sheet is dismissed.
        if (loan != null && loan.hasGuid()) {
            binding.viewLoanAction.show()
            binding.viewLoanAction.setOnClickListener {
                if (userPermissions.isPartner() && userPermissions.hasPermission("enable_new_partner_loan_experience")) {
                    val intent = Intent(context, LoanDetailsV2::class.java).apply {
                        putExtra(LoanDetailsV2.loanIdExtraKey, loan.id)
                    }
                    startActivity(intent)
                } else {
                    LoanBottomSheet.newInstance(activity?.supportFragmentManager, loan)
                    dismiss()
                }
            }
        } else {
            binding.viewLoanAction.hide()
        }

        // The history row appears only when the application has at least one user log entry.
        if (s.userLoanAppLogs.isNotEmpty()) {
            binding.viewLoanAppHistoryAction.show()
            binding.viewLoanAppHistoryAction.setOnClickListener {
                logUtils.trackEvent("LOAN_APP_view_history")
                val intent = Intent(activity, LoanAppHistoryActivity::class.java).apply {
                    putExtra("abstract_loan_id", s.loanAppInfo)
                }
                startActivity(intent)
            }
        } else {
            binding.viewLoanAppHistoryAction.hide()
        }

        // The order_credit_enabled_for_loan_app permission switches between two layouts. With it,
        // the view-credit row is hidden and the single order row below carries a label that
        // depends on the credit state. Without it, viewing is offered for active applications and
        // ordering for complete ones.
        if (userPermissions.hasPermission("order_credit_enabled_for_loan_app")) {
            binding.loanAppViewCreditAction.hide()
        } else if (s.isActive) {
            binding.loanAppViewCreditAction.show()
            binding.loanAppViewCreditAction.setOnClickListener {
                val intent = Intent(activity, CreditReportsActivity::class.java).apply {
                    putExtra("abstract_loan_id", s.loanAppInfo)
                }
                startActivity(intent)
                logUtils.trackEvent("LOAN_view_credit_reports")
            }
        } else {
            binding.loanAppViewCreditAction.hide()
        }

        if (userPermissions.hasPermission("order_credit_enabled_for_loan_app")) {
            binding.loanAppOrderCreditAction.show()
            // For example, SOFT_RECEIVED with 2 reports gives the plural "view reports" label, and
            // with 1 report the singular label. Any state not listed hides the row and returns an
            // empty label.
            binding.loanAppOrderCreditAction.text = when (s.getCreditState()) {
                CreditState.NOT_ORDERED,
                CreditState.AUTHORIZATION_PENDING -> getString(R.string.loan_bottom_sheet_order_credit_report)
                CreditState.SOFT_ORDERED,
                CreditState.HARD_ORDERED -> getString(R.string.loan_bottom_sheet_credit_report_pending)
                CreditState.SOFT_RECEIVED,
                CreditState.HARD_RECEIVED ->
                    if (s.getNumCreditReports() > 1) {
                        getString(R.string.loan_bottom_sheet_view_credit_reports)
                    } else {
                        getString(R.string.loan_bottom_sheet_view_credit_report)
                    }
                CreditState.UNKNOWN_ERROR_RECEIVED,
                CreditState.SYSTEM_ERROR_RECEIVED,
                CreditState.UNKNOWN__ -> getString(R.string.loan_bottom_sheet_view_credit_error)
                else -> {
                    // No credit state: hide the action
                    binding.loanAppOrderCreditAction.hide()
                    ""
                }
            }
            binding.loanAppOrderCreditAction.setOnClickListener {
                val intent = Intent(activity, CreditActivityV2::class.java).apply {
                    putExtra("CREDIT_LOAN_APP_ID", s.loanAppInfo)
                }
                startActivity(intent)
            }
        } else if (s.isComplete) {
            binding.loanAppOrderCreditAction.show()
            binding.loanAppOrderCreditAction.setOnClickListener {
                val intent = Intent(activity, CreditOrderActivity::class.java).apply {
                    putExtra("abstract_loan_id", s.loanAppInfo)
                }
                startActivity(intent)
                logUtils.trackEvent("LOAN_order_credit_report")
                logUtils.trackEvent("CREDIT_order_from_loan_app")
            }
        } else {
            binding.loanAppOrderCreditAction.hide()
        }

        // A letter row is shown only when the user holds the letter permission and the application
        // allows that letter type. The letterType string both picks the button's term and travels
        // to the letter screen.
        val showPrequal = userPermissions.hasPermission("user_has_prequal") && s.isAllowPrequal
        bindLetterButton(
            s,
            showPrequal,
            binding.prequalAction,
            "prequal",
            "LOAN_APP_generate_prequal_letter"
        )
        val showPreapp = userPermissions.hasPermission("user_has_pre_approval") && s.isAllowPreApproval
        bindLetterButton(
            s,
            showPreapp,
            binding.preApprovalAction,
            "pre_approval",
            "LOAN_APP_generate_preapproval_letter"
        )

        // The VOIE row requires both the voie_enabled permission and a servicer user.
        if (userPermissions.hasPermission("voie_enabled") && userPermissions.isServicer()) {
            binding.viewVoie.show()
            binding.viewVoie.setOnClickListener { openVoie(s) }
        } else {
            binding.viewVoie.hide()
        }

        // The VOA rows exclude one another. Viewing needs at least one order, none pending and
        // none awaiting approval. For example, 0 pending and 2 awaiting approval hide this row and
        // show the review row with the count "2". With 1 pending, both are hidden and only the
        // processing row shows.
        if (s.hasVoaOrder() &&
            s.pendingVoaOrders == 0 &&
            s.needingReportApprovalVoaOrders == 0 &&
            s.statusInfo != null
        ) {
            binding.viewVoaOrders.show()
            binding.viewVoaOrders.setOnClickListener {
                val intent = Intent(activity, VOAViewerActivity::class.java).apply {
                    putExtra("ALLOW_VOA_REVIEW", false)
                    putExtra("VOA_REFRESH_PAIR", RefreshPair(s.loanAppInfo))
                }
                startActivity(intent)
            }
        } else {
            binding.viewVoaOrders.hide()
        }

        if (s.needingReportApprovalVoaOrders > 0 &&
            s.pendingVoaOrders == 0 &&
            s.statusInfo != null
        ) {
            binding.voaReviewCount.text = s.needingReportApprovalVoaOrders.toString()
            binding.reviewPendingVoaOrders.show()
            binding.reviewPendingVoaOrders.setOnClickListener {
                val intent = Intent(activity, VOAViewerActivity::class.java).apply {
                    putExtra("ALLOW_VOA_REVIEW", true)
                    putExtra("VOA_REFRESH_PAIR", RefreshPair(s.loanAppInfo))
                }
                // Opens the viewer in review mode for a result, keyed by VOA_REVIEW_REQUEST, and
                // this sheet stays open.
                startActivityForResult(intent, VOA_REVIEW_REQUEST)
            }
        } else {
            binding.reviewPendingVoaOrders.hide()
        }

        if (userPermissions.hasPermission("aus_enabled")) {
            binding.ausAction.show()
            binding.ausAction.setOnClickListener {
                val intent = Intent(activity, AUSActivity::class.java).apply {
                    putExtra("AUS_LOAN_APP_ID", s.loanAppInfo)
                }
                startActivity(intent)
            }
        }

        if (s.pendingVoaOrders > 0) {
            binding.processingVoaOrder.show()
            binding.processingVoaOrder.setOnClickListener { requestVoa(RefreshPair(s.loanAppInfo)) }
        } else {
            binding.processingVoaOrder.hide()
        }

        if (s.statusInfo == null) {
            binding.loanAppSendMessageAction.hide()
        } else {
            binding.loanAppSendMessageAction.show()
            // Falls back to the default borrower name when the first name is null or empty, so the
            // label always receives a non-blank name.
            val borrowerName = s.statusInfo?.firstName.let {
                if (it.isNullOrEmpty()) {
                    getString(R.string.loan_bottom_sheet_default_borrower_name)
                } else it
            }
            binding.loanAppSendMessageAction.text =
                getString(R.string.loan_bottom_sheet_contact_person, borrowerName)
            binding.loanAppSendMessageAction.setOnClickListener {
                // The full contact page is used when contact pages are enabled, except when a
                // servicer is viewing an app-user contact. That case, and the case with the
                // permission off, uses ContactBottomSheet. Both paths dismiss this sheet after
                // opening.
                if (userPermissions.hasPermission(
                        "show_snui_v1_mobile_contact_pages")
                    && !(userPermissions.isServicer() &&
                        s.statusInfo?.contactId?.contactType == ContactType.APP_USER)
                ) {
                    val intent = Intent(context, ContactPageActivity::class.java).apply {
                        putExtra("CONTACT_ID", s.statusInfo?.contactId)
                    }
                    startActivity(intent)
                } else {
                    val fragment = ContactBottomSheet.newInstance(s.statusInfo!!.contactId)
                    reloadOnReturn = false
                    fragment.show(requireActivity().supportFragmentManager, "ContactBottomSheet")
                }
                dismiss()
            }
        }

        if (!s.isAllowReturn) {
            binding.returnLoanAppAction.hide()
        } else {
            binding.returnLoanAppAction.show()
            binding.returnLoanAppAction.setOnClickListener {
                // Unlike delete, opening the return dialog leaves this sheet open.
                ReturnLoanAppDialog.newInstance(s.loanAppInfo).show(
                    requireActivity().supportFragmentManager,
                    "ReturnLoanAppDialog"
                )
            }
        }

        if (!s.isAllowDelete) {
            binding.deleteLoanAppAction.hide()
        } else {
            binding.deleteLoanAppAction.show()
            binding.deleteLoanAppAction.setOnClickListener {
                // The delete dialog is shown on the activity's FragmentManager first, so it
                // survives this sheet being dismissed right after.
                DeleteLoanAppDialog.newInstance(s.loanAppInfo).show(
                    requireActivity().supportFragmentManager,
                    "DeleteLoanAppDialog"
                )
                logUtils.trackEvent("LOAN_delete_application")
                dismiss()
            }
        }

        // Ordering VOA needs the hasVoa permission, an application that allows VOA orders and is
        // submitted, and status information. The click marks reloadOnReturn before starting the
        // refresh.
        if (userPermissions.hasPermission("hasVoa") && s.isAllowVoaOrder &&
            s.isSubmitted && null != s.statusInfo
        ) {
            binding.orderVoa.show()
            binding.orderVoa.setOnClickListener {
                reloadOnReturn = true
                refresh(RefreshPair(s.loanAppInfo))
            }
        } else {
            binding.orderVoa.hide()
        }
    }

    /**
     * @param s a specific loan app
     */

    private fun openVoie(s: LoanApp?) {
        // When s is null, the activity still starts, but its loan app id extra is null.
        val intent = Intent(context, VOIEActivity::class.java).apply {
            putExtra("VOIE_LOAN_APP_ID", s?.loanAppInfo)
        }
        startActivity(intent)
    }

    /**
     * Shows or hides one letter action. The label is formatted from the repository's term for
     * letterType, and the click opens letter generation with the same type and the loan's id, then
     * logs logKey.
     */
    private fun bindLetterButton(
        loan: AbstractLoan,
        enabled: Boolean,
        lettersButton: TextView,
        letterType: String,
        logKey: String
    ) {
        if (enabled) {
            lettersButton.show()
            lettersButton.text = getString(R.string.loan_bottom_sheet_send_letter, loanUtils.getLetterTerm(letterType))
            lettersButton.setOnClickListener {
                startActivity(
                    Intent(activity, LetterGenerationMainActivity::class.java).apply {
                        putExtra("letter_type", letterType)
                        putExtra("abstract_loan_id", loan.loanAppInfo)
                    }
                )
                logUtils.trackEvent(logKey)
            }
        } else {
            lettersButton.hide()
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        // Fills this sheet's @Inject fields, such as loanAppsRepo and userPermissions, through the
        // visitor. They must be set before reload or bindLoan use them.
        appComponent.visit(this)
    }

    companion object {

        /**
         * Always returns the new sheet. When fm is null it is only built, not shown, and the
         * caller must show it. nested hides the view/edit rows, and forceReload makes every load
         * forced.
         */
        fun newInstance(
            fm: FragmentManager?,
            loanAppID: Loan,
            nested: Boolean = false,
            forceReload: Boolean = false
        ): LoanAppBottomSheet =
            LoanAppBottomSheet().also { dialogFragment ->
                dialogFragment.arguments = Bundle().apply {
                    putParcelable("abstract_loan_id", loanAppID)
                    putBoolean(ARG_NESTED, nested)
                    putBoolean(ARG_INITIAL_RELOAD, forceReload)
                }
                fm?.let {
                    dialogFragment.show(it, "LoanAppBottomSheet")
                }
            }

        /** newInstance under the name that LoanBottomSheet calls. */
        fun show(fm: FragmentManager?, loanAppID: Loan) = newInstance(fm, loanAppID)

        /**
         * Argument keys read back by the nestedFlag and initialReloadFlag properties.
         */
        private const val ARG_NESTED = "NESTED"
        private const val ARG_INITIAL_RELOAD = "INITIAL_RELOAD"
    }
}
