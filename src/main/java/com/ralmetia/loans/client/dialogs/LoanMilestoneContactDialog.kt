/*
 * Bottom sheet that lists the milestone events for one loan, fetched from the API. newInstance
 * stores the Loan in the arguments. onViewCreated injects dependencies and sets up the list. Each
 * onResume starts a request, and onPause disposes it. A successful result fills the RecyclerView,
 * with a message when the list is empty; a failure shows an error message.
 */
package com.ralmetia.loans.client.dialogs

import app.loans.list.LoanMilestoneEventAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiServices
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.loan.Loan
import app.loan.LoanType
import app.loan.RemoteLoanMilestoneEventsResponse
import app.logging.AnalyticsTracker
import app.drawing.inflateWithId
import app.graphql.ViewIds

class LoanMilestoneContactDialog : BottomSheetDialogFragment() {

    /**
     * Both fields are filled by injectDependencies, which runs from onViewCreated, so they cannot
     * be used before the view exists.
     */
    @Inject
    lateinit var eventRepository: AnalyticsTracker
    @Inject
    lateinit var snServiceProvider: ApiServices

    /**
     * Holds the request in flight. onPause disposes and clears it, so a response that arrives
     * after pausing is not delivered to the views.
     */
    private var loadDisposable: Disposable? = null

    companion object {
        /**
         * The loan is required: loadAssociates reads it back with !! and uses its guid and
         * loanType.
         */
        fun newInstance(loanID: Loan): LoanMilestoneContactDialog {
            val dialog = LoanMilestoneContactDialog()
            val args = Bundle()
            args.putParcelable("abstract_loan_id", loanID)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is inflated through the activity rather than the given inflater. If the
        // fragment has no activity, null is returned.
        return activity?.inflateWithId(R.layout.fragment_loan_milestone_contact_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume means the list is reloaded whenever the sheet comes back to the
        // foreground.
        loadAssociates()
    }

    override fun onPause() {
        loadDisposable?.dispose()
        loadDisposable = null
        super.onPause()
    }

    private fun setUp() {
        injectDependencies()
        setUpRecyclerView()
    }

    private fun loadAssociates() {
        // Both result callbacks hide the progress bar. If there are no arguments, no request
        // starts and the bar stays visible.
        requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progressBar).show()

        arguments?.let {
            val loanId = it.getParcelable<Loan>("abstract_loan_id")!!
            // Inside subscribe, "it" is the response, not the Bundle. Results are observed on the
            // main thread so the callbacks can update views directly.
            loadDisposable = snServiceProvider.service.getLoanMilestoneEvents(loanId.guid, LoanType.toApiLoanType(loanId.loanType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAssociatesLoaded(it) },
                    { onLoadFailed(it) })
        }
    }

    private fun onAssociatesLoaded(loanMilestoneEventsResponse: RemoteLoanMilestoneEventsResponse) {
        requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progressBar).hide()
        activity?.let {
            // The adapter is replaced only while an activity is attached, and it gets the
            // application context.
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter =
                LoanMilestoneEventAdapter(it.applicationContext, loanMilestoneEventsResponse.events)
        }

        // An empty list shows the "no associate information" text. Otherwise the message is
        // hidden, which also clears an error left by an earlier failed load.
        if (loanMilestoneEventsResponse.events.isEmpty()) {
            requireView().findViewById<TextView>(ViewIds.messageText).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.messageText).text = getString(R.string.loan_details_milestones_events_no_associate_information_found)
        } else {
            requireView().findViewById<TextView>(ViewIds.messageText).visibility = View.GONE
        }
    }

    private fun onLoadFailed(error: Throwable) {
        // The list adapter is left untouched, so events from an earlier successful load stay
        // visible under the error message.
        requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progressBar).hide()
        requireView().findViewById<TextView>(ViewIds.messageText).text = getString(R.string.loan_details_milestones_events_error_loading_associates)
        requireView().findViewById<TextView>(ViewIds.messageText).visibility = View.VISIBLE
    }

    private fun injectDependencies() {
        GlobalApplication.component.inject(this)
    }

    private fun setUpRecyclerView() {
        // A LinearLayoutManager built from a context uses its default vertical orientation.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(activity)
    }


}
