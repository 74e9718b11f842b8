/*
 * Shows a bottom sheet that summarizes one loan and offers actions on it. The loan passed in the
 * arguments is reloaded through the view model on every resume, and each value posted to the view
 * model's loan LiveData rebuilds the header, the milestone row, the rate lock status and a set of
 * action buttons. Each button is shown or hidden according to user permissions and loan flags.
 * Clicks start other activities or open other bottom sheets, passing the loan id, guid or a
 * RefreshPair as extras, and several of them dismiss this sheet afterwards. Further LiveData from
 * the view model (dynamic letters, requested-doc and servicer texts and counts) fill in parts of
 * the sheet after the main load, and pricing may first ask for a business channel through a dialog
 * backed by the nested adapter.
 */
package com.ralmetia.loans.client.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.loans.client.activities.AppraisalsActivity
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.activities.RelatedContactsMainActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.loans.client.activities.VOAViewerActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.underwriting.views.AUSActivity
import com.ralmetia.underwriting.views.AUSFindingsActivity
import com.ralmetia.verification.controllers.VOIEActivity
import app.converter.toMap
import app.hermes.CreditState
import app.binding.LoanBottomSheetBinding
import app.di.ScreenVisitor
import app.drawing.KeyboardUtils
import app.drawing.ViewInflater
import extensions.ellipsize
import app.drawing.formatDateString
import app.drawing.hasValue
import app.drawing.hide
import extensions.isNotNull
import app.drawing.isTrue
import app.drawing.parseDateOrNull
import app.drawing.setAdditionalBorrowersText
import app.drawing.setTextOrDefault
import app.drawing.show
import app.drawing.showShortToast
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import app.logging.AnalyticsTracker
import app.session.EnvironmentManager
import app.loan.Loan
import app.loan.Loan2
import app.loan.RefreshPair
import app.loan.isValid
import app.loan.lockStatus
import app.loan.expirationDate
import app.api.ApiServices
import org.json.JSONObject
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.hermes.PricingVendor
import mortgage.quote.RateInfo.RateLockStatus
import app.session.EnvironmentManager as EnvironmentCache
import app.session.PermissionChecker
import app.session.SessionStorage
import app.strings.CustomStrings
import utils.DrawableUtils
import app.loan2.LoanLetterRepository
import app.contact.ProfileRepository
import app.dialogs.LoanBottomSheetViewModel

/**
 * Runs as a dialog fragment whose content depends entirely on the loan stored under
 * "abstract_loan_id" in its arguments; newInstance is the way that argument and "SHOW_SUMMARY" get
 * set.
 */
class LoanBottomSheet : AbstractVOABottomSheet() {

    /**
     * Set in onCreateView; every view update goes through it, so nothing may touch it before that
     * call has run.
     */
    private lateinit var binding: LoanBottomSheetBinding

    /**
     * Supplies currentEnvName, which becomes the first segment of the dynamic letters web route.
     */
    @Inject
    lateinit var envCache: EnvironmentCache

    @Inject
    lateinit var loanUtils: LoanLetterRepository

    @Inject
    lateinit var logUtils: AnalyticsTracker

    /**
     * Read for StringPref.PRICING_VENDOR, whose presence decides whether the pricing button
     * appears.
     */
    @Inject
    lateinit var prefs: AppPrefs

    /**
     * Holds the "ob_business_channels" JSON string that onPricingClick turns into the branch list.
     */
    @Inject
    lateinit var sessionStorage: SessionStorage

    /**
     * Its service issues the request-access call made from the request access button.
     */
    @Inject
    lateinit var snServiceProvider: ApiServices

    /**
     * Answers the partner, servicer and named-permission checks that decide which buttons
     * onLoanLoaded shows.
     */
    @Inject
    lateinit var userPermissions: PermissionChecker

    @Inject
    lateinit var app: GlobalApplication

    /**
     * Looks up configurable strings by key, such as the requested docs title, the access request
     * texts and the partner document visibility flag.
     */
    @Inject
    lateinit var cRes: CustomStrings

    @Inject
    lateinit var cache: EnvironmentManager

    @Inject
    lateinit var profileRepository: ProfileRepository




    /**
     * Scoped to this fragment through viewModels(), so it keeps its LiveData values across
     * configuration changes while the sheet lives.
     */
    private val viewModel: LoanBottomSheetViewModel by viewModels()


    /**
     * Appends a lock, clock or open-lock icon to the end of the milestone container, so it must
     * run after the milestone views have been added or it would sit before them. The icon is
     * square, sized from a dimension resource, with a margin applied through KeyboardUtils.
     */
    private fun addRateLockIndicator(loan: Loan2, status: RateLockStatus = RateLockStatus.LOCKED) {

        val rateLockImage = ImageView(activity)
        (resources.getDimension(R.dimen.rate_lock_indicator_size)).toInt().let {
            rateLockImage.layoutParams = ConstraintLayout.LayoutParams(it, it)
        }
        KeyboardUtils.setMargin(rateLockImage, resources.getDimension(R.dimen.element_spacing_small).toInt())
        rateLockImage.setBackgroundColor(Color.WHITE)
        rateLockImage.setColorFilter(Color.BLACK)
        // LOCKED picks the lock icon and PENDING the clock icon; every other status, including
        // UNLOCKED as passed by onLoanLoaded, gets the open-lock icon.
        rateLockImage.setImageDrawable(DrawableUtils.resolveDrawable(requireContext(),
            when( status ){
                    RateLockStatus.LOCKED -> R.drawable.sn_icon_lock
                    RateLockStatus.PENDING -> R.drawable.sn_icon_time_arrow
                    else -> R.drawable.sn_icon_unlock
                }
            ))
        binding.milestoneContainer.addView(rateLockImage)
    }

    /**
     * Writes how many days are left until endDate into the rate lock status text, with wording
     * that depends on whether the lock is confirmed or pending.
     */
    private fun updateLockDays(endDate: Date, status: RateLockStatus = RateLockStatus.LOCKED) {
        val now = Calendar.getInstance().time
        val diffMs = endDate.time - now.time
        // Integer division by the milliseconds in a day truncates toward zero. For example, 36
        // hours left gives 1 day, any time under 24 hours still left counts as 1, and a past end
        // date gives zero or a negative number.
        val days = (diffMs/ 86400000).toInt().let { if (diffMs > 0) maxOf(it, 1) else it }

        binding.rateLockStatus.show()
        // Only positive day counts get the remaining-days wording; a status other than LOCKED or
        // PENDING falls back to the no-rate-lock text even while days remain.
        if(days > 0) {
            binding.rateLockStatus.text = when(status) {
                RateLockStatus.LOCKED -> resources.getQuantityString(R.plurals.loan_bottom_sheet_lock_days_remaining, days, days)
                RateLockStatus.PENDING -> resources.getQuantityString(R.plurals.loan_bottom_sheet_pending_lock_days_remaining, days, days)
                else -> resources.getString(R.string.loan_bottom_sheet_no_rate_lock)
            }
        }
        else{

            // Reached when the end date is now or in the past, for example 10 hours ago gives 0
            // days and 36 hours ago gives -1.
            binding.rateLockStatus.text = resources.getString(R.string.loan_bottom_sheet_rate_lock_expired)
        }
    }




