/*
 * Shows a waiting screen while a credit report is being ordered. It fills its text fields once
 * from the activity-scoped CreditViewModel, starts the view model's status polling and watches its
 * loading flag. When loading turns false, it closes the host activity and, if the report is still
 * incomplete, starts that activity again with the same intent. The binding is set in onCreateView,
 * which must run before onViewCreated reads it.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.CreditOrderPendingFragmentBinding
import app.credit.auth.CreditViewModel
import app.di.ScreenVisitor
import app.drawing.parseDateOrNull
import app.drawing.toDisplayDate
import app.drawing.toDisplayText
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R

class CreditOrderPendingFragment : SNFragment() {
    private val viewModel: CreditViewModel by activityViewModels()

    private lateinit var binding: CreditOrderPendingFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreditOrderPendingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.creditOrderType.text =
            getString(R.string.soft_or_hard_pull_credit).format(viewModel.getReportType().toDisplayText())
        binding.lastUpdatedDate.text = getString(R.string.credit_report_last_updated).format(
            viewModel.getLastUpdatedDate().parseDateOrNull().toDisplayDate()
        )
        // Borrowers are read once from the LiveData's current value, not observed, so later
        // changes don't update the text. Two borrowers give "First Name & Second Name"; a null
        // list leaves the text null.
        binding.borrowers.text =
            viewModel.getBorrowersLive().value?.joinToString(" & ") { borrower ->
                borrower.getFullName()
            }
        binding.creditReportOrdered.text =
            getString(R.string.credit_report_ordered).format(viewModel.getReportType().toDisplayText())
        // The raw report type goes into this format string, not its toDisplayText() form used by
        // the two labels above.
        binding.creditReportOrderedDescription.text =
            getString(R.string.credit_report_ordered_description).format(viewModel.getReportType())

        // Polling starts before the observer is attached. LiveData replays its current value on
        // observe, so a flag that is already false closes the screen at once.
        viewModel.queryCreditStatusUntilReportComplete()

        viewModel.getReportLoading().observe(viewLifecycleOwner) { reportLoading ->
            handleCompletion(reportLoading)
        }
    }

    // Once loading stops, close the screen; relaunch it if the report is still incomplete
    private fun handleCompletion(reportLoading: Boolean) {
        if (!reportLoading) {
            // The activity is finished first; restarting with its own intent then builds a fresh
            // screen that begins polling again.
            requireActivity().finish()
            if (!viewModel.isReportComplete()) {
                startActivity(requireActivity().intent)
            }
        }
    }

    /**
     * Hands this fragment to the DI visitor so its dependencies are injected.
     */
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
