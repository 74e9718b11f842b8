/*
 * Blocks the user behind a progress dialog while it fetches an SSO URL built from intent extras.
 * When the URL arrives, it waits on the Single set in onStart and opens the link with the Boolean
 * that Single yields. Then the activity finishes. A failure in either step is logged and shown as
 * a top toast, and then the activity finishes. The dependencies are filled through initData's
 * visitor.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import app.api.ApiServices
import app.di.ScreenVisitor
import app.drawing.openLinkFromModel
import app.loan.LoanAppUrlResponse as VOAUrl
import app.loan2.LoanLetterRepository
import app.loans.LoanAppsRepository
import app.prefs.AppPrefs
import app.session.SessionStorage
import dialogs.LoadingDialog
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import contacts.Link
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class VOABouncerActivity : SNAppCompatActivity()
{
    /**
     * Left empty so the back key does nothing; the screen leaves only through finish.
     */
    override fun onBackPressed()
    {
    }

    /**
     * Rebuilt in each onStart; launchLink subscribes to whatever value is current, and makes no
     * subscription when it is null.
     */
    private var confirmSubject: Single<Boolean>? = null
    /**
     * Kept so finish can dismiss it, then nulled so a second finish call skips the dismiss.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Read in onCreate, so it must be injected before super.onCreate returns.
     */
    lateinit var snServiceProvider: ApiServices
    lateinit var loanAppsRepository: LoanAppsRepository
    lateinit var sessionStorage: SessionStorage
    lateinit var prefs: AppPrefs
    lateinit var loanLetterRepository: LoanLetterRepository

    override fun onCreate(bundle: Bundle?)
    {
        super.onCreate(bundle)
        val progress = LoadingDialog(this, R.string.progress_please_wait)
        progressDialog = progress

        progress.show()
        // Not cancelable, so together with the empty onBackPressed the dialog stays until finish
        // dismisses it.
        progress.setCancelable(false)

        // Made on every creation, including a recreated activity with saved state. Missing
        // page and phase extras are sent as -1. Tied to this activity, so an earlier instance's
        // request ends with it.
        addDisposable(
            snServiceProvider
                .service
                .getSsoUrl(
                    intent.getIntExtra("page_number", -1),
                    intent.getIntExtra("phase_number", -1),
                    "1",
                    intent.getStringExtra("key") ?: "",
                    "com.ralmetia.loans.client.s__43354")
                // On the main thread, after onStart has set confirmSubject (a fast answer came
                // before it on the io thread, and launchLink then found no subject).
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onResponse(it) }) { onLoadError(it) })
    }

    private fun onLoadError(e: Throwable)
    {
        e.printStackTrace()
        // Each error is both printed and sent to the error recorder before the user sees the
        // toast.
        logUtils.recordError(e)
        reportError()
    }

    override fun onStart()
    {
        super.onStart()
        confirmSubject = getStatusObservable()
    }

    private fun reportError()
    {
        // Posts to the UI thread because toasts and finish must run there, whichever thread the
        // error arrived on.
        runOnUiThread {
            showIssueToast()
        }
    }

    private fun showIssueToast()
    {
        val toast = Toast.makeText(this, R.string.there_was_an_issue, Toast.LENGTH_LONG)

        toast.setGravity(Gravity.TOP, 0, 0)
        toast.show()
        // Every error path ends here, so a failure always closes this screen after the toast.
        finish()
    }

    private fun onResponse(response: VOAUrl)
    {
        launchLink(response.url)
    }

    private fun launchLink(url: String)
    {
        val link = Link(linkUrl = url)
        // The confirmed Boolean is passed straight on to openLinkFromModel together with the link.
        val disposable = confirmSubject?.subscribe({ onLinkConfirmed(link, it) }, { onConfirmError(it) })
        addDisposable(disposable)
    }

    private fun onLinkConfirmed(link: Link, confirm: Boolean)
    {
        openLinkFromModel(this, link, confirm)
        // The screen is closed once the link has been handed off.
        finish()
    }

    private fun onConfirmError(e: Throwable)
    {
        logUtils.recordError(e)
        e.printStackTrace()
        reportError()
    }

    companion object {}

    override fun finish()
    {
        // The dialog is dismissed before super.finish so it does not outlive the window it belongs
        // to.
        progressDialog?.dismiss()
        progressDialog = null
        super.finish()
        // Zero resources remove the exit animation.
        overridePendingTransition(0, 0)
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
