/*
 * Shows a Compose progress screen while pricing runs, then routes to the next screen from the
 * activity's status events. Progress values from the activity are copied into a local LiveData
 * that the composable observes. Each status event sets progress to 100 and resets pricing. Success
 * statuses first wait for the loan observable, and other statuses schedule navigation at once.
 * Every navigation goes through scheduleStatusDispatch, one second later, on a main-looper handler
 * whose pending posts are dropped in onDestroyView.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import com.ralmetia.loans.client.AppResources.R
import app.customform.LoanForm
import app.drawing.showLongToast
import app.loan.Loan2 as Loan
import pricing.controllers.OBPendingScreen
import viewmodels.PricingEvent as QuoteState

class OBPendingFragment : AbstractOBFragment() {

    /**
     * Read from the IS_RATE_LOCK argument in onCreateView; it chooses the menu, the label, whether
     * skip is hidden and what the screen's button does.
     */
    private var rateLock = false

    /**
     * One handler is shared by every scheduled dispatch, so a single call in onDestroyView clears
     * them all; the main looper keeps navigation on the UI thread.
     */
    private val dispatchHandler = Handler(Looper.getMainLooper())

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // rateLock is already set here, because onCreateView runs before onViewCreated calls
        // setHasOptionsMenu. In rate-lock mode no exit item is added.
        if (!rateLock) {
            inflater.inflate(R.menu.ob_initial_search_menu, menu)
            menu.findItem(R.id.exit_initial_search)?.actionView?.setOnClickListener(this::onExitClick)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rateLock = arguments?.getBoolean("IS_RATE_LOCK") == true
        val mutableActionText = mutableStateOf(getString(R.string.ob_initial_product_search_message))
        val progressLD = MutableLiveData(0f)
        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again on each onCreateView.
        obActivity().progressLiveData.observe(viewLifecycleOwner) { updateProgress(progressLD, it) }
        obActivity().getEventLiveData().observe(viewLifecycleOwner) { handleStatusUpdate(progressLD, mutableActionText, it) }
        val view = ComposeView(requireContext())
        view.setContent {
            val progress by progressLD.observeAsState(0f)
            // This runs on every composition, so in rate-lock mode back navigation is disabled and
            // the label is replaced each time the content recomposes.
            if (rateLock) {
                obActivity().setBackNavigationEnabled(false)
                mutableActionText.value = getString(R.string.ob_requesting_rate_lock_label)
            }
            // The trailing lambda is the button action: it finishes the activity in rate-lock mode
            // and otherwise starts the request.
            OBPendingScreen(progress, mutableActionText.value, hideSkip = rateLock) {
                if (rateLock) {
                    obActivity().finishActivity()
                } else {
                    obActivity().startRequest()
                    // Replaces any earlier observer for this view; startSearch runs each time
                    // rateLockLiveData emits.
                    obActivity().rateLockLiveData.removeObservers(viewLifecycleOwner)
                    obActivity().rateLockLiveData.observe(viewLifecycleOwner, this::onFinishObserved)
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // A null token matches every callback and message on this handler.
        dispatchHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun onExitClick(view: View) {
        obActivity().apply { finish() }
    }

    private fun updateProgress(progressLD: MutableLiveData<Float>, curProgress: Float) {
        progressLD.value = curProgress
    }

    private fun handleStatusUpdate(progressLD: MutableLiveData<Float>, actionText: MutableState<String>, status: QuoteState) {
        // A status means the search has ended, so the bar jumps to full whatever value it had.
        progressLD.value = 100f
        obActivity().resetPricing()
        // Only these two statuses wait for the loan reload. Both the result path and the error
        // path then schedule the same status, so navigation still happens after a failed update.
        if (status is QuoteState.RateLockSuccess || status is QuoteState.PendingSuccess) {
            actionText.value = getString(R.string.updating_loan_record)
            addDisposable(obActivity().getLoanObservable().subscribe(
                { onSubscribeResult(status, it) },
                { e -> onUpdateError(status, e) }))
        } else {
            scheduleStatusDispatch(status)
        }
    }

    private fun scheduleStatusDispatch(status: QuoteState) {
        val mainLooper = dispatchHandler
        // The one-second delay keeps the completed progress visible before navigating. The posted
        // action is cancelled when the view is destroyed.
        mainLooper.postDelayed({ dispatchStatus(status) }, 1000L)
    }

    private fun dispatchStatus(status: QuoteState) {
        // ExtraInfo passes its value on; statuses not listed here are dropped without navigating.
        when (status) {
            is QuoteState.QuoteFromSearch -> obActivity().navigateToQuoteFromSearch()
            is QuoteState.ExtraInfo -> obActivity().navigateToExtraInfo(status.value)
            is QuoteState.RateLockSuccess -> obActivity().navigateToRateLockSuccess(status)
            is QuoteState.PendingSuccess -> obActivity().navigateToPendingSuccess()
            is QuoteState.RateLockResult -> obActivity().navigateToRateLockResult(status)
            else -> {}
        }
    }

    private fun onSubscribeResult(status: QuoteState, loan: Loan) {
        // The loaded loan is not used; only the arrival of a result matters.
        scheduleStatusDispatch(status)
    }

    private fun onUpdateError(status: QuoteState, e: Throwable) {
        obActivity().showLongToast(R.string.error_updating_loan)
        scheduleStatusDispatch(status)
    }

    private fun onFinishObserved(loanForm: LoanForm) {
        // The LoanForm is ignored; each emission starts a new search.
        obActivity().startSearch()
    }
}
