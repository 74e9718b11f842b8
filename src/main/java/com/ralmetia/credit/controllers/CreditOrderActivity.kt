/*
 * Loads a credit-order form for the loan passed under "abstract_loan_id" and submits it after the
 * user confirms. onCreate fetches the form, observes it on the main thread and hands it to
 * onFormReady. When isAppFlagOn returns false, it shows the dialog from showAppFlagDialog instead.
 * When showValidationErrors is called, CreditOrderChickenOut is opened for result under code 1122.
 * A RESULT_OK reply submits the current form through submitCreditOrder, which then opens
 * CreditOrderProgressActivity for the same loan.
 */
package com.ralmetia.credit.controllers

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import app.credit2.CreditOrderManager
import app.customform.LoanForm
import app.di.ScreenVisitor
import app.drawing.isAppFlagOn
import app.drawing.showAppFlagDialog
import app.loan.Loan
import com.ralmetia.forms.controllers.AbstractCustomFormActivity
import com.ralmetia.loans.client.AppResources.R
import logging.Logger
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class CreditOrderActivity : AbstractCustomFormActivity() {
    @Inject
    lateinit var creditReportUtils: CreditOrderManager
    private var progressDialog: Dialog? = null
    private lateinit var loanID: Loan

    private fun submitCreditOrder(form: LoanForm) {
        // Submission starts before the progress screen is launched, and the same extra key is
        // reused so the next screen can read the loan.
        creditReportUtils.submitOrder(form, loanID)
        val intent = Intent(this, CreditOrderProgressActivity::class.java)
        intent.putExtra("abstract_loan_id", loanID)
        startActivity(intent)
    }

    private fun requestCreditReport(): Maybe<LoanForm> {
        return creditReportUtils.fetchCreditForm(loanID)
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1122: result of the CreditOrderChickenOut confirmation screen
        if (requestCode == 1122) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the form currently held by the base class is submitted, so if no form is
                // loaded a RESULT_OK reply does nothing.
                val loanForm = form
                if (loanForm != null) {
                    submitCreditOrder(loanForm)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.enter, R.anim.exit)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        // Without the loan extra, onCreate stops here: nothing is fetched, no dialog is shown and
        // no start event is logged.
        loanID = intent.getParcelableExtra("abstract_loan_id")
                ?: return

        val activity = this
        if (isAppFlagOn(this)) {
            addDisposable(requestCreditReport()
                    .subscribe(
                            { form ->
                                activity.onCreditReportLoaded(form)
                            },
                            { error ->
                                activity.showError(error)
                            }))
        } else {
            // The dialog is kept so onDestroy can dismiss it if it is still showing.
            progressDialog = showAppFlagDialog()
        }
        logUtils.logEvent("CREDIT_flow_start")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog != null && progressDialog!!.isShowing) {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
        }
    }

    override fun showValidationErrors(form: LoanForm) {
        val intent = Intent(this, CreditOrderChickenOut::class.java)
        intent.putExtra("abstract_loan_id", loanID)
        startActivityForResult(intent, 1122)
    }

    private fun onCreditReportLoaded(form: LoanForm) {
        super.onFormReady(form)
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    companion object {}

    /**
     * This only logs and starts no submission.
     */
    override fun onValidationChecked(form: LoanForm) {
        Logger.log("SAVED")
    }
}
