/*
 * Shows one previously ordered credit report through Compose, drawn by drawPreviousReport from the
 * borrower names and the selected report in the activity-scoped CreditViewModel. Its click handler
 * opens the report's PDF viewer only when a passcode is set. Otherwise it shows a dialog asking
 * the user to create one. passcodeUtils is filled through injectComponent and must be set before
 * the handler runs.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.credit.auth.CreditViewModel
import app.credit.auth.drawPreviousReport
import app.di.ScreenVisitor
import app.loan.LoanDoc
import app.session.PasscodeManager
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import javax.inject.Inject
import snui.theme.AppTheme

class CreditPreviousReportFragment : SNFragment() {
    private val viewModel: CreditViewModel by activityViewModels()


    /**
     * This lateinit field is filled by appComponent.visit(this); reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var passcodeUtils: PasscodeManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The selected report is read once as a plain value, not observed as state, so
                    // a later change to the LiveData does not recompose this content; the value
                    // may be null.
                    val report = viewModel.getSelectedCredit().value
                    // The trailing lambda is the action handler passed to drawPreviousReport.
                    drawPreviousReport(
                        viewModel.getBorrowerNames(),
                        report
                    ) {
                        if (passcodeUtils.isPasscodeSet) {
                            findNavController().navigate(
                                R.id.action_creditPreviousReportFragment_to_pdfViewerFragmentNew3,
                                bundleOf(
                                    "loan_doc" to LoanDoc(
                                        image_url = report?.imageUrl,
                                        guid = report?.guid ?: "",
                                        can_view = true
                                    )
                                )
                            )
                        } else {
                            val alertDialog1: AlertDialog.Builder =
                                AlertDialog.Builder(requireActivity())
                            // This dialog has a single OK button that only dismisses it.
                            alertDialog1.setTitle(getString(R.string.sorry))
                            alertDialog1.setMessage(
                                getString(R.string.create_passcode_first)
                            )
                            alertDialog1.setPositiveButton(
                                R.string.basic_ok
                            ) { dialog, _ -> dialog.dismiss() }
                            alertDialog1.create()
                            alertDialog1.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers this fragment with the DI visitor, which fills passcodeUtils.
     */
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
