/*
 * Shows the Desktop Underwriter status screen for a loan, switching one set of views between a
 * zero state, a requested state and a populated summary. onCreate inflates the binding, refreshes
 * the session, then subscribes bindStatus and bindDUSummary through observeStatus and
 * observeDuSummary. Both callbacks write to the same views, so the screen reflects whichever
 * callback ran last. Each state calls resetStatusViews first and then sets the action button's
 * label, style and click listener together. A tap on the findings button opens the findings screen
 * with the loan id and the flag read from the launch intent.
 */
package com.ralmetia.underwriting.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.ralmetia.loans.client.app.R
import aus.AusViewModel
import aus.AusUiHelper
import app.binding.AusActivityBinding
import app.binding.DuAssessmentBinding
import app.di.ScreenVisitor
import javax.inject.Inject
import du.messages.AusSummary
import du.messages.DuItem
import app.nav.MessagePresenter
import format.util.ToggleMode
import ui.applyPadding
import app.drawing.DimensionUtils.dpToPx as dpOf
import app.drawing.hide
import app.drawing.show
import ui.toDisplayText

class AUSActivity : AbstractAUSActivity() {

    private lateinit var binding: AusActivityBinding

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    @Inject
    lateinit var viewModel: MessagePresenter

    /**
     * Read once in onCreate from the launch intent, defaulting to false when the extra is absent,
     * and used here only to pass on to the findings screen.
     */
    private var canRequestDu: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AusActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Runs before the status and summary observers are attached below.
        viewModelComponent().session().refresh()

        binding.toolbar.navigationButton.show()
        canRequestDu = intent.getBooleanExtra("CAN_REQUEST_DU", false)