    override fun inject(appComponent: ScreenVisitor) {
        appComponent.inject(this)
    }

    /**
     * Reloads the loan every time the sheet resumes.
     */
    override fun onResume() {
        super.onResume()

        refresh(false)
    }

    /**
     * Loads the loan whose id was passed in the arguments, or closes the sheet when there is none.
     */
    override fun refresh(forceRefresh: Boolean) {
        // Uses the same key that newInstance stores the loan under; a sheet created without that
        // argument closes at once instead of showing empty content.
        val loan = arguments?.getParcelable<Loan>("abstract_loan_id")
        if (loan == null) {
            dismiss()
        } else {
            viewModel.reload(loan, forceRefresh)
        }
    }

    /**
     * Observe changes to the Loan liveData and update the views on the dialog appropriately
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is tied to the fragment lifecycle, so values reach onLoanLoaded only once
        // the fragment is started, which comes after onCreateView has set up the binding and the
        // number formats.
        viewModel.loanLiveData.observe(this, ::onLoanLoaded)

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Calls refreshSession on the application before any view is built.
        app.refreshSession()

        // Must run before the first loan arrives, because formatLoanField compares against nf and
        // would fail on an uninitialized lateinit.
        initFormats()
        binding = LoanBottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * When we have vital loan data ready, set all the content and configure views
     */
    @SuppressLint("SetTextI18n")
    fun onLoanLoaded(loan: Loan2?) {
        // Could not get the loan to display on the dialog, clean up
        if (loan == null) {
            // A null loan reports the problem with a short toast, using the activity only if the
            // fragment is still attached, and then closes the sheet.
            activity?.let { it.showShortToast(it.getString(R.string.problem_loading_loan)) }
            dismiss()
            return
        }

        // This test is the exact opposite of the one that later starts loading dynamic letters, so
        // the loading indicator stays visible only while those letters are being fetched.
        if (!userPermissions.isPartner() || !userPermissions.hasPermission("view_dynamic_letters_from_mobile_loan")) {
            binding.loadingIndicator.hide()
        }

        binding.closeContainer.show()
        binding.closeButton.setOnClickListener { onCloseClick() }

        // Loan summary header
        val primaryBorrower = loan.borrower

        // Only the primary name is a var, because the shared-surname rule below may shorten it.
        var primName = when {
            primaryBorrower != null -> loan.borrowerName
            else -> ""
        }
        val coBorName = when {
            loan.coBorrower != null -> loan.coBorrowerName
            else -> ""
        }

        // Splitting on single spaces and dropping trailing empty pieces means an empty name gives
        // one empty element, so a missing borrower never passes the size check below.
        val primArr = primName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val coArr = coBorName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // Shared last names are shown only once
        if (primArr.size > 1 && coArr.size > 1) {
            // For example "Ann Lee" and "bob LEE" share a last name ignoring case, so the primary
            // name becomes "Ann" and the header later reads "Ann & bob LEE".
            if (primArr.get(primArr.size -1).equals(coArr.get(coArr.size -1), ignoreCase = true)) {
                primName = primName.substring(0, primName.lastIndexOf(" "))
            }
        }

        // Each name goes through ellipsize(24) separately, the co-borrower part is joined with " &
        // " only when it has a value, and trim removes the leading space when there is no primary
        // name.
        val name = when {
            primName.isEmpty() && coBorName.isEmpty() -> {
                resources.getString(R.string.loan_bottom_sheet_no_name)
            }
            else -> {
                (primName.ellipsize(24) +
                        when {
                            coBorName.hasValue() ->
                                " & ".plus(coBorName.ellipsize(24))
                            else -> ""
                        }
                        ).trim()
            }
        }
        // The name is inserted into the loan_for format; with neither borrower present it is the
        // no-name string instead.
        binding.borrowerNames.setTextOrDefault(getString(R.string.loan_for, name))
        // Loan milestones
        if (!loan.milestones.isNullOrEmpty()) binding.milestoneContainer.show() else binding.milestoneContainer.hide()

        // Loan amount
        val loanAmount = loan.loanAmount

        // The amount text is written first and then reformatted in place, so formatLoanField reads
        // back the raw value from the view, for example "250000" becomes "$250,000.00".
        if (loanAmount.hasValue()) {
            binding.loanAmount.show()
            binding.loanAmountLabel.show()
            binding.loanAmount.text = loanAmount
            binding.loanAmount.formatLoanField(nf)
        } else {
            binding.loanAmount.hide()
            binding.loanAmountLabel.hide()
        }

        // Loan Number
        val loanNumber = loan.loanNumber
        binding.loanNumber.show()
        binding.loanNumberLabel.show()
        // The loan number row is always visible; a blank number shows "N/A".
        binding.loanNumber.text = if (loanNumber.isBlank()) "N/A" else loanNumber


        // With no arguments the comparison is null == true, which is false, so the summary button
        // is hidden; with arguments but no flag it defaults to shown.
        val showSummary = arguments?.getBoolean("SHOW_SUMMARY", true) == true

        if (showSummary) {
            binding.loanSummaryAction.show()
            binding.loanSummaryAction.setOnClickListener { view ->
                onLoanSummaryClick(loan, view)
            }
        } else {
            binding.loanSummaryAction.hide()
        }

        // For partners allowed to view dynamic letters, the actions stay hidden behind the loading
        // indicator until onDynamicLetters receives the list and reverses both.
        if (userPermissions.isPartner() && userPermissions.hasPermission("view_dynamic_letters_from_mobile_loan")) {
            binding.actionsContainer.hide()
            binding.loadingIndicator.show()
            viewModel.getDynamicLetters(loan.loanId)
            // The observer captures this loan, so the letter button it builds opens letters for
            // the loan being shown when the list arrives.
            viewModel.dynamicLettersLiveData.observe(this){ onDynamicLetters(loan, it) }
        }
        else {
            binding.actionsContainer.show()
            binding.loadingIndicator.hide()
        }

        binding.requestedDocsTitle.text = cRes.getString("requested_docs_term")

        // The requested docs button needs the partner visibility flag, and then either existing
        // requested docs or a writable loan together with the scanner permission.
        if(isMivoVioVisible() && (loan.requestedDocs.isNotEmpty() || (!loan.isReadOnly && userPermissions.hasPermission("user_has_scanner")))) {
            binding.requestedDocsAction.show()
            binding.requestedDocsAction.setOnClickListener { onMivoVioClick(loan, it) }


            // The summary text below the button appears only once the view model emits a value; a
            // null value shows an ellipsis.
            viewModel.firstCountText.observe(this) { setSummaryName(it) }
        } else {
            binding.requestedDocsAction.hide()
        }

        // Credit reports button, only when ordering credit from the loan is not enabled
        if (userPermissions.hasPermission("order_credit_enabled_for_loan")) {
            binding.creditReportsAction.hide()
        } else if (loan.hasCreditReports) {
            binding.creditReportsAction.show()
            binding.creditReportsAction.setOnClickListener{ onCreditReportsClick(loan, it) }
        } else {
            binding.creditReportsAction.hide()
        }

        /*
         * Credit button
         * 1] With 'order_credit_enabled_for_loan' the text follows the loan's credit state and opens the V2 credit screen
         * 2] Otherwise it is shown when the loan allows ordering credit and opens the credit order screen
         */
        val hasCreditOrder = userPermissions.hasPermission("order_credit_enabled_for_loan")

        // With this permission the button text follows the credit state, for example SOFT_RECEIVED
        // with two reports reads as plural view credit reports, while one report reads as
        // singular.
        if (hasCreditOrder) {
            binding.creditAction.show()

            binding.creditAction.text = when (loan.creditStatus) {
                CreditState.NOT_ORDERED, CreditState.AUTHORIZATION_PENDING ->
                    getString(R.string.loan_bottom_sheet_order_credit_report)
                CreditState.SOFT_ORDERED, CreditState.HARD_ORDERED ->
                    getString(R.string.loan_bottom_sheet_credit_report_pending)
                CreditState.SOFT_RECEIVED, CreditState.HARD_RECEIVED ->
                    when {
                        (loan.creditReportCount > 1) -> getString(R.string.loan_bottom_sheet_view_credit_reports)
                        else -> getString(R.string.loan_bottom_sheet_view_credit_report)
                    }
                CreditState.UNKNOWN_ERROR_RECEIVED,
                CreditState.SYSTEM_ERROR_RECEIVED,
                CreditState.UNKNOWN__ ->
                    getString(R.string.loan_bottom_sheet_view_credit_error)
                else -> {
                    // States not listed above hide the button and give it an empty text, but the
                    // click listener below is still attached.
                    binding.creditAction.hide()
                    ""
                }
            }

            binding.creditAction.setOnClickListener { view ->
                onCreditOrderClick(loan, view)
            }

        }
        else if (loan.canOrderCredit) {
            // Without the permission the button keeps its layout text and opens the credit order
            // screen instead of the V2 credit screen.
            binding.creditAction.show()
            binding.creditAction.setOnClickListener { view ->
                onCreditOrderNewClick(loan, view)
            }
        }
        else{
            binding.creditAction.hide()
        }

        // Everything in this block, including the underwriting buttons, is set only for servicers;
        // for other users these views keep whatever state they already had.
        if (userPermissions.isServicer()) {
            // Servicer tasks button
            if (loan.hasServicerTasks) {
                // The button itself follows the partner document visibility rule; without servicer
                // tasks this method leaves its visibility unchanged.
                binding.servicerTasksAction.visibility = if (isMivoVioVisible()) View.VISIBLE else View.GONE

                binding.servicerTasksAction.setOnClickListener { onServicerTasksClick(loan, it) }
                // The badge starts hidden and is shown by updateTasksBadge once a count of at
                // least 1 is emitted.
                binding.servicerTasksCount.hide()
                viewModel.firstCountLiveData.observe(this, ::onPartnerTaskCount)


                // The summary starts hidden and is shown by setServicerText when the view model
                // emits, with an ellipsis for a null text.
                binding.servicerTasksSummary.hide()
                viewModel.secondCountText.observe(this, ::onServicerText)
            }

            // VOIE button
            if (userPermissions.hasPermission("voie_enabled") && userPermissions.isServicer()) {
                binding.voieAction.show()
                binding.voieAction.setOnClickListener { onVoieClick(loan, it) }
            }
            else {
                binding.voieAction.hide()
            }

            // VOA review
            if (userPermissions.hasPermission("hasVoa") && loan.hasVoaReview) {
                binding.voaReviewAction.show()
                binding.voaReviewAction.setOnClickListener { onVoaReviewClick(loan, it) }
            }
            else {
                binding.voaReviewAction.hide()
            }

            // Order VOA
            if (loan.canOrderVoa && loan.activeVoaOrderCount == 0 && loan.pendingVoaOrderCount == 0) {
                // The order, pending and refresh VOA buttons are mutually exclusive: order needs
                // no active and no pending orders, pending needs pending orders and no active
                // ones, and refresh needs at least one active order.
                binding.orderVoaAction.show()
                binding.orderVoaAction.setOnClickListener { onVoaOrderClick(loan, it) }
            } else {
                binding.orderVoaAction.hide()
            }

            // Pending VOA orders
            if (loan.pendingVoaOrderCount > 0 && loan.activeVoaOrderCount == 0) {
                // The badge shows the pending count, for example 2 pending and 0 active orders
                // shows "2" on the pending button.
                binding.voaPendingCount.text = loan.pendingVoaOrderCount.toString()
                binding.voaPendingAction.show()
                binding.voaPendingAction.setOnClickListener { onVoaPendingClick(loan, it) }
            } else {
                binding.voaPendingAction.hide()
            }

            // Active VOA orders
            if (loan.activeVoaOrderCount > 0) {
                // Refresh goes through refreshVoa from the base sheet instead of opening a screen
                // here.
                binding.voaRefreshAction.show()
                binding.voaRefreshAction.setOnClickListener { onVoaRefreshClick(loan, it) }
            } else {
                binding.voaRefreshAction.hide()
            }

            /*
             * Underwriting
             * 1] AUS button, if the current user has "aus_enabled" permission
             * 2] DU button, if the current user has "du_enabled" permission
             * 3] Findings button, if the current user has "view_du_findings_enabled" and the loan is DU eligible
             */
            if (userPermissions.hasPermission("aus_enabled")) {
                // The branches are checked in order and only the first match applies; with
                // aus_enabled or du_enabled the findings views are not touched at all.
                binding.underwritingAction.show()
                binding.underwritingAction.text = getString(R.string.aus_acronym)
                binding.underwritingAction.setOnClickListener { onAusClick(loan, it) }
            }
            else if (userPermissions.hasPermission("du_enabled")) {

                // Unlike the AUS branch, this keeps the button's layout text and opens the
                // underwriter screen through launchAusActivity.
                binding.underwritingAction.show()
                binding.underwritingAction.setOnClickListener { onDuClick(loan, it) }

            } else if (userPermissions.hasPermission("view_du_findings_enabled") && loan.isDuEligible) {

                // A DU-eligible loan that cannot request DU shows an unavailable notice in place
                // of the findings button.
                if(loan.canRequestDu) {
                    binding.duFindingsAction.show()
                    binding.duFindingsUnavailable.hide()
                    binding.duFindingsAction.setOnClickListener { onFindingsClick(loan, it) }
                }
                else {
                    binding.duFindingsAction.hide()
                    binding.duFindingsUnavailable.show()
                }
            }
            else {
                binding.duFindingsAction.hide()
                binding.duFindingsUnavailable.hide()
            }
        }

        // Appraisal button with the number of appraisals
        if (loan.appraisalsEnabled) {

            binding.appraisalsAction.show()
            binding.appraisalsAction.setOnClickListener { onAppraisalsClick(loan, it) }

            // The count badge appears only for a positive count, for example 3 appraisals shows
            // "3" and 0 hides the badge.
            val count = loan.appraisalCount
            if (count > 0) {
                binding.appraisalsCount.show()
                binding.appraisalsCount.text = count.toString()
            } else {
                binding.appraisalsCount.hide()
            }
        } else {
            binding.appraisalsAction.hide()
        }

        /*
         * Prequal button
         * 1] If the loan allows prequal letters
         * 2] If the user has 'user_has_prequal'
         * 3] Send prequal letter button title includes the configured letter name
         */
        if (userPermissions.hasPermission("user_has_prequal") && loan.prequalEnabled) {
            binding.prequalLetterAction.show()
            // The button text combines the send-letter format with the letter term that
            // LoanLetterRepository returns for "prequal".
            binding.prequalLetterAction.text = getString(R.string.loan_bottom_sheet_send_letter, loanUtils.getLetterTerm("prequal"))
            binding.prequalLetterAction.setOnClickListener { onPrequalClick(loan, it) }
        } else {
            binding.prequalLetterAction.hide()
        }

        /*
         * Pre-Approval Letter button
         * 1] If the loan allows pre-approval letters
         * 2] If the user has 'user_has_pre_approval'
         */
        if (userPermissions.hasPermission("user_has_pre_approval") && loan.preApprovalEnabled) {
            binding.preApprovalLetterAction.show()
            binding.preApprovalLetterAction.text = getString(R.string.loan_bottom_sheet_send_letter, loanUtils.getLetterTerm("pre_approval"))
            binding.preApprovalLetterAction.setOnClickListener { onPreApprovalClick(loan, it) }
        } else {
            binding.preApprovalLetterAction.hide()
        }

        // Pricing button, only when a pricing vendor is configured
        val pricingVendor = prefs.getString(StringPref.PRICING_VENDOR)

        // Any stored vendor string turns the button on, and PricingVendor.valueOf needs that
        // string to match an enum constant name exactly.
        if (pricingVendor != null) {
            binding.pricingAction.show()
            binding.pricingAction.text = getString(R.string.pricing_by, PricingVendor.valueOf(pricingVendor).displayName)
            binding.pricingAction.setOnClickListener { onPricingClick(loan, it) }
        } else {
            binding.pricingAction.hide()
        }

        // Contact button, for the loan contact or else the primary borrower
        val loanCon = loan.contact
        val borCon = loan.borrower

        // The button is hidden only when the loan has neither a contact nor a borrower.
        if (loanCon == null && borCon == null) {
            binding.contactAction.hide()
        } else {
            binding.contactAction.show()

            // A loan contact wins over the borrower; it opens the contact sheet for the contact's
            // user, while the borrower fallback opens the loan's contact sheet.
            if (loanCon != null) {
                binding.contactAction.text = getString(R.string.loan_bottom_sheet_contact_person, loan.contact?.name)
                binding.contactAction.setOnClickListener { onContactClick(loan, it) }
            } else if ( borCon != null) {
                // An empty or missing borrower name is replaced with the default borrower label.
                val name = loan.borrower?.name ?: ""

                binding.contactAction.text = getString(
                    R.string.loan_bottom_sheet_contact_person,
                    name.ifEmpty { getString(R.string.loan_bottom_sheet_default_borrower_name) }
                )
                binding.contactAction.setOnClickListener { onContactLoanClick(loan, it) }
            }
        }

        // Related contacts button, looked up on the parent dialog
        val relatedContactsView = dialog?.findViewById<TextView>(R.id.related_contacts_action)
        // The view is looked up on the dialog window rather than through the binding, so it may be
        // null; that is why the listener is set through a safe call.
        val canShowRelatedContacts = userPermissions.isServicer() &&
                userPermissions.hasPermission("edit_loan_related_contacts_on_mobile") &&
                userPermissions.hasPermission("partners_enabled")

        if (canShowRelatedContacts) {
            relatedContactsView.show()
            relatedContactsView?.setOnClickListener {
                onRelatedContactsClick(loan, it)
            }
        } else {
            relatedContactsView.hide()
        }

        /*
          Additional Borrower button
          1] If loan has 2 or more borrower pairs
          2] The count adds each pair's borrower and co-borrower
          3] else, with a co-borrower, the co-borrower button is shown
         */
        if (loan.borrowerPairs.size > 1) {
            binding.additionalBorrowerAction.show()

            // For example, two pairs where the first has borrowerId 5 with a borrower and a
            // co-borrower, and the second has borrowerId 7 with only a borrower, give a count of
            // 3; a borrower whose id is 0 or less is not counted.
            var count: Int = 0

            loan.borrowerPairs.forEach { pair ->
                if (pair.borrowerId > 0 && pair.borrower != null) count++
                if (pair.coBorrower != null) count ++
            }
            binding.additionalBorrowerAction.setAdditionalBorrowersText(count)

            binding.additionalBorrowerAction.setOnClickListener {
                onAdditionalBorrowersClick(loan, it)
            }
        }
        else if (loan.coBorrower != null) {
            // With a single borrower pair, a co-borrower gets its own contact button; in the
            // multi-pair branch above, this button's visibility is not touched.
            binding.coBorrowerAction.show()

            val borName = loan.coBorrower?.name ?: ""

            binding.coBorrowerAction.text = getString(
                R.string.loan_bottom_sheet_contact_person,
                borName.ifEmpty { getString(R.string.loan_bottom_sheet_default_coborrower_name) }
            )

            binding.coBorrowerAction.setOnClickListener {
                onCoBorrowerClick(loan, it)
            }
        }
        else {
            // This else also leaves the additional borrowers button untouched, so its visibility
            // is whatever it was before.
            binding.coBorrowerAction.hide()
        }

        // Milestones, one letter per milestone
        binding.milestoneContainer.removeAllViews()
        // The container was emptied just before this loop, which also removes the rate lock icon
        // added by the previous load before a new one is appended below.
        loan.milestones?.forEachIndexed { a, milestone ->
            val v = ViewInflater.inflate(binding.milestoneContainer, R.layout.milestone_container)
            val letter = v.findViewById<TextView>(R.id.milestone_letter)
            val leftLine = v.findViewById<View>(R.id.milestone_left_line)
            val rightLine = v.findViewById<View>(R.id.milestone_right_line)

            // Connecting lines are trimmed at the ends: index 0 only ever hides the left line, and
            // the last index, when it is not 0, hides the right line.
            if (a == 0) {
                leftLine.hide()
            } else {
                val milestones = loan.milestones
                if (milestones != null && a == milestones.lastIndex) rightLine.hide()
            }
            // Shows the first character of the milestone name, so each milestone name must be
            // non-empty or substring throws.
            letter.text = milestone.name.substring(0, 1)
            letter.background =
                DrawableUtils.resolveDrawable(requireActivity(), if (milestone.isComplete) R.drawable.sn_milestone_complete else R.drawable.sn_milestone_incomplete)
            // The text color is set only while an activity is attached; complete milestones use
            // white text on the complete background, and others use the primary color.
            activity?.apply {
                letter.setTextColor(
                    ContextCompat.getColor(this, if (milestone.isComplete) R.color.sn_color_white else R.color.sn_color_primary)
                )
            }
            binding.milestoneContainer.addView(v)
        }

        // Loan application button
        val loanAppId = loan.loanAppId
        // The loan application button needs the flag, a non-null id and that id passing isValid.
        if (loan.hasLoanApp && loanAppId != null && loanAppId.isValid) {
            binding.loanAppAction.show()
            binding.loanAppAction.setOnClickListener {
                onLoanAppClick(loanAppId, it)
            }
        } else {
            binding.loanAppAction.hide()
        }

        // Rate Lock Status
        if (!loan.isRateLockEnabled){
            // Rate locking disabled for the loan shows the no-rate-lock text with the open-lock
            // icon; the icon is added here, after the milestones, so it ends the row.
            binding.rateLockStatus.text = resources.getString(R.string.loan_bottom_sheet_no_rate_lock)
            binding.rateLockStatus.show()
            addRateLockIndicator(loan, RateLockStatus.UNLOCKED)
        }
        else {
            if (loan.isRateLocked) {
                // When the expiration cannot be parsed the days text is not updated, but the lock
                // icon is still added.
                val expiration = parseDateOrNull(loan.rateLockExpiration)
                if(expiration != null) {
                    updateLockDays(expiration)
                }
                addRateLockIndicator(loan)
            } else {
                if (loan.rateInfo != null) {
                    // Without a confirmed lock, the rate info's lockStatus decides: PENDING and
                    // LOCKED show their icon and, when an expiration date exists, the days left,
                    // while anything else shows the open-lock icon.
                    when(loan.rateInfo?.lockStatus) {
                        RateLockStatus.PENDING -> {
                            addRateLockIndicator(loan, RateLockStatus.PENDING)

                            val expiration = loan.rateInfo?.expirationDate

                            expiration?.let {
                                updateLockDays(it, RateLockStatus.PENDING)
                            }
                        }
                        RateLockStatus.LOCKED -> {
                            addRateLockIndicator(loan)

                            val expiration = loan.rateInfo?.expirationDate

                            expiration?.let {
                                updateLockDays(it)
                            }
                        }
                        else -> {
                            addRateLockIndicator(loan, RateLockStatus.UNLOCKED)
                        }
                    }
                } else {
                    binding.rateLockStatus.text = resources.getString(R.string.loan_bottom_sheet_no_rate_lock)
                    binding.rateLockStatus.show()
                    addRateLockIndicator(loan, RateLockStatus.UNLOCKED)
                }
            }
        }

        // Loan status text

        val currentStatusText : String = loan.currentMilestone?.name ?: ""

        // A completed current milestone uses the completed status format; an incomplete or missing
        // one uses the plain format.
        val statusFormat = when (loan.currentMilestone?.isComplete) {
            true -> R.string.loan_status_format_completed

            else -> R.string.loan_status_format
        }

        // A blank milestone name hides both the status and the last-updated line, so lastUpdated
        // is shown only alongside a status.
        if (currentStatusText.isBlank()) {
            binding.loanStatus.hide()
            binding.loanLastUpdated.hide()
        } else {
            binding.loanStatus.show()
            binding.loanStatus.text = getContext()?.getString(statusFormat, currentStatusText)
            binding.loanLastUpdated.show()
            binding.loanLastUpdated.text = getContext()?.getString(R.string.loan_file_update_format, loan.lastUpdated)
        }

        binding.requestAccessMessage.text = cRes.getString("loan_info_access_message")
        binding.requestAccessButton.text = cRes.getString("loan_info_access_button")

        // The access texts are always set from the custom strings, but the message and button
        // appear only when the loan allows requesting access.
        if (loan.canRequestAccess) {
            binding.requestAccessMessage.show()
            binding.requestAccessButton.show()
            binding.requestAccessButton.setOnClickListener {
                onRequestAccessClick(loan, it)
            }
        } else {
            binding.requestAccessMessage.hide()
            binding.requestAccessButton.hide()
        }

    }

