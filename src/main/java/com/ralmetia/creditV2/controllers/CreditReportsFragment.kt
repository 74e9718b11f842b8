/*
 * Shows the current credit report screen in Compose, hosted by a fragment. onCreateView reads
 * plain values from the activity-scoped CreditViewModel and passes them, along with three
 * navigation callbacks, into CreditReportsFragmentComposable, so the composable holds no reference
 * to the fragment or its navigation. The screen has a header, a link to previous reports, a score
 * gauge, per-bureau scores, and buttons to open the full report or re-order credit. Opening the
 * full report is allowed only when PasscodeManager reports a passcode; otherwise a dialog asks the
 * user to create one.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.credit.auth.CreditViewModel
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import credit.CreditReport
import app.di.ScreenVisitor
import javax.inject.Inject
import app.loan.LoanDoc
import app.session.PasscodeManager
import snui.theme.AppThemeHolder
import snui.theme.get
import snui.theme.linkTextStyle
import snui.theme.AppTheme
import snui.theme.ThemeColors
import credit.views.CreditBureauScoreList as creditBureauScoreList
import credit.views.CreditReportsHeader as creditReportsHeader
import credit.views.showCreditScoreGauge
import snui.widget.SNUIButton

class CreditReportsFragment : SNFragment() {
    /**
     * Lateinit and filled only through injectComponent, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var passcodeUtils: PasscodeManager
    /**
     * Scoped to the host activity, so the same instance, and any reports it already holds,
     * outlives this fragment and is shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<CreditViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                // The LiveData values are read once when the content is built and are not
                // observed, so a later change to creditReportsLive does not redraw this screen. A
                // null or empty report list gives a score of 0 and a null report list.
                CreditReportsFragmentComposable(
                    viewModel.borrowerNames,
                    viewModel.reportType,
                    viewModel.lastUpdatedDate,
                    viewModel.creditReportsLive.value?.firstOrNull()?.qualifyingScore ?: 0,
                    viewModel.creditReportsLive.value,
                    {
                        // Forwarded to previousReportsClicked, which the composable wires to the
                        // previous-reports link.
                        findNavController().navigate(R.id.action_creditReportsFragment_to_creditPreviousReportsListFragment)
                      },
                    {
                        // Gate for the full-report view: without a passcode, no navigation happens
                        // and only the dialog below is shown.
                        if (passcodeUtils.isPasscodeSet) {
                            // Built from the first report in the list. If there is no report,
                            // image_url is null and guid falls back to an empty string, while
                            // can_view is still true.
                            val loanDoc = LoanDoc(
                                image_url = viewModel.creditReportsLive.value?.firstOrNull()?.imageUrl,
                                guid =  viewModel.creditReportsLive.value?.firstOrNull()?.guid ?: "",
                                can_view = true
                                )
                            // The LoanDoc travels in the navigation bundle under the key
                            // "loan_doc".
                            findNavController().navigate(
                                R.id.action_creditReportsFragment_to_pdfViewerFragmentNew3,
                                bundleOf("loan_doc" to loanDoc)
                            )

                        } else {
                            // The OK button only dismisses the dialog, and the user stays on this
                            // screen.
                            AlertDialog.Builder(requireActivity())
                                .setTitle(getString(R.string.sorry))
                                .setMessage(getString(R.string.create_passcode_first))
                                .setPositiveButton(R.string.basic_ok) { dialog, _ ->
                                    dialog.dismiss()
                                }.apply { create() }.show()
                        }

                    },
                    {
                        // Forwarded to reOrderCredit, which the composable wires to the lower
                        // button.
                        findNavController().navigate(R.id.action_creditReportsFragment_to_creditChooseReportTypeFragment)
                    }
                )
            }
        }
    }


    /**
     * Stateless apart from its scroll state: it draws only from its parameters and reports clicks
     * through the three lambdas.
     */
    @Composable
    fun CreditReportsFragmentComposable(
        borrowerNames: String,
        reportType: String,
        lastUpdatedDate: String,
        qualifyingScore: Int,
        reports: List<CreditReport>?,
        previousReportsClicked: () -> Unit,
        viewFullReport: () -> Unit,
        reOrderCredit: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxHeight()
                .verticalScroll(
                    rememberScrollState()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            creditReportsHeader(
                modifier = Modifier.padding(top = 8.dp),
                borrowerNames = borrowerNames,
                reportType = reportType,
                lastUpdatedDate = lastUpdatedDate
            )
            // A null list counts as size 0, so the link appears only with two or more reports. For
            // example, one report hides it and two show it.
            if ((reports?.size ?: 0) > 1) {
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.view_previous_reports)),
                    style = AppThemeHolder.get().linkTextStyle().copy(textDecoration = TextDecoration.Underline),
                    onClick = { previousReportsClicked() }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Receives the first report's qualifyingScore, or 0 when there is none.
            showCreditScoreGauge(color = ThemeColors.brandColor, strokeWidth = 10.dp, score = qualifyingScore)
            // Per-bureau scores are drawn only when a first report exists.
            reports?.firstOrNull()?.let { report ->
                creditBureauScoreList(
                    borrowerScores = report.borrowerCreditScores,
                    coborrowerScores = report.coBorrowerCreditScores,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp, top = 0.dp),
                )
            }

            // Inside the Column, weight(1f) claims leftover vertical space ahead of the two
            // buttons.
            Spacer(modifier = Modifier.padding(8.dp).weight(1f))
            SNUIButton.button(
                onclick = { viewFullReport() },
                text = stringResource(R.string.credit_view_full_report),
                modifier = Modifier.fillMaxWidth().padding(
                    start = 16.dp, end = 16.dp
                ),
                outlined = false
            )
            // Uses the default outlined setting, while the button above passes false, so the two
            // buttons can differ in style.
            SNUIButton.button(
                onclick = { reOrderCredit() },
                text = stringResource(R.string.re_order_credit),
                modifier = Modifier.fillMaxWidth().padding(
                    start = 16.dp, top = 14.dp, end = 16.dp, bottom = 16.dp
                )
            )
        }
    }

    /**
     * Hands this fragment to the visitor, which is what fills passcodeUtils.
     */
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
