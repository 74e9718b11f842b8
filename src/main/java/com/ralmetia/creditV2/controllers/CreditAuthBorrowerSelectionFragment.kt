/*
 * Shows one borrower card, with a divider under it, for each borrower held by the activity-scoped
 * CreditViewModel, and reacts to a tap according to that borrower's authorization state. The
 * borrower list comes from the object returned by getBorrowersLive. It is copied into Compose
 * state, and the observer on it is tied to the view lifecycle and removed on dispose. A borrower
 * in state NONE is stored as the selected borrower and the user moves on to the
 * method-of-authorization screen. A borrower in state PENDING opens a confirm dialog that sends a
 * reminder, and gqlError on the consent state then decides between the error screen and
 * relaunching the activity.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import app.ui.dialog.ConfirmDialogFactory
import app.hermes.BorrowerAuthorizationState
import snui.theme.AppTheme
import snui.theme.ThemeColors
import app.credit.auth.CreditViewModel
import credit.views.CreditAuthBorrowerCardButton as creditAuthBorrowerCardButton

class CreditAuthBorrowerSelectionFragment : SNFragment() {

    /**
     * activityViewModels scopes this view model to the host activity, so the borrower type,
     * consent type and retry method set here can be read by other fragments of the same activity
     * that use the same scope.
     */
    private val viewModel: CreditViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                // Mirrors the value of the object returned by getBorrowersLive into Compose state,
                // and if it is null no borrower cards are drawn.
                val borrowersLive = remember { viewModel.getBorrowersLive() }
                val borrowersState = remember { mutableStateOf(borrowersLive.value) }
                // The effect is keyed on a remembered object, so it registers only one observer
                // for the life of the composition, and onDispose detaches it when the content
                // leaves composition.
                DisposableEffect(borrowersLive) {
                    // Observing with viewLifecycleOwner rather than the fragment itself stops
                    // updates once the fragment's view is destroyed.
                    borrowersLive.observe(viewLifecycleOwner) { borrowersState.value = it }
                    // removeObservers takes the owner, so it drops every observer this object has
                    // registered under viewLifecycleOwner, not only the one added above.
                    onDispose { borrowersLive.removeObservers(viewLifecycleOwner) }
                }
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Cards are drawn in list order, and a divider follows every card, including
                    // the last one.
                    borrowersState.value?.forEach { borrower ->
                        creditAuthBorrowerCardButton(
                            borrower = borrower,
                            onClick = {
                                when (borrower.authorizationState) {
                                    // Only NONE and PENDING react to a tap. Any other state falls
                                    // into the empty else branch, so the tap does nothing.
                                    BorrowerAuthorizationState.NONE -> {
                                        viewModel.setSelectedBorrowerType(borrower.borrowerType)
                                        // The consent selection is reset before navigating, so a
                                        // value left from an earlier pass does not carry into the
                                        // next screen.
                                        viewModel.setSelectedConsentType("")
                                        findNavController().navigate(R.id.action_creditAuthBorrowerSelectionFragment_to_creditMethodOfAuthFragment2)
                                    }
                                    BorrowerAuthorizationState.PENDING -> {
                                        // The borrower type is recorded as soon as the card is
                                        // tapped, before the dialog opens, whatever the user then
                                        // chooses in it.
                                        viewModel.setSelectedBorrowerType(borrower.borrowerType)
                                        val title = this@CreditAuthBorrowerSelectionFragment.getString(R.string.send_credit_auth_reminder_question)
                                        // The borrower's fullName is formatted into the
                                        // description resource string as its argument.
                                        val description = this@CreditAuthBorrowerSelectionFragment.getString(R.string.send_credit_auth_reminder_description, borrower.fullName)
                                        val confirmButtonTitle = this@CreditAuthBorrowerSelectionFragment.getString(R.string.send_reminder)
                                        val dismissButtonTitle = this@CreditAuthBorrowerSelectionFragment.getString(R.string.basic_cancel)
                                        // request holds the reminder call, and onExit reads the
                                        // consent state afterwards to choose where to go.
                                        ConfirmDialogFactory.createDialog(
                                            fragment = this@CreditAuthBorrowerSelectionFragment,
                                            request = { viewModel.sendCreditAuthReminderForCurrentLoan() },
                                            onExit = {
                                                if (viewModel.getConsentState().gqlError.isNotEmpty()) {
                                                    // The error title, message and retry action are all
                                                    // stored on the view model before navigating, so
                                                    // they are already in place when the error screen
                                                    // opens.
                                                    viewModel.getConsentState().errorTitle = this@CreditAuthBorrowerSelectionFragment.getString(R.string.credit_auth_reminder_failed)
                                                    viewModel.getConsentState().errorMessage = this@CreditAuthBorrowerSelectionFragment.getString(R.string.credit_auth_reminder_failed_description)
                                                    viewModel.setRetryMethod { viewModel.sendCreditAuthReminderForCurrentLoan() }
                                                    findNavController().navigate(R.id.action_creditAuthBorrowerSelectionFragment_to_creditErrorFragment)
                                                } else {
                                                    // On success the activity is finished and then
                                                    // started again with its own original intent, which
                                                    // reloads the whole flow from the start.
                                                    requireActivity().finish()
                                                    startActivity(requireActivity().intent)
                                                }
                                            },
                                            title = title,
                                            message = description,
                                            confirmText = confirmButtonTitle,
                                            cancelText = dismissButtonTitle
                                        ).show()
                                    }
                                    else -> {}
                                }
                            }
                        )
                        Divider(
                            color = ThemeColors.dividerColor()
                        )
                    }
                }
            }
        }
    }

    /**
     * Hands this fragment to the dependency-injection component so its injected members are filled
     * in.
     */
    override fun injectComponent(appComponent: di.AppComponent) {
        appComponent.inject(this)
    }
}