    /**
     * Partners see loan documents only when the custom string flag passes isTrue; every other user
     * always sees them.
     */
    private fun isMivoVioVisible() : Boolean {
        return if (userPermissions.isPartner()) {
            cRes.getString("are_loan_docs_visible_for_partner").isTrue()
        } else {
            true
        }
    }

    /* Set up the financial formats of the parent Loan file here */
    private lateinit var nf: NumberFormat
    /**
     * Percent format with exactly two decimals, applied by formatLoanField to any format other
     * than nf after dividing by 100.
     */
    private lateinit var pctf: NumberFormat

    /**
     * Both formats use Locale.US, so the currency symbol and separators do not follow the device
     * locale.
     */
    private fun initFormats() {
        nf = NumberFormat.getCurrencyInstance(Locale.US)
        nf.maximumFractionDigits = 2

        pctf = NumberFormat.getPercentInstance(Locale.US)
        pctf.minimumFractionDigits = 2
        pctf.maximumFractionDigits = 2
    }

    /**
     * Reformats the view's own text: it strips the symbols, parses a double and writes it back
     * through the currency format when format is the same object as nf, otherwise through the
     * percent format.
     */
    private fun TextView.formatLoanField(format: NumberFormat?) {
        var text = this.text.toString()

        // Blank text or a lone dot becomes "0", so such values show as "$0.00" instead of failing
        // to parse.
        if (text.trim { it <= ' ' } == "" || text == ".") { // avoid nfe from possible, altho rare, null data
            text = "0"
        }

        try {
            val viewDouble = java.lang.Double.valueOf(parseAmount(text))
            // An identity check, not equality; a different currency instance with the same
            // settings would take the percent branch, for example "12.5" would become "12.50%".
            if (format === nf) {
                this.text = format.format(viewDouble)
            } else {
                this.text = pctf.format(viewDouble / 100)
            }
        } catch (nfe: NumberFormatException) {
            // Text that still is not a number after stripping, such as "abc", shows the given
            // format applied to zero, for example "$0.00".
            this.text = format?.format(0.00)
            nfe.printStackTrace()
        }
    }

