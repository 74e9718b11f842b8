/*
 * Hosts one form belonging to the request named by the REQUEST_GUID extra. onCreate fetches the
 * request, and if two-factor authentication is needed, a dialog activity is started first. Its
 * result either retries the fetch with the check skipped or closes the screen. A form that arrives
 * is handed to onFormReady. onValidationChecked then saves the form through updateRequest, while
 * showValidationErrors sends it with sendRequest and, on success, returns RESULT_OK and finishes.
 */
package com.ralmetia.forms.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import app.customform.CustomFormRequest
import app.customform.LoanForm
import app.di.ScreenVisitor
import javax.inject.Inject
import logging.Logger
import app.customform.data.FormRequestRepository
import ui.SnackbarHelper
import app.drawing.lazyFromOp
import app.drawing.showLongToast

/**
 * Activity that holds a single custom form which is part of a request.
 */
class CustomFormRequestActivity : AbstractCustomFormActivity() {
    @Inject
    lateinit var formRequestRepository: FormRequestRepository
    private val requestGuid by lazyFromOp { intent.getStringExtra("REQUEST_GUID") ?: "" }

    /**
     * Called with false from onCreate and with true after a successful two-factor result; errors
     * go to showError.
     */
    fun submitRequest(ignoreTFA: Boolean = false) {
        addDisposable(formRequestRepository.getRequest(requestGuid, ignoreTFA).subscribe({
            if (it.twoFactorAuthNeed) {
                val intent = Intent(this@CustomFormRequestActivity, TwoFactorAuthDialog::class.java)
                intent.putExtra(
                    "origin", 101
                )
                startActivityForResult(intent, 11)
            } else {
                onFormReady(it.form)
            }
        }) { throwable -> this.showError(throwable) })
    }

    /**
     * Save failures are only logged.
     */
    override fun onValidationChecked(form: LoanForm) {
        addDisposable(formRequestRepository.updateRequest(requestGuid, form).subscribe({
            onSaveSuccess(it)
        }) { throwable ->
            Logger.e(throwable)
        })
    }

    /**
     * Send errors are logged and shown as a long toast, and the activity stays open.
     */
    override fun showValidationErrors(form: LoanForm) {
        addDisposable(formRequestRepository.sendRequest(requestGuid, form).subscribe({
            onSubmitComplete(it)
        }, { throwable ->
            onSaveError(
                throwable
            )
        })
        )
    }

    /**
     * Request code 11 matches the dialog started in submitRequest; any result other than RESULT_OK
     * closes the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                submitRequest(true)
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        submitRequest()
        // The extra is removed after the snackbar shows, so later reads of this intent find it
        // blank and skip the snackbar.
        if (!intent.getStringExtra("show_context_changed").isNullOrBlank()) {
            val snackBar = SnackbarHelper.make(
                binding.bottomBarLayout,
                intent.getStringExtra("show_context_changed") ?: ""
            )
            snackBar.setAction(
                "X"
            ) { this.onSnackbarDismiss(snackBar, it) }.setDuration(5000).show()
            intent.removeExtra("show_context_changed")
        }
    }

    private fun onSnackbarDismiss(snackbar: Snackbar, v: View) {
        snackbar.dismiss()
    }

    private fun onSaveError(throwable: Throwable) {
        Logger.e(throwable)
        showLongToast(
            this, getString(R.string.error_completing_request)
        )
    }

    private fun onSubmitComplete(request: CustomFormRequest) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onSaveSuccess(request: CustomFormRequest) {
        Logger.d("Save successful")
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
