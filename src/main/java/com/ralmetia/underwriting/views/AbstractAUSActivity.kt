package com.ralmetia.underwriting.views

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.di.ScreenVisitor
import app.drawing.hide
import aus.AusViewModel
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import du.messages.AusSummary
import format.util.ToggleMode

/**
 * Base of the underwriting (AUS) screens, opened for the loan in the "LOAN_GUID" extra: holds the
 * AUS view model, follows an active DU run until it settles, and hands the screen its status
 * events and DU summary.
 */
abstract class AbstractAUSActivity : SNAppCompatActivity() {

    private val ausViewModel: AusViewModel by viewModels()
    private val pollHandler = Handler(Looper.getMainLooper())
    private var requestGuid: String? = null

    abstract fun inject(appComponent: ScreenVisitor)

    override fun initData(screenVisitor: ScreenVisitor) = inject(screenVisitor)

    override fun onDestroy() {
        pollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    protected fun loanGuid(): String = intent.getStringExtra("LOAN_GUID").orEmpty()

    protected fun viewModelComponent(): AusViewModel = ausViewModel

    protected fun AusViewModel.session() = AusSession(this, loanGuid())

    /** The AUS state of one loan in the view model. */
    class AusSession(private val viewModel: AusViewModel, private val loanGuid: String) {
        /** Asks for the loan's active AUS request, if any, and for its latest DU summary. */
        fun refresh() {
            viewModel.queryRequestGuid(loanGuid)
            viewModel.queryAusSummary(loanGuid)
        }
    }

    /** An active request (found on refresh or started by runAus) is followed by polling its state. */
    protected fun setupListeners() {
        ausViewModel.requestGuid.observe(this) { guid ->
            requestGuid = guid
            guid?.let { ausViewModel.pollAusStatus(it) }
        }
    }

    /** The toolbar's navigation button goes back; its title names the screen. */
    protected fun setupToolbar() {
        findViewById<View?>(R.id.aus_toolbar_navigation)?.setOnClickListener { onBackPressed() }
        findViewById<TextView?>(R.id.aus_toolbar_title)?.text = getString(R.string.aus_acronym)
    }

    protected fun observeStatus(onStatus: (AusViewModel.AusEvent) -> Unit) =
        ausViewModel.events.observe(this) { onStatus(it) }

    protected fun observeDuSummary(onSummary: (AusSummary.Summary) -> Unit) =
        ausViewModel.summary.observe(this) { onSummary(it) }

    protected fun observeFindings(onFindings: (app.graphql.AusFindings) -> Unit) =
        ausViewModel.findings.observe(this) { onFindings(it) }

    /** Clears the status line and hides the running indicator before a state is shown. */
    protected fun resetStatusViews() {
        findViewById<TextView?>(R.id.aus_status)?.text = null
        findViewById<View?>(R.id.aus_requested_indicator).hide()
    }

    protected fun runAus() = ausViewModel.runAus(loanGuid())

    /** DU is still running: its state is asked again after [POLL_DELAY_MS]. */
    protected fun showRequested() {
        val guid = requestGuid ?: return
        pollHandler.removeCallbacksAndMessages(null)
        pollHandler.postDelayed({ ausViewModel.pollAusStatus(guid) }, POLL_DELAY_MS)
    }

    /** The run finished: its new summary is fetched. */
    protected fun showFinished() = ausViewModel.queryAusSummary(loanGuid())

    companion object {
        const val POLL_DELAY_MS = 5_000L
    }
}

/**
 * The SNUI button look for each state: ENABLED filled with the primary color, INVERTED primary
 * text on white, DISABLED greyed out and not clickable.
 */
fun Button.setSnuiButtonStyle(mode: ToggleMode) {
    val primary = ContextCompat.getColor(context, R.color.sn_color_primary)
    val white = ContextCompat.getColor(context, R.color.sn_color_white)
    isEnabled = mode != ToggleMode.DISABLED
    when (mode) {
        ToggleMode.ENABLED -> { setBackgroundColor(primary); setTextColor(white) }
        ToggleMode.INVERTED -> { setBackgroundColor(white); setTextColor(primary) }
        ToggleMode.DISABLED -> {
            setBackgroundColor(ContextCompat.getColor(context, R.color.snui_palette_disabled))
            setTextColor(white)
        }
    }
}