    /**
     * Removes every "$", "," and "%" and returns what is left, for example "$1,250.50" gives
     * "1250.50"; input that strips to nothing, such as "$", gives "0".
     */
    fun parseAmount(string: String) : String {
        var retStr = "0" // default frmt avoids null data

        try {
            // removing occurn of '$'
            var dpRegex = Regex("\\$")
            // The dollar sign is escaped because an unescaped $ in a regex would match the end of
            // input instead of the character.
            var stripped = dpRegex.replace(string, "")
            // removing occurn of ',' if any
            dpRegex = Regex(",")
            stripped = dpRegex.replace(stripped, "")
            // removing occurn of '%' if any
            dpRegex = Regex("%")
            stripped = dpRegex.replace(stripped, "")
            // keep the default for empty input
            if ("" != stripped) { retStr = stripped }
        } catch (ex: Exception) {}

        // The result is not checked to be numeric; callers that parse it must handle a
        // NumberFormatException.
        return retStr
    }

    /**
     * Opens the underwriting screen imported from the underwriting views package with a fixed
     * DESKTOP_UNDERWRITER type, the loan guid and whether DU can be requested.
     */
    private fun launchAusActivity(loanGuid: String, canRequestDu: Boolean) {
        val startAUSIntent = Intent(context, AUSActivity::class.java)
        startAUSIntent.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
        startAUSIntent.putExtra("LOAN_GUID", loanGuid)
        startAUSIntent.putExtra("CAN_REQUEST_DU", canRequestDu)

        startActivity(startAUSIntent)
    }

