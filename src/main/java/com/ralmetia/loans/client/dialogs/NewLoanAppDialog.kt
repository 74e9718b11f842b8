/*
 * Asks for a name for a new loan application in an AlertDialog with one text field and hands the
 * text to the hosting activity. show2 adds the dialog under the class's simple name. Start hides
 * the keyboard, passes the typed text to the activity if it implements LoanNameListener, and
 * dismisses. Cancel only hides the keyboard and dismisses.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.di.ScreenVisitor
import app.graphql.ViewIds
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.AppResources.R

class NewLoanAppDialog : SNDialogFragment() {

    interface LoanNameListener {
        fun onNameEntered(value: String)
    }

    companion object {
        fun show2(fragmentManager: FragmentManager) {
            val dialog = NewLoanAppDialog()
            dialog.show(fragmentManager, NewLoanAppDialog::class.java.simpleName)
        }

        /**
         * The text is passed exactly as typed, even if empty. If the activity is not a
         * LoanNameListener, the name is dropped silently.
         */
        private fun onStartClicked(fragment: NewLoanAppDialog, layout: LinearLayout, dialog: DialogInterface, id: Int) {
            (fragment.activity as? SNAppCompatActivity)?.hideKeyboard()
            (fragment.activity as? LoanNameListener)?.onNameEntered(layout.findViewById<EditText>(ViewIds.loanNameInput).text.toString())
            fragment.dismiss()
        }

        private fun onCancelClicked(fragment: NewLoanAppDialog, dialog: DialogInterface, id: Int) {
            (fragment.activity as? SNAppCompatActivity)?.hideKeyboard()
            fragment.dismiss()
        }
    }

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A typed null root inflates the layout without a parent. setView attaches it to the alert
        // instead.
        val nullParent: ViewGroup? = null
        // Hard cast: the activity must be present, and the layout's root must be a LinearLayout.
        val dialogLayout = activity?.layoutInflater?.inflate(R.layout.new_loan_app_dialog, nullParent) as LinearLayout
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setView(dialogLayout)
        builder
            .setMessage(R.string.new_loan_app_title)
            .setPositiveButton(R.string.start) { dialog, id -> onStartClicked(this@NewLoanAppDialog, dialogLayout, dialog, id) }
            .setNegativeButton(R.string.basic_cancel) { dialog, id -> onCancelClicked(this@NewLoanAppDialog, dialog, id) }
        val dialog = builder.create()
        // Asks for the keyboard to open with the dialog, but only when the dialog has a window to
        // set it on.
        if (dialog.window != null) {
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        return dialog
    }
}
