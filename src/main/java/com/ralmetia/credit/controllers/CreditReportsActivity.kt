/*
 * Lists the credit reports for the Loan passed in the intent and lets the user refresh them, open
 * a viewable one as a PDF, and, when the intent allows, start a new credit report order. onCreate
 * reads the extras, wires the toolbar, list adapter, item taps and swipe refresh, then runs the
 * first loadReports. loadReports fetches reports on the io scheduler and delivers them on the main
 * thread, where showReports fills the adapter or handleError reports the failure. Both paths clear
 * the refresh spinner that loadReports sets.
 */
package com.ralmetia.credit.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import app.binding.CreditReportsDetailsBinding
import app.credit.CreditReport
import app.credit2.CreditOrderManager
import app.creditreport.CreditReportAdapter
import app.di.ScreenVisitor
import app.drawing.isAppFlagOn
import app.drawing.setColorSchemeDefaults
import app.drawing.showLongToast
import app.drawing.showShortToast
import app.loan.Loan
import app.loan2.LoanLetterRepository
import app.prefs.AppPrefs
import app.session.PasscodeManager
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.res.R
import com.ralmetia.pdf.PdfViewerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Shows list of credit reports all for one loan id, and if enabled, allow user
 * to start an order for a new credit report
 */
class CreditReportsActivity: SNAppCompatActivity() {

    companion object

    private lateinit var binding: CreditReportsDetailsBinding
    @Inject lateinit var preferenceStore: AppPrefs
    @Inject lateinit var creditUtils: CreditOrderManager
    @Inject lateinit var appSettings: LoanLetterRepository
    @Inject lateinit var passcodeUtils: PasscodeManager
    /**
     * Set in onCreate from the "abstract_loan_id" extra, then passed unchanged to getCreditReports
     * and to the order screen.
     */
    lateinit var loanID: Loan
    /**
     * Built with the same ALLOW_ORDER flag as the toolbar, and its order callback goes to
     * orderNew.
     */
    lateinit var adapter: CreditReportAdapter

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        binding = CreditReportsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // FLAG_SECURE keeps the window's contents out of screenshots and non-secure displays while
        // reports are shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // ALLOW_ORDER defaults to false, which passes a null options listener to the toolbar so no
        // order menu is offered there.
        val showOrderLink = intent.getBooleanExtra("ALLOW_ORDER", false)
        // Without the loan extra, onCreate returns after setContentView, so no toolbar, list
        // wiring or load happens.
        val homeId = intent.getParcelableExtra<Loan>("abstract_loan_id") ?: return
        loanID = homeId
        val orderClickListener = if (showOrderLink) View.OnClickListener { showPopupMenu(it) } else null
        createChatHelper().setDefaultBackListener()
                .setTitleRes(R.string.credit_label)
                .setOptionsListener(orderClickListener)
                .bind()
        val inflater = LayoutInflater.from(this)
        adapter = CreditReportAdapter(inflater, showOrderLink)
        adapter.setOrderClickListener(this::orderNew)
        binding.creditReportList.adapter = adapter
        // Only a non-null report with hasViewableReport reacts to a tap; the row is marked
        // activated before the PDF is opened.
        binding.creditReportList.setOnItemClickListener { _, view, position, _ ->
            val report = adapter.getItem(position)
            if (report != null && report.hasViewableReport) {
                view.isActivated = true
                viewReport(report)
            }
        }
        setColorSchemeDefaults(binding.swipeContainer)
        // A swipe runs the same loadReports as the first load, so it honours the same isAppFlagOn
        // check.
        binding.swipeContainer.setOnRefreshListener(this::loadReports)
        loadReports()
        logUtils.logEvent("LOAN_view_credit_reports")
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    private fun handleError(thr: Throwable) {
        thr.printStackTrace()
        logUtils.recordError(thr)
        // Clearing the spinner here stops a failed load or refresh from leaving it spinning.
        binding.swipeContainer.isRefreshing = false
        val errmsg = getString(R.string.an_error_occurred)
        showShortToast(this, errmsg)
    }

    private fun orderNew() {
        logUtils.logEvent("CREDIT_order_from_reports")
        val intent = Intent(this, CreditOrderActivity::class.java)
        intent.putExtra("abstract_loan_id", loanID)
        startActivity(intent)
    }

    private fun loadReports() {
        // When isAppFlagOn is false, no request is made and any spinner started by a swipe is
        // stopped.
        if (!isAppFlagOn(this)) {
            binding.swipeContainer.isRefreshing = false
            val errmsg = getString(R.string.not_connected)
            showLongToast(this, errmsg)
            return
        }
        // The spinner is turned off again by either showReports on success or handleError on
        // failure.
        binding.swipeContainer.isRefreshing = true
        addDisposable(creditUtils.getCreditReports(loanID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ showReports(it.filterNotNull()) }, this::handleError))
    }

    private fun showReports(reports: List<CreditReport>?) {
        adapter.setItems(reports)
        binding.swipeContainer.isRefreshing = false
    }

    private fun viewReport(report: CreditReport) {
        // Without a passcode, only an explanatory dialog is shown and the PDF viewer is not
        // started.
        if (!passcodeUtils.isPasscodeSet) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.sorry))
            builder.setMessage(getString(R.string.create_passcode_first))
            builder.setPositiveButton(R.string.basic_ok) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            builder.create()
            builder.show()
            return
        }
        logUtils.logEvent("CREDIT_report_view_pdf")
        val intent = Intent(this, PdfViewerActivity::class.java)
        // The viewer gets a relative path built from the report's guid, passed under the
        // "URL_EXTRA" key.
        intent.putExtra("URL_EXTRA", "/app_api/v1/view_doc/credit_report/${report.guid}")
        startActivity(intent)
    }

    private fun showPopupMenu(view: View) {
        val popupMenu = PopupMenu(this, view)
        val orderLabel = getString(R.string.order_credit)
        // Item id 11 is the only entry added and the same id is checked in the listener below,
        // which returns true to mark any click as handled.
        popupMenu.menu.add(0, 11, 0, orderLabel)
        popupMenu.setOnMenuItemClickListener {
            if (it.itemId == 11)
                this.orderNew()
            true
        }
        popupMenu.show()
    }

}