    /**
     * Sends the same three extras as launchAusActivity but opens the findings screen.
     */
    private fun launchAusFindingsActivity(loanGuid: String, canRequestDu: Boolean) {
        val startAUSIntent = Intent(context, AUSFindingsActivity::class.java)
        startAUSIntent.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
        startAUSIntent.putExtra("LOAN_GUID", loanGuid)
        startAUSIntent.putExtra("CAN_REQUEST_DU", canRequestDu)
        startActivity(startAUSIntent)
    }

    /**
     * Chooses what the pricing screen opens with: a confirmed lock sends its formatted expiration,
     * a LOCKED or PENDING rate info is passed whole for its details, and any other case sends the
     * loan id and borrower name to start new pricing.
     */
    private fun launchPricing(loan: Loan2, businessChannel: Int? = null) {
        val startOBIntent = Intent(activity, OBActivity::class.java)
        if (loan.isRateLocked) {
            startOBIntent.putExtra("already locked, show lock details", true)
            startOBIntent.putExtra("RATE_EXPIRATION_DATE", formatDateString(loan.rateLockExpiration))
        } else if (loan.rateInfo.isNotNull()) {
            // Rate info whose status is neither LOCKED nor PENDING is treated like a loan with no
            // rate info at all.
            if (loan.rateInfo?.lockStatus != RateLockStatus.LOCKED && loan.rateInfo?.lockStatus != RateLockStatus.PENDING) {
                startOBIntent.putExtra("abstract_loan_id", loan.loanId)
                startOBIntent.putExtra("RATE_LOCK_BORROWER_NAME", loan.borrowerName)
            } else {
                // Locked or pending rates open the existing lock details
                startOBIntent.putExtra("already locked, show lock details", true)
                startOBIntent.putExtra("OB_RATE_INFO", loan.rateInfo)
            }
        } else {
            startOBIntent.putExtra("abstract_loan_id", loan.loanId)
            startOBIntent.putExtra("RATE_LOCK_BORROWER_NAME", loan.borrowerName)
        }
        // The business channel is sent even when it is null, which happens whenever no branch
        // dialog was shown.
        startOBIntent.putExtra("BUSINESS_CHANNEL", businessChannel)
        startOBIntent.putExtra("force_new", true)
        startActivity(startOBIntent)
    }

