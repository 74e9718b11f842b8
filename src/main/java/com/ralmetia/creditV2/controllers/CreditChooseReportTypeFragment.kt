/*
 * Lets the user choose between a soft and a hard credit pull, then opens the order-credit screen.
 * The view binding is inflated in onCreateView and the click listeners are attached in
 * onViewCreated. Both handlers store a report type string from resources on the activity-scoped
 * CreditViewModel and then navigate by the same action. They differ only in which string they
 * store.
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
import app.binding.CreditChooseReportTypeBinding
import app.credit.auth.CreditViewModel

class CreditChooseReportTypeFragment : SNFragment() {
    /**
     * Assigned in onCreateView; any access before that point throws because it is lateinit.
     */
    private lateinit var binding: CreditChooseReportTypeBinding

    private val viewModel: CreditViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreditChooseReportTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handlers are passed as function references, so each one receives the clicked View,
        // which it ignores.
        binding.softCreditPull.setOnClickListener(::onSoftClick)
        binding.hardCreditPull.setOnClickListener(::onHardClick)

    }

    override fun injectComponent(appComponent: di.AppComponent) {
        appComponent.inject(this)
    }

    private fun onHardClick(view: View) {
        // The report type must be set before navigating, so that the order-credit screen, which
        // shares this view model, finds it already in place.
        viewModel.setReportType(getString(R.string.hard))
        findNavController().navigate(R.id.action_creditChooseReportTypeFragment_to_creditOrderCreditFragment)
    }

    private fun onSoftClick(view: View) {
        viewModel.setReportType(getString(R.string.soft))
        findNavController().navigate(R.id.action_creditChooseReportTypeFragment_to_creditOrderCreditFragment)
    }

}
