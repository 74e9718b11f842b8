/*
 * Shows a confirm-or-cancel dialog that collects a free-text rejection reason and reports the
 * outcome through one callback. The companion show builds the fragment, stores the callback and
 * displays it. onCreateDialog inflates the layout, keeps a reference to its text field and
 * schedules the keyboard to appear. The OK and Cancel handlers only set the rejected flag, hide
 * the keyboard and dismiss. onDismiss is the one place the callback fires, passing that flag with
 * the field's current text, so any way of closing the dialog reaches the callback.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import app.di.ScreenVisitor
import app.drawing.KeyboardUtils
import app.graphql.ViewIds
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.AppResources.R

class RejectLoanDocDialog: SNDialogFragment() {


    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    companion object {

        fun show(fragmentManager: FragmentManager,
                 existingReason: String?,
                 callback: ((rejected: Boolean, reason: String) -> Unit)?
        ): RejectLoanDocDialog
        {
            return RejectLoanDocDialog().apply {
                reason = existingReason
                resultCallback = callback
                show(fragmentManager, "RejectLoanDoc")
            }
        }
    }

    /**
     * Stays false unless OK was pressed, so closing the dialog with back or a touch outside
     * reports it as not rejected.
     */
    private var rejected = false
    private var reason: String? = null
    private var resultCallback: ((rejected: Boolean, reason: String) -> Unit)? = null
    private var reasonInput: EditText? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class handles the dismissal; if the input view was never found, the
        // reason is an empty string rather than null, which matches the non-null String the
        // callback declares.
        resultCallback?.invoke(rejected, reasonInput?.text?.toString() ?: "")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = requireActivity().layoutInflater.inflate(R.layout.message_dialog, null)
        reasonInput = dialogView.findViewById<EditText>(ViewIds.message_input)?.apply {
            hint = getString(R.string.reason_for_rejection)
        }
        // Deferred by 100 ms on the main thread, so it runs after onCreateDialog returns and the
        // dialog is shown rather than while the view is still being built.
        Handler(Looper.getMainLooper()).postDelayed({ showKeyboard() }, 100)
        val alertDialogBuilder = AlertDialog.Builder(activity).run {
            setView(dialogView) }.apply {
                setMessage(R.string.reject_loan_doc_title)
                setPositiveButton(R.string.basic_ok, { _: DialogInterface, _: Int -> onRejectConfirmed() })
                setNegativeButton(R.string.basic_cancel, { _: DialogInterface, _: Int -> onRejectCancelled() })
            }
        return alertDialogBuilder.create()
    }

    private fun showKeyboard() = reasonInput?.let {
        KeyboardUtils.showKeyboard(it)
    }

    private fun onRejectConfirmed() {
        reasonInput?.let { KeyboardUtils.hideKeyboard(it) }
        rejected = true
        dismiss()
    }

    private fun onRejectCancelled() {
        reasonInput?.let { KeyboardUtils.hideKeyboard(it) }
        rejected = false
        dismiss()
    }
}