    /**
     * The parameter holds a loan id, which becomes the only extra of the VOIE screen.
     */
    private fun launchVoie(loanId: Loan) {
        val intent = Intent(context, VOIEActivity::class.java)
        intent.putExtra("VOIE_LOAN_ID", loanId)
        startActivity(intent)
    }

    /**
     * Shows a cancellable dialog listing the channel names; choosing one dismisses the dialog and
     * passes the channel key, parsed as an Int, to onSelect.
     */
    private fun showBusinessChannelDialog(businessChannels: Map<String, String>, onSelect: (Int) -> Unit) {

        // The list view is inflated with no parent, so the dialog becomes its container through
        // setView.
        val alertDialogView = LayoutInflater.from(requireActivity().applicationContext).inflate(R.layout.ob_business_channels_list, null, false) as RecyclerView

        // The dialog is shown before the adapter is attached; the list then fills in within the
        // already visible dialog.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle("Select a Branch")
            .setNegativeButton(R.string.basic_cancel) { di, i ->
                onCancelBranch(di, i)
            }
            .setView(alertDialogView)
            .show()

        alertDialogView.layoutManager = LinearLayoutManager(requireContext())
        // The dialog value captured here is the one returned by show(), so the row click closes
        // this same dialog before calling onSelect.
        alertDialogView.adapter = BusinessChannelAdapter(requireContext()) {
            alertDialog.dismiss()

            onSelect(it)
        }.apply {
            submitList(businessChannels.entries.toList())
        }
    }

    /**
     * Fills the requested docs summary below its button; a null value shows an ellipsis rather
     * than an empty line.
     */
    private fun setSummaryName(name: String?) {
        binding.requestedDocsSummary.show()
        binding.requestedDocsSummary.text = name ?: getString(R.string.ellipsis)
    }

    private fun setServicerText(name: String?) {
        binding.servicerTasksSummary.show()
        binding.servicerTasksSummary.text = name ?: getString(R.string.ellipsis)
    }

    /**
     * A null, zero or negative count hides the servicer task badge instead of showing "0".
     */
    private fun updateTasksBadge(count: Int?) {
        if (count == null || count < 1) {
            binding.servicerTasksCount.hide()
            return
        }

        binding.servicerTasksCount.show()
        binding.servicerTasksCount.text = count.toString()
    }


    /**
     * Runs on the main thread after a successful access request and shows a toast only if an
     * activity is attached.
     */
    private fun showAccessRequested() {
        activity?.let { it.showShortToast(it.getString(R.string.loan_bottom_sheet_successfully_requested_access)) }
    }

    /**
     * Failures of the access request are printed and sent to the analytics tracker; the user sees
     * no message.
     */
    private fun onAccessError(throwable: Throwable) {
        throwable.printStackTrace()
        logUtils.recordError(throwable)
    }

