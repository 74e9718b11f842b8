/*
 * Hosts a navigation-graph pricing and rate-lock flow. All screen data goes through one of two
 * view models, chosen once in onCreate from the stored pricing vendor: OBViewModel for
 * OPTIMAL_BLUE and PricingViewModel otherwise. Fragments call the public methods to search, submit
 * forms, pick a rate and navigate, and they read state through the vendor-switched LiveData
 * properties. startPricingProgress adds a temporary event observer that lives as long as its
 * progress dialog, while observeEvents keeps a permanent observer for errors and prompts.
 * abstractLoanId is shared state: once a search clears it, the rate-lock, scenario and compliance
 * calls no longer reach the loan.
 */
package com.ralmetia.pricing.controllers

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.loans.client.app.R
import app.customform.LoanForm
import app.binding.ObActivityBinding
import dialogs.LoadingDialog
import app.drawing.isAppFlagOn
import app.drawing.isTruthy
import app.drawing.showNotConnectedDialog
import app.drawing.topFragment
import app.di.ScreenVisitor
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import app.converter.toList
import kotlinx.coroutines.Job
import app.loan.Loan
import app.loan.Loan2
import org.json.JSONArray
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.loan.AbstractLoan
import mortgage.quote.FeeList
import mortgage.quote.PricingEngine
import mortgage.quote.IneligibleSearch
import mortgage.quote.ProductOffer
import mortgage.quote.Quote
import mortgage.quote.Scenario
import mortgage.quote.QuoteProductScenario as ScenarioDetails
import app.loan2.LoanLetterRepository
import pricing.controllers.OBViewModel
import viewmodels.PricingEvent
import pricing.controllers.PricingViewModel

class OBActivity : SNAppCompatActivity() {

    companion object {
        /**
         * Destinations that show the Up arrow; the destination listener in onCreate checks each
         * new destination against this list.
         */
        val actionBarDestinationIds = listOf(
            R.id.OBExtraFieldsFragment,
            R.id.OBQuoteFragment,
            R.id.OBIneligibleProductsFragment,
            R.id.OBScenarioFragment,
            R.id.OBRateLockRequestFragment,
            R.id.OBRateDetailsFragment
        )

        /**
         * Destinations where back is honoured. These three allow back without an Up arrow, and
         * every action-bar destination is appended. For example, OBPendingFragment allows back but
         * shows no Up arrow, and a destination missing from both lists drops back presses.
         */
        val backDestinationIds = listOf(
            R.id.OBPendingFragment,
            R.id.OBSearchFragment,
            R.id.OBComplianceQuestionsFragment
        ) + actionBarDestinationIds
    }

    private lateinit var binding: ObActivityBinding

    /**
     * onCreate reads the pricing vendor from this, so it must be injected through initData by
     * then.
     */
    lateinit var prefs: AppPrefs
        @Inject set
    /**
     * Used only by getLoanObservable to load the loan for abstractLoanId.
     */
    lateinit var loanUtils: LoanLetterRepository
        @Inject set

    private lateinit var navController: NavController

    /**
     * Only one progress dialog is tracked at a time. showProgressDialog closes the previous one
     * before replacing it, and startPricingProgress hangs its observer cleanup on this dialog's
     * listeners.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Holds the dialog from ensureNetworkAvailable so that a repeated check replaces it instead of
     * stacking a second one.
     */
    private var errorDialog: Dialog? = null

    private val loanViewModel: OBViewModel by viewModels()
    private val pricingViewModel: PricingViewModel by viewModels()
    /**
     * Set once in onCreate and read by every vendor switch below. Calling isOptimalBlue or the
     * LiveData properties before it is assigned throws, because the field is lateinit.
     */
    private lateinit var pricingVendor: PricingEngine

    /**
     * The loan this activity works on. It is null when no loan was passed or after a search
     * cleared it; then isRateLockAvailable is false, submitScenario starts a new search and
     * submitCustomForm does nothing.
     */
    private var abstractLoanId: Loan? = null
    private var borrowerName: String? = null
    /**
     * Null when the BUSINESS_CHANNEL extra is absent, because -1 is read as not given.
     */
    private var businessChannel: Int? = null
    /**
     * Written by the destination listener and read by onBackPressed.
     */
    private var backNavigationEnabled = true

    /**
     * Starts as a plain Job so that startRequest can cancel it even when no rate-lock search was
     * started.
     */
    private var rateLockJob: Job = Job()

