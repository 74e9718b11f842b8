/*
 * Builds one order form per borrower from the activity-shared CreditViewModel, stacks the forms in
 * a list layout, and orders credit for the current loan after a confirmation dialog. Each form
 * saves its edits back through the view model. Each form's edit mode toggles every form's edit
 * button and the submit button together. Submitting requires every form to be valid. After the
 * request, the screen either routes to the error fragment with a retry action or relaunches the
 * activity.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.creditV2.views.CreditOrderForm
import com.ralmetia.loans.client.AppResources.R
import credit.CreditBorrower
import databinding.CreditOrderCreditBinding
import app.di.ScreenVisitor
import app.ui.dialog.ConfirmDialogFactory
import utils.heightPx
import app.credit.auth.CreditViewModel

class CreditOrderCreditFragment : SNFragment() {
    private lateinit var binding: CreditOrderCreditBinding
    /**
     * Scoped to the activity, so the borrowers, report type and consent state are the instances
     * other credit fragments also use.
     */
    private val viewModel: CreditViewModel by activityViewModels()

    /**
     * Kept in step with the views added to creditFormsList, so validation and enabling reach every
     * form.
     */
    private val forms = mutableListOf<CreditOrderForm>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CreditOrderCreditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Forms from a previous view are detached; start from an empty list
        forms.clear()

        // Create form for each borrower in loan
        viewModel.borrowersLive.value?.forEach { borrower ->
            val creditOrderForm = CreditOrderForm(requireContext(), null).apply {
                // Every form gets the normal element height here; the last one is overridden to
                // zero after the loop.
                heightPx = resources.getDimensionPixelSize(R.dimen.element_height_normal)
                showBorrower(borrower)

                setOnSubmitListener {
                    saveBorrower(it)
                }

                // Observed with the view lifecycle owner, so the observer ends with the view; any
                // one form entering edit mode locks the others.
                editMode.observe(viewLifecycleOwner) { editEnabled ->
                    setFormsEnabled(editEnabled)
                }
            }
            forms.add(creditOrderForm)
            binding.creditFormsList.addView(creditOrderForm)
        }
        // Only the final form gets zero height: with two borrowers, the first keeps
        // element_height_normal and the second gets 0.
        binding.creditFormsList.children.last().heightPx = 0

        binding.submitButton.setOnClickListener {
            // Go through each form; if one has invalid inputs, show errors on that one
            if (forms.any { !it.formValid }) forms.first { !it.formValid }.validateAll()
            else {
                // Show confirm dialog
                ConfirmDialogFactory.createDialog(
                    fragment = this,
                    request = { viewModel.orderCreditForCurrentLoan() },
                    onExit = {
                        // If an error was loaded, show the error page; otherwise restart the activity
                        if (viewModel.consentState.gqlError.isNotEmpty()) {
                            // Stores the order call on the shared view model before navigating, so
                            // the same request stays reachable from there.
                            viewModel.errorFailedRetryMethod = { viewModel.orderCreditForCurrentLoan() }
                            viewModel.consentState.apply {
                                errorTitle = getString(R.string.credit_ordering_failed)
                                errorMessage = getString(R.string.credit_ordering_failed_description)
                            }

                            // Navigate to error
                            findNavController().navigate(
                                R.id.action_creditOrderCreditFragment_to_creditErrorFragment
                            )
                        } else {
                            // Finishing and then starting the same intent relaunches this
                            // activity.
                            requireActivity().finish()
                            startActivity(requireActivity().intent)
                        }
                    },
                    title = getString(R.string.order_credit_question),
                    message = String.format(
                        getString(R.string.order_credit_confirm_message),
                        viewModel.reportType
                    ),
                    confirmText = getString(R.string.order_credit_lower),
                    cancelText = getString(R.string.basic_cancel),
                ).show()
            }
        }
    }

    /**
     * While a form is in edit mode, edit buttons are hidden and ordering is blocked; leaving edit
     * mode restores both.
     */
    private fun setFormsEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            forms.forEach { it.hideEditButton() }
            binding.submitButton.isEnabled = false
        } else {
            forms.forEach { it.showEditButton() }
            binding.submitButton.isEnabled = true
        }
    }

    private fun saveBorrower(borrower: CreditBorrower) {
        viewModel.updateBorrower(borrower)
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