        setupListeners()
        setupToolbar()
        observeStatus(::bindStatus)
        observeDuSummary(::bindDUSummary)
    }

    /**
     * A summary means results exist, so the button becomes "run again" in inverted style and the
     * zero state and requested indicator are hidden. Each missing metric shows "-", while a
     * missing status or loan amount label falls back to a string resource.
     */
    private fun bindDUSummary(duData: AusSummary.Summary) {
        showDesktopUnderwriterTitle()
        resetStatusViews()
        binding.ausActionButton.text = getString(R.string.aus_run_again)
        binding.ausActionButton.setSnuiButtonStyle(ToggleMode.INVERTED)
        binding.ausActionButton.setOnClickListener { runAus() }
        binding.ausRequestedIndicator.hide()
        binding.ausZeroStateContainer.hide()
        binding.ausSummaryContainer.show()
        binding.viewFindingsButton.show()
        binding.ausStatus.text = duData.status() ?: getString(R.string.aus_not_run_yet)
        binding.viewFindingsButton.setOnClickListener { openFindings() }
        binding.loanAmountLabel.text = duData.loanAmountLabel() ?: getString(R.string.aus_loan_amount)
        binding.loanAmountValue.text = duData.loanAmount() ?: "-"
        binding.ltvValue.text = duData.ltv() ?: "-"
        binding.cltvValue.text = duData.cltv() ?: "-"
        binding.dtiValue.text = duData.dti() ?: "-"
        binding.reservesValue.text = duData.reserves() ?: "-"

        // The graphic flag is true only for APPROVE_ELIGIBLE. A null recommendation or decision
        // compares unequal, so it gives false.
        DuAssessmentBinding.bind(binding.duAssessmentView.root).also { duAssessmentBinding ->
            AusUiHelper.setFindingsGraphic(
                duAssessmentBinding.findingsGraphic,
                duAssessmentBinding.root.context,
                duData.recommendation()?.decision == DuItem.Recommendation.Decision.APPROVE_ELIGIBLE
            )

            // Approve verdicts fill both findings rows; refer and out-of-scope only the first.
            when (duData.recommendation()?.decision) {
                // Whenever leftItems and rightItems are present, first() requires them to be
                // non-empty. A null recommendation or null list leaves the text null instead.
                DuItem.Recommendation.Decision.REFER_WITH_CAUTION,
                DuItem.Recommendation.Decision.OUT_OF_SCOPE,
                -> {
                    duAssessmentBinding.firstHeading.text = duData.recommendation()?.leftItems?.first()
                        ?.toDisplayText(duAssessmentBinding.root)
                    duAssessmentBinding.firstDetail.text = duData.recommendation()?.rightItems?.first()
                        ?.toDisplayText(duAssessmentBinding.root)
                    // The assessment view is bound again for every summary, so hiding the row is
                    // needed to clear a second row that an earlier approve verdict showed.
                    duAssessmentBinding.secondRow.hide()
                }

                DuItem.Recommendation.Decision.APPROVE_ELIGIBLE,
                DuItem.Recommendation.Decision.APPROVE_INELIGIBLE,
                -> {
                    duAssessmentBinding.firstHeading.text = duData.recommendation()?.leftItems?.first()
                        ?.toDisplayText(duAssessmentBinding.root)
                    duAssessmentBinding.firstDetail.text = duData.recommendation()?.rightItems?.first()
                        ?.toDisplayText(duAssessmentBinding.root)
                    duAssessmentBinding.secondRow.show()
                    // last() on a one-item list returns the same item as first(). In that case
                    // both rows show identical text.
                    duAssessmentBinding.secondHeading.text = duData.recommendation()?.leftItems?.last()
                        ?.toDisplayText(duAssessmentBinding.root)
                    duAssessmentBinding.secondDetail.text = duData.recommendation()?.rightItems?.last()
                        ?.toDisplayText(duAssessmentBinding.root)
                }

                else -> { }
            }

            // 16 dp is converted to pixels with the root view's resources before it is applied as
            // padding.
            duAssessmentBinding.root.applyPadding(
                dpOf(16f, duAssessmentBinding.root.context.resources)
            )
        }
    }

    /**
     * Any event not matched explicitly, including ones not listed here, falls through to the zero
     * state with the run button active.
     */
    private fun bindStatus(status: AusViewModel.AusEvent) {
        when (status) {
            is AusViewModel.AusEvent.FINISHED -> {
                showFinished()
            }
            is AusViewModel.AusEvent.RUNNING -> {
                showDesktopUnderwriterTitle()
                resetStatusViews()
                binding.ausActionButton.text = getString(R.string.aus_requested)
                binding.ausActionButton.setSnuiButtonStyle(ToggleMode.DISABLED)
                // Clearing the listener makes taps do nothing while a run is in progress.
                binding.ausActionButton.setOnClickListener(null)
                binding.ausRequestedIndicator.show()
                binding.ausZeroStateContainer.hide()
                binding.ausSummaryContainer.hide()
                binding.viewFindingsButton.hide()
                binding.ausStatus.text = getString(R.string.aus_requested)
                showRequested()
            }
            is AusViewModel.AusEvent.AUS_SUMMARY_ERROR -> {
                resetStatusViews()
                val errorMessage = status.msg ?: getString(R.string.something_went_wrong)
                val alertDialogBuilder = AlertDialog.Builder(this).apply {
                    setTitle(R.string.err)
                    setMessage(errorMessage)
                    setPositiveButton(R.string.basic_ok) { dialog, _ -> dialog.dismiss() }
                    // Every way out of the dialog ends the screen. Tapping OK dismisses it, which
                    // triggers the dismiss listener, and back or an outside tap cancels it, which
                    // also reaches finish().
                    setOnCancelListener { finish() }
                    setOnDismissListener { finish() }
                }

                alertDialogBuilder.create()
                alertDialogBuilder.show()
            }
            else -> {
                // Shows the not-run zero state with the illustration, an enabled "run DU" button
                // wired to runAus, and the summary and findings button hidden.
                showDesktopUnderwriterTitle()
                resetStatusViews()
                binding.ausActionButton.setOnClickListener { runAus() }
                binding.ausStatus.text = getString(R.string.aus_not_run_yet)
                binding.ausRequestedIndicator.hide()
                binding.ausActionButton.text = getString(R.string.aus_run_du)
                binding.ausActionButton.setSnuiButtonStyle(ToggleMode.ENABLED)
                binding.ausZeroStateContainer.show()
                binding.ausSummaryContainer.hide()
                binding.viewFindingsButton.hide()
                AusUiHelper.setIllustration(
                    binding.ausZeroStateIllustration,
                    this,
                    R.drawable.sn_illustration_check_with_pencil
                )
            }
        }
    }

    private fun openFindings() {
        // The engine type is a fixed string, the loan id comes from loanGuid(), and the request
        // flag is the one this screen was launched with.
        val intent = Intent(this, AUSFindingsActivity::class.java).apply {
            putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
            putExtra("LOAN_GUID", loanGuid())
            putExtra("CAN_REQUEST_DU", canRequestDu)
        }

        startActivity(intent)
    }

    /**
     * Called from the summary, running and zero states. The FINISHED and error branches do not
     * call it.
     */
    private fun showDesktopUnderwriterTitle() {
        binding.ausTitleContainer.show()
        binding.ausTitle.text = getString(R.string.aus_desktop_underwriter)
    }
}