    val progressLiveData: LiveData<Float> get() = loanViewModel.doFakeProgress()
    /**
     * These getters are evaluated again on each access and pick the view model by vendor, so
     * callers always get the source that matches pricingVendor.
     */
    fun getEventLiveData(): LiveData<PricingEvent> =
        if (isOptimalBlue()) loanViewModel.state else pricingViewModel.messages
    val scenarioLiveData: LiveData<ScenarioDetails> get() =
        if (isOptimalBlue()) loanViewModel.getLockedRate() else pricingViewModel.selection
    val rateLockLiveData: LiveData<LoanForm> get() =
        if (isOptimalBlue()) loanViewModel.form else pricingViewModel.customForm
    val quoteLiveData: LiveData<Quote> get() =
        if (isOptimalBlue()) loanViewModel.quote else pricingViewModel.pricingData

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // valueOf throws if the stored name matches no PricingEngine constant, and a missing
        // preference throws the explicit Exception, so the activity cannot start without a valid
        // vendor.
        pricingVendor =
            PricingEngine.valueOf(
                prefs.getString(StringPref.PRICING_VENDOR)
                ?: throw Exception("Error parsing pricing vendor")
            )

        showProgressDialog()

        abstractLoanId = intent.extras?.get("abstract_loan_id") as? Loan
        borrowerName = intent.extras?.getString("RATE_LOCK_BORROWER_NAME")
        // getIntExtra returns -1 when the extra is absent and takeIf turns that into null, so a
        // passed value of -1 also becomes null.
        businessChannel = intent.getIntExtra("BUSINESS_CHANNEL", -1).takeIf { it != -1 }

        binding = ObActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Use findNavController() to get the NavController
        val navHostFragmentId = R.id.ob_fragment_container
        navController = findNavController(navHostFragmentId)

        setSupportActionBar(binding.toolbar.toolbar)
        setupActionBarWithNavController(navController)

        // Label the quote destination with the selected pricing vendor.
        val navGraph = navController.graph
        // findNode returns null when the graph has no quote destination, and the throw makes that
        // a startup failure rather than a missing label.
        val quoteDestination = navGraph.findNode(R.id.OBQuoteFragment)
            ?: throw IllegalArgumentException("No destination for ${R.id.OBQuoteFragment} was found in $navGraph")

