/*
 * Lets the user describe how a borrower gave credit authorization and then confirm sending that
 * request. The borrower is found in the activity-scoped CreditViewModel by the selected borrower
 * type, and its name fills both the prompt and the dialog text. The confirm dialog gets two
 * callbacks. One sends the typed description through the view model. The other checks consentState
 * and either stores error texts and a retry action before navigating to the error screen, or
 * relaunches the activity.
 */
package com.ralmetia.creditV2.controllers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import app.credit.auth.CreditViewModel
import app.binding.CreditRequestAuthBinding
import app.di.ScreenVisitor
import app.ui.dialog.ConfirmDialogFactory
import androidx.navigation.fragment.findNavController
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import credit.CreditBorrower

class CreditRequestAuthFragment : SNFragment() {
    private lateinit var binding: CreditRequestAuthBinding
    /**
     * Scoped to the hosting activity, so the borrower list, selected type, consentState and
     * retryMethod are shared with other fragments of that activity.
     */
    private val viewModel: CreditViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CreditRequestAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the list is not loaded yet or no borrower matches the selected type; orEmpty
        // then puts an empty name into the texts.
        val borrower = viewModel.borrowersLive.value?.firstOrNull { it.borrowerType == viewModel.selectedBorrowerType }
        binding.newTaskText.text = String.format(getString(R.string.how_was_auth_given), borrower?.fullName.orEmpty())

        // The fragment's root view is passed instead of the focused one, so the keyboard is hidden
        // using the root's window token.
        binding.descriptionEditText.setOnFocusChangeListener { focusedView, hasFocus ->
            onFocusChange(view, focusedView, hasFocus)
        }

        binding.creditRequestAuthButton.setOnClickListener {
            showSendAuthDialog(borrower, it)
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private fun onFocusChange(view: View, focusedView: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // Hide keyboard when focus is lost
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun showSendAuthDialog(borrower: CreditBorrower?, view: View) {
        val title = getString(R.string.send_credit_auth_request_question)
        val description = String.format(
            getString(R.string.send_credit_auth_request_description),
            borrower?.fullName.orEmpty()
        )
        val okLabel = getString(R.string.send_request)
        val cancelLabel = getString(R.string.basic_cancel)

        val dialog = ConfirmDialogFactory.createDialog(
            this,
            { viewModel.requestCreditAuthWithDescription(binding.descriptionEditText.text.toString()) },
            {
                // A non-empty gqlError counts as failure; any other state is treated as success.
                if (viewModel.consentState.gqlError.isNotEmpty()) {
                    viewModel.consentState.errorTitle = getString(R.string.credit_auth_reminder_failed)
                    viewModel.consentState.errorMessage = getString(R.string.credit_auth_reminder_failed_description)
                    // The text is read now and captured in the lambda, so a retry re-sends this
                    // exact description even if the field changes later.
                    val description = binding.descriptionEditText.text.toString()
                    viewModel.retryMethod = { viewModel.requestCreditAuthWithDescription(description) }
                    findNavController().navigate(R.id.action_creditRequestAuthFragment_to_creditErrorFragment)
                } else {
                    // Finishing and then starting the activity's own intent relaunches it from
                    // scratch.
                    requireActivity().finish()
                    startActivity(requireActivity().intent)
                }
            },
            title, description, okLabel, cancelLabel
        )
        dialog.show()
    }
}