    companion object {
        /**
         * Stores the loan and the summary flag in the arguments that refresh and onLoanLoaded read
         * back; with a null FragmentManager the sheet is returned without being shown.
         */
        fun newInstance(fm: FragmentManager?, loanID: Loan, showSummary: Boolean = true): LoanBottomSheet {
            return LoanBottomSheet().apply {
                Bundle().let {
                    it.putParcelable("abstract_loan_id", loanID)
                    it.putBoolean("SHOW_SUMMARY", showSummary)

                    arguments = it
                }

                // Shown under the tag "LoanBottomSheet".
                fm?.let { show(it, "LoanBottomSheet") }
            }
        }

        /** newInstance under the names that the contact page and the activity feed call. */
        fun show(fm: FragmentManager?, loanID: Loan) = newInstance(fm, loanID)

        fun showDialog(fm: FragmentManager?, loanID: Loan) = newInstance(fm, loanID)

        /**
         * Two channel entries match only when both key and value are equal, so changing a
         * channel's name counts as a different item, not as changed content of the same item.
         */
        val diffCallback: DiffUtil.ItemCallback<Map.Entry<String, String>> = object : DiffUtil.ItemCallback<Map.Entry<String, String>>() {
            override fun areItemsTheSame(oldItem: Map.Entry<String, String>, newItem: Map.Entry<String, String>): Boolean {
                return oldItem.key == newItem.key && oldItem.value == newItem.value
            }

            override fun areContentsTheSame(oldItem: Map.Entry<String, String>, newItem: Map.Entry<String, String>): Boolean {
                return oldItem.key == newItem.key && oldItem.value == newItem.value
            }
        }
    }

