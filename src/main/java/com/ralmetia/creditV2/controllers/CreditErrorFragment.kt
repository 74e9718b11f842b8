/*
 * Shows the error held in the shared view model's consentState and lets the user retry. A retry
 * runs the view model's stored retryMethod and then watches its loading flag. When loading turns
 * false, an empty gqlError restarts the host activity, and any other value is shown in place of
 * the old error.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import binding.CreditErrorBinding
import com.ralmetia.core.controllers.SNFragment
import app.credit.auth.CreditViewModel
import app.di.ScreenVisitor

class CreditErrorFragment : SNFragment() {
    /**
     * Assigned in onCreateView, so it is only used from onViewCreated onward.
     */
    private lateinit var binding: CreditErrorBinding

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Activity-scoped, so this is the same instance in which the previous screen set the error
     * texts and retryMethod.
     */
    private val viewModel: CreditViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreditErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDetails()
        binding.retryButton.setOnClickListener { onRetryClick(it) }
    }

    private fun onRetryClick(view: View) {
        viewModel.retryMethod()
        // Clearing earlier observers first means repeated taps leave one callback, not several
        // that would each finish or redraw.
        viewModel.loading.removeObservers(viewLifecycleOwner)
        viewModel.loading.observe(viewLifecycleOwner) { onResultReceived(it) }
    }

    // Once loading ends, restart the activity on success or show the new error otherwise
    private fun onResultReceived(isLoading: Boolean) {
        if (!isLoading) {
            if (viewModel.consentState.gqlError.isEmpty()) {
                // Finishing and then starting the same intent recreates the activity from scratch
                // after a successful retry.
                requireActivity().finish()
                startActivity(requireActivity().intent)
            } else {
                showDetails()
            }
        }
    }

    private fun showDetails() {
        binding.titleText.text = viewModel.consentState.errorTitle
        binding.messageText.text = viewModel.consentState.errorMessage
        binding.gqlErrorText.text = viewModel.consentState.gqlError
    }

}
