/*
 * A Compose screen where the user picks a consent type for the currently selected borrower, with
 * the choice kept in the activity-scoped CreditViewModel. Choosing "no_auth_given" navigates
 * straight to the request screen. Any other type opens a confirmation dialog whose accept action
 * sends the consent for the current loan. The result callback then either restarts the activity or
 * fills consentState's error texts and retryMethod before navigating to CreditErrorFragment. That
 * fragment reads those fields from the same view model, so they must be set before the navigation.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import app.credit.auth.CreditMethodOfAuthFragmentComposable
import app.credit.auth.CreditViewModel
import app.di.ScreenVisitor
import app.ui.dialog.ConfirmDialogFactory
import snui.theme.AppTheme
import java.util.Locale

class CreditMethodOfAuthFragment : SNFragment() {
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Shared at activity scope with CreditErrorFragment, which reads consentState and calls
     * retryMethod.
     */
    private val viewModel: CreditViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            AppTheme {
                val borrowersLive = viewModel.borrowersLive.value

                // Full name of the borrower whose type equals selectedBorrowerType. It falls back
                // to an empty string when the list is null or nothing matches.
                val borrowerName =
                    borrowersLive?.find { it.borrowerType == viewModel.selectedBorrowerType }?.fullName
                        ?: ""
                CreditMethodOfAuthFragmentComposable(
                    methodName = borrowerName,
                    onSelected = {
                        viewModel.selectedConsentType = it
                    },
                    onNext = {
                        if (viewModel.selectedConsentType == "no_auth_given") {
                            val navController: NavController = Navigation.findNavController(view)
                            navController.navigate(R.id.action_creditMethodOfAuthFragment_to_creditRequestAuthFragment2)
                        } else {
                            // Turns the key into a localized label for the dialog text, for
                            // example "phone" becomes R.string.basic_phone. An unrecognised key
                            // yields an empty label.
                            val creditType = when (viewModel.selectedConsentType) {
                                "no_auth_given" -> {
                                    getString(R.string.no_auth_given)
                                }

                                "face_to_face" -> {
                                    getString(R.string.face_to_face)
                                }

                                "mail" -> {
                                    getString(R.string.basic_mail)
                                }

                                "phone" -> {
                                    getString(R.string.basic_phone)
                                }

                                else -> {
                                    ""
                                }
                            }
                            // Sends the consent request for the current loan using the selected
                            // type held in the view model.
                            val acceptClick: () -> Unit = {
                                viewModel.giveCreditAuthConsentForCurrentLoan()
                            }
                            // On error, prepare the error screen with a retry; else restart the activity
                            val onConsentResult: () -> Unit = {
                                if (viewModel.consentState.gqlError.isNotEmpty()) {
                                    viewModel.consentState.errorTitle =
                                        getString(R.string.credit_auth_failed)
                                    viewModel.consentState.errorMessage =
                                        getString(R.string.credit_auth_failed_description)
                                    // Lets the error screen's retry button repeat the same consent
                                    // request.
                                    viewModel.retryMethod = {
                                        viewModel.giveCreditAuthConsentForCurrentLoan()
                                    }
                                    val navController: NavController =
                                        Navigation.findNavController(view)
                                    navController.navigate(R.id.action_creditMethodOfAuthFragment_to_creditErrorFragment)
                                } else {
                                    requireActivity().finish()
                                    startActivity(requireActivity().intent)
                                }
                            }
                            val title = getString(R.string.update_credit_auth_question)
                            // Fills the description with the borrower name first and the type
                            // label second. The label is lowercased with the default locale, so
                            // "Mail" becomes "mail".
                            val description = java.lang.String.format(
                                getString(R.string.update_credit_auth_description),
                                borrowerName,
                                creditType.lowercase(Locale.getDefault())
                            )
                            val acceptText = getString(R.string.basic_update)
                            val cancelText = getString(R.string.basic_cancel)
                            // Both the accept action and the result callback are passed to the
                            // dialog factory together with the texts.
                            ConfirmDialogFactory.createDialog(
                                this@CreditMethodOfAuthFragment,
                                acceptClick,
                                onConsentResult,
                                title, description, acceptText, cancelText
                            ).show()
                        }
                    })
            }
        }

        return view
    }
}