    /**
     * Lists the business channels; a click passes the channel's key as an Int.
     */
    class BusinessChannelAdapter(
        private val context: Context,
        private val callback: (Int) -> Unit
    ) : ListAdapter<Map.Entry<String, String>, RecyclerView.ViewHolder>(LoanBottomSheet.diffCallback) {

        /**
         * Each row shows the channel value through the standard text1 view of simple_list_item_1.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = getItem(position).value
            // The item is read again when clicked, and its key must be an integer string,
            // otherwise toInt throws.
            holder.itemView.setOnClickListener {
                callback(getItem(position).key.toInt())
            }
        }

        /**
         * Rows are inflated with no parent, so they do not take layout parameters from the
         * RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = View.inflate(context, android.R.layout.simple_list_item_1, null)
            return ChannelViewHolder(view)
        }

        class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    private fun onServicerText( name:String? ) {
        setServicerText( name )
    }

    private fun onPartnerTaskCount(value: Int?){
        updateTasksBadge(value)
    }

    /**
     * The close button only dismisses the sheet; no other state is changed.
     */
    private fun onCloseClick(){
        dismiss()
    }

    /**
     * Opens the loan screen with the contact user's guid, which may be null, and the loan guid.
     */
    private fun onLoanSummaryClick(loan: Loan2, button: View){
        val intent = Intent(activity, NewMyLoanActivity::class.java)
        intent.putExtra("AppUserGuid", loan.contact?.user?.guid)
        intent.putExtra("loanGuid", loan.loanId.guid)
        startActivity(intent)
    }

    /**
     * ALLOW_ORDER lets the reports screen know whether the loan can order credit; the view event
     * is logged after the screen is started.
     */
    private fun onCreditReportsClick(loan: Loan2, button : View ){
        val intent = Intent(activity, CreditReportsActivity::class.java)
        intent.putExtra("ALLOW_ORDER", loan.canOrderCredit)
        intent.putExtra("abstract_loan_id", loan.loanId)
        startActivity(intent)
        logUtils.logEvent("LOAN_view_credit_reports")
    }

    /**
     * Opens the same loan screen as the summary but asks it for the requested docs view with the
     * bottom navigation hidden.
     */
    private fun onMivoVioClick(loan: Loan2, button : View) {
        val intent = Intent(activity, NewMyLoanActivity::class.java)
        intent.putExtra("loanGuid", loan.loanId.guid)
        intent.putExtra("AppUserGuid", loan.contact?.user?.guid)
        intent.putExtra("requestedDocs", true)
        intent.putExtra("showBottomNav", false)
        startActivity(intent)
    }

    /**
     * Ends the loading state started in onLoanLoaded by showing the actions and hiding the
     * indicator, whatever the result.
     */
    private fun onDynamicLetters(loan: Loan2, letterDefinitions: List<*>?){
        binding.actionsContainer.show()
        binding.loadingIndicator.hide()
        when{
            // Null or empty definitions hide the letter container; any non-empty list produces a
            // single view-letters button, however many definitions it holds.
            letterDefinitions.isNullOrEmpty() ->{

                binding.dynamicLettersContainer.hide()
            } else ->{

                binding.dynamicLettersContainer.removeAllViews()

                binding.dynamicLettersContainer.show()

                // The container is cleared first so that repeated emissions do not stack several
                // letter buttons.
                val tragicLove = View.inflate(context, R.layout.view_dynamic_letter, null)

                tragicLove.findViewById<TextView>(R.id.view_dynamic_letter_tv).text = getString(R.string.loan_dynamic_letter_view_letters)

                tragicLove.setOnClickListener {
                    launchDynamicLetters(loan)
                }

                binding.dynamicLettersContainer.addView(tragicLove)
            }
        }
    }

    private fun launchDynamicLetters(loan: Loan2){

        // Builds a route made of the current environment name, then "/letters/loan/", then the
        // loan guid, and hands it to the web view screen as "route".
        val webRoute = "${envCache.currentEnvName}/letters/loan/${loan.loanId.guid}"

        startActivity(Intent(context, DynamicLetterWebViewActivity::class.java).apply {
            putExtra("route",webRoute)
        })
    }

    /**
     * With no loan contact the click does nothing and the sheet stays open; otherwise the contact
     * sheet is shown and this sheet dismissed.
     */
    private fun onContactClick(loan:Loan2, button: View){
        loan.contact?.let {
            ContactBottomSheet.newInstanceForUser(it.user)
                .show(requireActivity().supportFragmentManager, "ContactBottomSheet")
            dismiss()
        }
    }

    /**
     * Opens the loan's contact sheet with false as the second argument, while the co-borrower
     * click passes true; both pass 0 and dismiss this sheet.
     */
    private fun onContactLoanClick(loan:Loan2, button: View){
        ContactBottomSheet.newInstanceForLoan(loan.loanId, false, 0)
            .show(requireActivity().supportFragmentManager, "ContactBottomSheet")
        dismiss()
    }

    private fun onCoBorrowerClick(loan:Loan2, button: View){
        ContactBottomSheet.newInstanceForLoan(loan.loanId, true, 0)
            .show(requireActivity().supportFragmentManager, "ContactBottomSheet")
        dismiss()
    }

    /**
     * Replaces this sheet with the additional borrowers sheet for the same loan id.
     */
    private fun onAdditionalBorrowersClick(loan:Loan2, button: View){
        AdditionalBorrowersBottomSheet.newInstance(loan.loanId)
            .show(requireActivity().supportFragmentManager, "AdditionalBorrowersBottomSheet")
        dismiss()
    }

    /**
     * Only the loan guid is passed to the related contacts screen.
     */
    private fun onRelatedContactsClick(loan:Loan2, button: View){
        val intent = Intent(requireContext(), RelatedContactsMainActivity::class.java)
        intent.putExtra("LOAN_GUID", loan.loanId.guid)
        startActivity(intent)
    }

    /**
     * The V2 credit screen takes the loan id under its own key, CREDIT_LOAN_ID, not
     * "abstract_loan_id".
     */
    private fun onCreditOrderClick(loan: Loan2, button : View){
        val intent = Intent(activity, CreditActivityV2::class.java)
        intent.putExtra("CREDIT_LOAN_ID", loan.loanId)
        startActivity(intent)
    }

    /**
     * Logs one event before starting the credit order screen and another after it.
     */
    private fun onCreditOrderNewClick(loan: Loan2, button : View) {
        logUtils.logEvent("CREDIT_order_from_loan")
        val intent = Intent(activity, CreditOrderActivity::class.java)
        intent.putExtra("abstract_loan_id", loan.loanId)
        startActivity(intent)
        logUtils.logEvent("LOAN_order_credit_report")
    }

    /**
     * Opens the requested docs screen for this loan filtered with FOR_CURRENT_USER_PARAM set to
     * true.
     */
    private fun onServicerTasksClick(loan: Loan2, button : View){
        val intent = Intent(activity, RequestedDocsActivity::class.java)
        intent.putExtra("abstract_loan_id", loan.loanId)
        intent.putExtra("FOR_CURRENT_USER_PARAM", true)
        startActivity(intent)
    }

    private fun onVoieClick(loan: Loan2, button : View){
        launchVoie(loan.loanId)
    }

    /**
     * Hands the review to reviewVoa from the base sheet, keyed only by the loan id.
     */
    private fun onVoaReviewClick(loan: Loan2, button : View){
        reviewVoa(RefreshPair(loanId = loan.loanId))
    }

    /**
     * Opens the VOA viewer for a new order with review turned off.
     */
    private fun onVoaOrderClick(loan: Loan2, button : View){
        val intent = Intent(activity, VOAViewerActivity::class.java)
        intent.putExtra("ALLOW_VOA_REVIEW", false)
        intent.putExtra("VOA_REFRESH_PAIR", RefreshPair(loanId = loan.loanId))
        startActivity(intent)
    }

    /**
     * Opens the VOA viewer with review allowed and waits for its result under VOA_REVIEW_REQUEST.
     */
    private fun onVoaPendingClick(loan: Loan2, button : View){
        val intent = Intent(activity, VOAViewerActivity::class.java)
        intent.putExtra("ALLOW_VOA_REVIEW", true)
        intent.putExtra("VOA_REFRESH_PAIR", RefreshPair(loanId = loan.loanId))
        startActivityForResult(intent, VOA_REVIEW_REQUEST)
    }

    private fun onVoaRefreshClick(loan: Loan2, button : View){
        refreshVoa(RefreshPair(loanId = loan.loanId))
    }

    private fun onAusClick(loan: Loan2, button : View){
        // This opens the AUSActivity from the aus controllers package, which is a different class
        // from the one launchAusActivity starts.
        val intent = Intent(activity, com.ralmetia.aus.controllers.AUSActivity::class.java)
        intent.putExtra("AUS_LOAN_ID", loan.loanId)
        startActivity(intent)
    }

    private fun onDuClick(loan: Loan2, button : View){
        launchAusActivity(loan.loanId.guid, loan.canRequestDu)
    }

    /**
     * Logs the attempt before opening the findings screen.
     */
    private fun onFindingsClick(loan: Loan2, button : View){
        logUtils.logEvent("AUS_attempt_view_du_findings_report")
        launchAusFindingsActivity(loan.loanId.guid, loan.canRequestDu)
    }

    /**
     * The appraisals event is logged after the screen starts.
     */
    private fun onAppraisalsClick(loan: Loan2, button : View) {
        val intent = Intent(activity, AppraisalsActivity::class.java)
        intent.putExtra("abstract_loan_id", loan.loanId)
        startActivity(intent)
        logUtils.logEvent("LOAN_appraisals")
    }

    private fun onPricingClick(loan: Loan2, button : View) {
        // Without rate locking, the pricing screen is opened with just the loan id and force_new,
        // skipping both the branch choice and the lock details.
        if (userPermissions.hasPermission("rate_locking_enabled")) {
            // The stored JSON object becomes a map whose values are turned into strings; a missing
            // entry leaves the map null.
            val businessChannels = sessionStorage.getString("ob_business_channels")
                ?.let { JSONObject(it).toMap() }
                ?.mapValues { it.value.toString() }

            // More than one channel lets the user pick a branch first
            if (businessChannels != null && businessChannels.size > 1) {
                // More than one channel asks the user to pick; zero or one channel, or no stored
                // channels, goes straight to pricing with no channel.
                showBusinessChannelDialog(businessChannels) {
                    launchPricing(loan, it)
                }
            } else {
                launchPricing(loan)
            }
        } else {
            val intent = Intent(activity, OBActivity::class.java)
            intent.putExtra("force_new", true)
            intent.putExtra("abstract_loan_id", loan.loanId)
            startActivity(intent)
        }
        // Logged on every click, even when the branch dialog is then cancelled.
        logUtils.logEvent("LOAN_ob_pricing")
    }

    /**
     * The letter type "prequal" matches the term used for this button's text.
     */
    private fun onPrequalClick(loan: Loan2, button : View) {
        val intent = Intent(activity, LetterGenerationMainActivity::class.java)
        intent.putExtra("letter_type", "prequal")
        intent.putExtra("abstract_loan_id", loan.loanId)
        startActivity(intent)
        logUtils.logEvent("LOAN_generate_prequal_letter")
    }

    /**
     * Same flow as the prequal letter, with the type "pre_approval" and its own analytics event.
     */
    private fun onPreApprovalClick(loan: Loan2, button : View) {
        val intent = Intent(activity, LetterGenerationMainActivity::class.java)
        intent.putExtra("letter_type", "pre_approval")
        intent.putExtra("abstract_loan_id", loan.loanId)
        startActivity(intent)
        logUtils.logEvent("LOAN_generate_preapproval_letter")
    }

    /**
     * The parameter holds the loan application id; the application sheet opens only if an activity
     * is attached, but this sheet is dismissed either way.
     */
    private fun onLoanAppClick( loanAppId: Loan, button : View ){
        LoanAppBottomSheet.show(activity?.supportFragmentManager, loanAppId)
        dismiss()
    }


    private fun onRequestAccessClick(loan: Loan2, button : View) {
        // The subscription is registered through addDisposable, and results are delivered on the
        // main thread so the success toast can touch the UI.
        addDisposable(
            snServiceProvider.service.requestLoanAccess(loan.loanId.guid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showAccessRequested, ::onAccessError)
        )
    }

    /**
     * Cancelling the branch dialog only closes it; pricing is not opened.
     */
    private fun onCancelBranch(alertDialog: DialogInterface, unneededMunge: Int){
        alertDialog.dismiss()
    }


}
