/*
 * Shows the details of a credit order that did not go through: report type, the report's last
 * update date, borrower names and a support phone line. All of these are read from the
 * activity-shared CreditViewModel. A single button sends the user back to choosing a report type
 * so they can order again.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import app.binding.CreditOrderFailedBinding
import app.di.ScreenVisitor
import javax.inject.Inject
import app.strings.CustomStrings
import app.drawing.StringUtils
import app.drawing.DateUtils2
import app.drawing.parseDateOrNull
import app.credit.auth.CreditViewModel

class CreditOrderFailedFragment : SNFragment() {
    private lateinit var binding: CreditOrderFailedBinding
    private val viewModel: CreditViewModel by activityViewModels()

    /**
     * Lateinit and marked for injection, so reading it in onViewCreated before injection has run
     * throws.
     */
    @Inject lateinit var cRes: CustomStrings

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CreditOrderFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.creditOrderType.text = String.format(
            getString(R.string.soft_or_hard_pull_credit),
            StringUtils.formatReportType(viewModel.reportType)
        )
        binding.lastUpdatedDate.text = String.format(
            getString(R.string.credit_report_last_updated),
            DateUtils2.formatDisplayDate(viewModel.lastUpdatedDate.parseDateOrNull())
        )
        // Names are joined with " & ", so borrowers A and B give "A & B"; with no borrower list
        // the text is set to null.
        binding.borrowers.text = viewModel.borrowersLive.value?.joinToString(" & ") { it.fullName }
        binding.errorRunningCreditDescription.text = String.format(
            getString(R.string.error_running_credit_with_support_number),
            StringUtils.formatPhone(cRes.getString("support_phone"))
        )
        binding.reorderCreditButton.setOnClickListener {
            findNavController().navigate(
                R.id.action_creditOrderFailedFragment_to_creditChooseReportTypeFragment
            )
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
