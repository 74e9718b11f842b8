/*
 * Confirms and carries out deletion of a loan application whose id arrives in the fragment
 * arguments. Confirming disables the positive button and starts the repository's delete, and the
 * subscription is handed to addDisposable. Both the success and error handlers report through
 * MessagePresenter and then dismiss. On success, a hosting SNAppCompatActivity is also sent a
 * local broadcast to refresh the loan list.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import app.di.ScreenVisitor
import app.drawing.isNetworkError
import app.loan.Loan
import app.loans.LoanAppsRepository
import app.nav.MessagePresenter
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.AppResources.R
import javax.inject.Inject

/**
 * This class implements a simple DialogFragment that asks the user to confirm deleting a loan application.
 */
class DeleteLoanAppDialog : SNDialogFragment() {

    @Inject lateinit var loanAppsRepo: LoanAppsRepository
    @Inject lateinit var toaster: MessagePresenter

    // The loan id held as bundle data.
    val loanId: Loan by lazy {
        // The !! throws if the arguments lack this entry, which newInstance always writes.
        arguments?.getParcelable<Loan>("loan_app_id")!!
    }

    private fun deleteLoanApp() {
        addDisposable(loanAppsRepo.deleteLoanApp(loanId).subscribe(::onDeleteSuccess, ::onDeleteError))
    }

    private fun onDeleteSuccess() {
        // Copied into a local so the smart cast to SNAppCompatActivity holds for the call below.
        val activity = activity
        if (activity is SNAppCompatActivity) {
            activity.sendLocalBroadcast("REFRESH_LOAN_LIST_FRAGMENT")
        }
        toaster.showToast(getString(R.string.loan_app_deleted))
        dismiss()
    }

    private fun onDeleteError(e: Throwable) {
        // Network failures get the presenter's status display, and any other error gets a generic
        // delete-failed toast.
        if (e.isNetworkError()) {
            toaster.showStatus()
        } else {
            toaster.showToast(getString(R.string.problem_deleting_loan_app))
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.delete_loan_app_title)
        // Add action buttons
        .setPositiveButton(R.string.delete, null)
        .setNegativeButton(R.string.basic_cancel) { dialog, which -> onCancelDelete(dialog, which) }

        val dialog = builder.create()
        // The button's own listener would dismiss the dialog at once, and with it the request in flight.
        dialog.setOnShowListener { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { it.isEnabled = false; onConfirmDelete(dialog, DialogInterface.BUTTON_POSITIVE) } }
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return dialog
    }

    private fun onConfirmDelete(dialog: DialogInterface?, which: Int) {
        deleteLoanApp()
    }

    private fun onCancelDelete(dialog: DialogInterface?, which: Int) {
        dismiss()
    }

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    companion object {

        /**
         * Creates a dialog for deleting the loan application with the given id.
         */
        fun newInstance(loanId: Loan) = DeleteLoanAppDialog().apply {
            arguments = Bundle().apply {
                putParcelable("loan_app_id", loanId)
            }
        }
    }
}
