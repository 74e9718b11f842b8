/*
 * Shows a confirm/cancel alert dialog and runs a handler when the user confirms. show() packs the
 * message and the two button labels into the arguments bundle, keeps the handler in a field, and
 * shows the fragment. onCreateDialog then reads the bundle back to build the AlertDialog.
 */
package com.ralmetia.core.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.di.ScreenVisitor
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.AppResources.R

class ConfirmationDialog : SNDialogFragment(){

    private var confirmationHandler: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val confirmationRes = requireArguments().getInt(CONFIRM_RES)
        val cancelationRes = requireArguments().getInt(CANCEL_RES)
        val dialog = AlertDialog.Builder(activity)
        when{
            // A literal message string wins over a resource id. If neither key is present, the
            // dialog has no message.
            requireArguments().containsKey(MESSAGE_VALUE) ->dialog.setMessage(requireArguments().getString(MESSAGE_VALUE))
            requireArguments().containsKey(MESSAGE_RES) ->dialog.setMessage(requireArguments().getInt(MESSAGE_RES))
        }
        // The handler lives in a field, not in the arguments, so a dialog restored by the
        // framework has none: it closes at once rather than offer a Confirm that does nothing.
        if (confirmationHandler == null) dismiss()
        // The positive button only runs the handler. The negative button dismisses the fragment
        // explicitly.
        dialog.setPositiveButton(confirmationRes){ _,_->
            confirmationHandler?.invoke()
        }.setNegativeButton(cancelationRes){_,_->
            dismiss()
        }
        val dialogWindow = dialog.create()
        // Asks for the soft keyboard to be visible when the dialog window gets focus.
        dialogWindow.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialogWindow
    }

    /**
     * Hands itself to the visitor so the component can inject this dialog.
     */
    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    fun setConfirmationHandler(confirmationHandler: (() -> Unit)?){
        this.confirmationHandler = confirmationHandler
    }

    companion object {
        private const val MESSAGE_VALUE = "MESSAGE_VALUE"
        private const val MESSAGE_RES = "MESSAGE_RES"
        private const val CONFIRM_RES = "CONFIRM_RES"
        private const val CANCEL_RES = "CANCEL_RES"

        /**
         * Example: show(manager, message = R.string.x, messageValue = "Delete?") stores only
         * MESSAGE_VALUE, because the elvis branch runs only when messageValue is null. The button
         * labels default to OK and Cancel resources.
         */
        fun show(manager: FragmentManager, message: Int? = null,messageValue: String? = null, confirmation:Int = R.string.basic_ok, cancelation: Int = R.string.basic_cancel, confirmationHandler: () -> Unit): ConfirmationDialog {
            val dialog = ConfirmationDialog()
            val bundle = Bundle()
            messageValue?.let {
                bundle.putString(MESSAGE_VALUE, it)
            } ?: message?.let{
                bundle.putInt(MESSAGE_RES, it)
            }
            bundle.putInt(CONFIRM_RES, confirmation)
            bundle.putInt(CANCEL_RES, cancelation)
            dialog.arguments = bundle
            // The handler is set before show() so that it is in place when onCreateDialog runs.
            dialog.setConfirmationHandler(confirmationHandler)
            dialog.show(manager, "CONFIRMATION_DIALOG")
            return dialog
        }
    }
}