        quoteDestination.label = getString(R.string.pricing_vendor_label, pricingVendor.text)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            invalidateOptionsMenu()
            // Example: entering OBQuoteFragment shows Up and allows back, while entering
            // OBSearchFragment hides Up but still allows back.
            supportActionBar?.setDisplayHomeAsUpEnabled(actionBarDestinationIds.contains(destination.id))
            setBackNavigationEnabled(backDestinationIds.contains(destination.id))
        }

        // There are three start paths: show an existing lock; run a rate-lock product search for
        // an OPTIMAL_BLUE loan when rate locking is enabled; or open the search, which clears
        // abstractLoanId.
        if (intent.extras?.getBoolean("already locked, show lock details").isTruthy()) {
            navigateToRateDetails()
        } else {
            if (isOptimalBlue() && abstractLoanId != null && featureFlags().isEnabled("rate_locking_enabled")) {
                startRateLock()
            } else {
                startSearch(false)
            }
        }

        // The permanent prompt and error observer is registered after the first request has
        // started and uses the LiveData that matches the vendor.
        observeEvents()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // On the extra-fields screen the activity returns false for every item, Up included, so it
        // consumes none of them itself.
        return if (currentFragment() is OBExtraFieldsFragment) {
            false
        } else if (item.itemId == android.R.id.home) {
            // Up goes through onBackPressed, so it obeys backNavigationEnabled in the same way as
            // the back key.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun isRateLockAvailable(): Boolean {
        val hasLoanId = abstractLoanId != null
        val isRateLockingEnabled = featureFlags().isEnabled("rate_locking_enabled")
        // A missing offer counts as available. Example: with a loan set, the flag on and no offer
        // yet, the result is true; an offer with isAvailable false gives false.
        val canRequestLock = getRateLockStatus()?.isAvailable ?: true
        return hasLoanId && isRateLockingEnabled && canRequestLock
    }

    private fun startRateLock() {
        // Does nothing without a loan. The returned Job is kept so that startRequest can cancel
        // it.
        val loanId = abstractLoanId ?: return
        rateLockJob = loanViewModel.productSearch(loanId.guid, businessChannel = businessChannel)
    }

    fun navigateToPendingRateLock() {
        // Without a loan there is no navigation and no lock request.
        val loanId = abstractLoanId ?: return
        val args = bundleOf("IS_RATE_LOCK" to true)
        navController?.navigate(R.id.OBPendingFragment, args)

        // Navigation happens first, and the rate lock for this loan is requested
        // afterwards.
        loanViewModel.lockRate(loanId.guid)
    }

    fun closeActivity() {
        finish()
    }

    fun finishActivity() {
        finish()
    }

    private fun currentFragment(): Fragment? {
        return supportFragmentManager.topFragment()
    }

    fun setBackNavigationEnabled(isEnabled: Boolean) {
        this.backNavigationEnabled = isEnabled
    }

    override fun onBackPressed() {
        // When disabled, the press is dropped entirely, so goBack and the Up button also do
        // nothing.
        if (backNavigationEnabled) super.onBackPressed()
    }

    fun updateSearchQuery(cs: CharSequence) {
        // Filtering always goes to OBViewModel, whatever the vendor.
        loanViewModel.filterQuote(cs.toString())
    }

    fun goBack() {
        onBackPressed()
    }

    fun getStatusInfo(): LiveData<LoanForm?> = loanViewModel.searchForm

    fun isOptimalBlue(): Boolean {
        return pricingVendor == PricingEngine.OPTIMAL_BLUE
    }

    fun isPushUpdatesEnabled() = featureFlags().isEnabled("push_updates_to_los_enabled")

    fun ensureNetworkAvailable(): Boolean {
        // When isAppFlagOn is false, the old error dialog is closed first so only one
        // not-connected dialog shows, and the caller gets false so it can stop its action.
        if (!isAppFlagOn(this)) {
            LoadingDialog.dismiss(errorDialog)
            errorDialog = showNotConnectedDialog(this)
            return false
        }

        return true
    }

    private fun observeEvents() {
        // Stays registered for the activity's lifetime, next to any temporary observer from
        // startPricingProgress; both receive the same events.
        getEventLiveData().observe(this) { event ->
            handleStateEvent(event)
        }
    }

    private fun handleStateEvent(event: PricingEvent) {
        // Only failure and prompt events are handled here. Navigation events are left to the
        // per-request handlers passed to startPricingProgress.
        when (event) {
            is PricingEvent.ActionError -> showCompletionError(event)

            is PricingEvent.Prompt -> showDialogWithActions(event.title, event.message)

            is PricingEvent.Error -> showErrorMessage(event.message)

            else -> Unit
        }
    }

    private fun showDialogWithActions(title: String, message: String) {
        dismissDialogs()
        val dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ob_view_scenarios_only)) { _, _ ->
                startRequest(true)
                // startRequest runs first, while abstractLoanId is still set. startSearch then
                // opens the search screen and clears abstractLoanId, because forceSearch is false.
                startSearch(false)
            }
            .setNegativeButton(R.string.basic_cancel) { _, _ ->
                finish()
            }
            .setOnCancelListener {
                // Cancelling the prompt with back or an outside touch ends the activity, just as
                // the cancel button does.
                finish()
            }
            .create()

        dialog.show()
    }

    private fun showErrorMessage(message: String) {
        dismissDialogs()
        // OK only closes the message and keeps the current screen; cancel ends the activity.
        val dialog = AlertDialog.Builder(this).setTitle(R.string.err)
            .setMessage(message)
            .setPositiveButton(getString(R.string.basic_ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .setNegativeButton(R.string.basic_cancel) { _, _ ->
                finish()
            }.create()

        dialog.show()
    }

    private fun showCompletionError(event: PricingEvent.ActionError) {
        dismissDialogs()
        // A missing title or message falls back to generic strings. The retry button only closes
        // the dialog and starts no request itself.
        val dialog = AlertDialog.Builder(this)
            .setTitle(event.title ?: getString(R.string.err))
            .setMessage(event.message ?: getString(R.string.error_completing_request))
            .setPositiveButton(getString(R.string.ob_view_scenarios_only)) { _, _ ->
                startRequest(true)
                startSearch(false)
            }
            .setNegativeButton(R.string.retry) { dialog, _ ->
                dialog.dismiss()
            }.create()

        dialog.show()
    }

    /**
     * The per-request handler for requestPricingByChannel. The progress dialog is dismissed for
     * any event, handled or not, so the first event after the request ends the wait.
     */
    private fun handlePricingStateEvent(event: PricingEvent) {
        when (event) {
            is PricingEvent.Compliance -> navigateToScenarioCompliance()

            is PricingEvent.ToRequest -> navigateToScenarioRequest()

            else -> Unit
        }

        progressDialog?.dismiss()
    }

    fun startSearch(forceSearch: Boolean = false) {
        if (isOptimalBlue()) {
            startRateLockSearch(forceSearch)
        } else {
            startLoanSearch(forceSearch)
        }
    }

    private fun startRateLockSearch(forceSearch: Boolean) {
        // Editing from search needs both a forced search and the push-updates flag. Example:
        // startSearch(false) gives false whatever the flag says.
        val isEditAvailable = forceSearch && featureFlags().isEnabled("push_updates_to_los_enabled")

        showProgressDialog()
        val pricingJob = loanViewModel.fetchSearchForm(true, abstractLoanId)
        // Cancelling the progress dialog cancels the form fetch; navigation goes ahead without
        // waiting for the fetch.
        progressDialog?.setOnCancelListener { pricingJob.cancel() }
        val bundle = bundleOf("CAN_EDIT_FROM_SEARCH" to isEditAvailable)
        navController?.navigate(R.id.OBSearchFragment, bundle)

        // Unless editing was allowed, the loan is dropped for the rest of this activity.
        if (!isEditAvailable) abstractLoanId = null
    }

    private fun startLoanSearch(forceSearch: Boolean) {
        showProgressDialog()
        // The loan guid is read before abstractLoanId is cleared below, so this one request still
        // uses it.
        val pricingJob = pricingViewModel.getPricingForm(loanGuid = abstractLoanId?.guid)
        progressDialog?.setOnCancelListener { pricingJob.cancel() }
        val bundle = bundleOf("CAN_EDIT_FROM_SEARCH" to false)
        navController?.navigate(R.id.OBSearchFragment, bundle)

        // Unlike the OPTIMAL_BLUE path, the loan is always dropped here.
        abstractLoanId = null
    }

    // The logic for creating an observable for a specific scenario's products.
    fun createQuoteObservable(quote: Quote, scenario: Scenario): Single<FeeList> {
        // OPTIMAL_BLUE filters the given quote by the scenario's product id; other vendors price
        // from the scenario alone.
        return if (isOptimalBlue()) {
            loanViewModel.filterIneligibleSearch(quote, scenario.productId)
        } else {
            pricingViewModel.pricingFromScenario(scenario)
        }
    }

    // The logic for creating an observable to search for new products/rates.
    fun getScenarioStream(): Single<IneligibleSearch> {
        return if (isOptimalBlue()) {
            loanViewModel.getOrderedForm()
        } else {
            pricingViewModel.currentPricing()
        }
    }

    fun getCustomFormFragment(): AbstractCustomFormFragment? {
        return currentFragment() as? AbstractCustomFormFragment
    }

    fun submitForm(form: LoanForm) {
        if (isOptimalBlue()) {
            startPricingProgress(pricingSource = loanViewModel.submitQuoteForm(form),
                onPricingEvent = { handleQuoteStateChangeEvent(it) })
        } else {
            // A missing products value, or one that is not a JSONArray, counts as an empty list.
            val products = (form.values.opt("products") as? JSONArray)?.toList() ?: emptyList()

            // The limit applies only to MORTECH. Example: 0 or 11 products show the error and
            // start no request, while 3 products go ahead. Other vendors proceed with any count.
            if (products.isEmpty() || products.size > 10) {
                if (pricingVendor == PricingEngine.MORTECH) {
                    return showErrorMessage("Select 10 or less products only")
                }
            }

            startPricingProgress(pricingSource = pricingViewModel.productSearch(form),
                onPricingEvent = { handleQuoteStateChangeEvent(it) })
        }
    }

    fun submitScenario(form: LoanForm) {
        // With a loan, the form is sent as a product search for it; without one, a fresh search
        // starts instead.
        abstractLoanId?.let { id ->
            startPricingProgress(pricingSource = loanViewModel.productSearch(
                id.guid,
                false,
                form.toPayload().toString(),
                businessChannel
            ),
                onPricingEvent = { handleQuoteStateChangeEvent(it) })
        } ?: startSearch(false)
    }

    fun submitCustomForm(customForm: LoanForm) {
        // Without a loan nothing is submitted and no progress dialog appears.
        val loanId = abstractLoanId?.guid ?: return

        startPricingProgress(
            pricingSource = loanViewModel.submitComplianceQuestions(
                customForm.toPayload().toString(),
                loanId,
                businessChannel
            ),
            onPricingEvent = { handleComplianceEvent(it) }
        )
    }

    fun navigateToQuoteFromSearch() {
        // Closes the progress dialog before leaving the search screen.
        cancelPricingJob()
        navController?.navigate(R.id.ob_initial_search_to_quote)
    }

    private fun handleQuoteStateChangeEvent(event: PricingEvent) {
        when (event) {
            is PricingEvent.Refresh -> navigateToQuote()
            else -> Unit
        }
    }

    private fun handleComplianceEvent(event: PricingEvent) {
        when (event) {
            is PricingEvent.ComplianceSubmitted -> navigateToComplianceRequest()
            else -> Unit
        }

        progressDialog?.dismiss()
    }

    fun handleRateLockError(errorEvent: PricingEvent.RateLockResult?) {
        when (errorEvent) {
            is PricingEvent.RateLockFail, is PricingEvent.RateLockCancel -> {
                // Fail or cancel retries pricing with the last rate-lock form; with no form there
                // is nothing to retry, so the activity ends. Any other result, null included, also
                // ends it.
                val form = loanViewModel.form.value
                if (form != null) {
                    // submitForm replaces this labelled dialog with the one that
                    // startPricingProgress shows.
                    showProgressDialog(
                        getString(
                            R.string.progress_pricing,
                            pricingVendor.text
                        )
                    )
                    submitForm(form)
                } else {
                    finish()
                }
            }

            else -> finish()
        }
    }

    /**
     * The default comes from the force_new extra and is false when that extra is absent.
     */
    fun startRequest(navigateToScenario: Boolean = intent.getBooleanExtra("force_new", false)) {
        // Stops any rate-lock product search started in onCreate before fetching the search form.
        rateLockJob.cancel()
        showProgressDialog()
        hideKeyboard()
        val pricingJob = loanViewModel.fetchSearchForm(navigateToScenario, abstractLoanId)
        progressDialog?.setOnCancelListener { pricingJob.cancel() }
    }

    fun requestPricingByChannel() {
        val pricingJob = loanViewModel.getComplianceQuestions(businessChannel)
        startPricingProgress(
            pricingSource = pricingJob,
            onPricingEvent = { handlePricingStateEvent(it) }
        )
    }

    fun resetPricing() {
        // Delegates to OBViewModel only, whatever the vendor.
        loanViewModel.cancelProgress()
    }

    fun cancelPricingJob() {
        // Only closes the progress dialog through LoadingDialog; it cancels no Job itself.
        LoadingDialog.dismiss(progressDialog)
    }

    fun navigateToScenario(quoteIndex: Int, productIndex: Int) {
        if (isOptimalBlue()) {
            // The selection is stored in the view model before navigating, so the scenario screen
            // can read it through scenarioLiveData.
            loanViewModel.selectRate(quoteIndex, productIndex)
        } else {
            pricingViewModel.selectVariant(quoteIndex, productIndex)
        }

        navController?.navigate(R.id.ob_quote_to_scenario)
    }

    fun navigateToExtraInfo(fromSearch: Boolean) {
        // Shows progress but starts no request here; the dialog stays open until something else
        // closes it.
        showProgressDialog()

        val bundle = bundleOf(
            "MISSING_LOS_FIELDS" to fromSearch,
            "UPDATE_LOS_FIELDS_ENABLED" to featureFlags().isEnabled("push_updates_to_los_enabled")
        )

        navController?.navigate(R.id.ob_initial_search_to_extra_info, bundle)
    }

    fun navigateToPendingSuccess() {
        // Both flags are true, so the success screen opens with the pending status.
        navController?.navigate(R.id.ob_pending_to_success, bundleOf("RATE_LOCK_SUCCESS" to true, "RATE_LOCK_PENDING" to true))
    }

    fun dismissDialogs() {
        LoadingDialog.dismiss(progressDialog)
        LoadingDialog.dismiss(errorDialog)
    }

    fun navigateToRateLockResult(error: PricingEvent.RateLockResult) {
        val bundle =
            bundleOf("RATE_LOCK_SUCCESS" to false, "RATE_LOCK_ERROR" to error)
        navController?.navigate(R.id.OBRateLockResultFragment, bundle)
    }

    fun navigateToRateLockSuccess(status: PricingEvent.RateLockSuccess) {
        val bundle = bundleOf("RATE_LOCK_SUCCESS" to true, "RATE_LOCK_PERIOD" to status.period)
        navController?.navigate(R.id.ob_pending_to_success, bundle)
    }

    fun navigateToIneligibleProducts() {
        navController?.navigate(R.id.ob_quote_to_ineligible)
    }

    fun getLoanLiveDataForm(): LiveData<LoanForm?> = loanViewModel.compliance

    fun getRateLockStatus(): ProductOffer? {
        // Reads the current offer from the view model picked by the vendor; isRateLockAvailable
        // treats null as available.
        return if (isOptimalBlue()) loanViewModel.productOffer else pricingViewModel.getSelectedPrice()
    }

    fun getLoanObservable(): Maybe<Loan2> {
        // abstractLoanId may already be null after a search and is passed on as it is.
        return loanUtils.loadLoan(abstractLoanId, true)
    }

    private fun navigateToQuote() {
        cancelPricingJob()
        // Reached when a submitted form reports Refresh; it closes progress before leaving.
        navController?.navigate(R.id.OBQuoteFragment)
    }

    // Navigates from Scenario view to Compliance view
    private fun navigateToScenarioCompliance() {
        navController?.navigate(R.id.ob_scenario_to_compliance)
    }

    // Navigates from Scenario view to Request view
    private fun navigateToScenarioRequest() {
        navController?.navigate(R.id.ob_scenario_to_request, bundleOf("RATE_LOCK_BORROWER_NAME" to borrowerName))
    }

    private fun navigateToRateDetails() {
        cancelPricingJob()
        // Popping first makes the details screen replace the current destination instead of
        // sitting on top of it, so back does not return there.
        navController?.popBackStack()
        navController?.navigate(R.id.OBRateDetailsFragment)
    }

    private fun navigateToComplianceRequest() {
        navController?.navigate(R.id.ob_compliance_to_request, bundleOf("RATE_LOCK_BORROWER_NAME" to borrowerName))
    }

    /**
     * Shows a progress dialog, then listens for events from the vendor's LiveData only until that
     * dialog closes.
     */
    private fun startPricingProgress(
        onPricingEvent: Observer<PricingEvent>,
        pricingSource: Job,
        label: String? = getString(R.string.progress_pricing, pricingVendor.text)
    ) {
        showProgressDialog(label)
        hideKeyboard()

        // The current value handed over while observing is an earlier event and is skipped.
        var replaying = true
        val observer = Observer<PricingEvent> { event ->
            if (!replaying) onPricingEvent.onChanged(event)
        }
        // When the activity is at least started, LiveData hands its current value to a new
        // observer during observe(), while replaying is still true. So only later events reach
        // onPricingEvent.
        getEventLiveData().observe(this, observer)
        replaying = false

        // Any dismissal of this dialog unregisters the observer, so a later dismissal by a handler
        // stops further callbacks.
        progressDialog?.setOnDismissListener { dialogInterface ->
            onProgressDismissed(observer, dialogInterface)
        }

        // A user cancel also cancels pricingSource, while a plain dismissal leaves the Job
        // running.
        progressDialog?.setOnCancelListener { dialogInterface ->
            onProgressCancelled(observer, pricingSource, dialogInterface)
        }
    }

    private fun onProgressDismissed(observer: Observer<PricingEvent>, dialogInterface: DialogInterface) {
        getEventLiveData().removeObserver(observer)
    }

    private fun onProgressCancelled(observer: Observer<PricingEvent>, pricingJob: Job, dialogInterface: DialogInterface) {
        getEventLiveData().removeObserver(observer)
        pricingJob.cancel()
    }

    private fun showProgressDialog(label: String? = null) {
        // Closes the previous progress dialog first, so only one is tracked and shown.
        LoadingDialog.dismiss(progressDialog)

        // A null or empty label uses the default dialog text.
        progressDialog = if (label.isNullOrEmpty()) {
            LoadingDialog.show(this)
        } else {
            LoadingDialog.show(this, label)
        }
    }
}
