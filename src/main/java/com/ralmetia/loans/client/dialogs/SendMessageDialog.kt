/*
 * Collects a message in a dialog and either hands it to a caller-supplied callback or sends it
 * itself to a contact or a loan. The two factories decide which path runs. newInstance stores a
 * ContactId in the arguments, while createWithCallbacks passes callbacks to the constructor and
 * leaves the arguments empty. On Send, empty text is refused with a toast. Otherwise the send
 * callback wins if present, then the contact, then the loan, and the repository streams show a
 * toast with the result and dismiss. dismissCallback runs on every dismissal, before the base
 * class handles it.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import app.contact.AppSharingHelper
import app.di.ScreenVisitor
import app.drawing.showShortToast
import app.loan.Loan
import app.loan2.LoanLetterRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.AppResources.R
import contacts.ContactId
import javax.inject.Inject

/** Dialog to send a message for a contact or a loan */
class SendMessageDialog(
        private val sendCallback: ((String) -> Unit)? = null,
        private val dismissCallback: (() -> Unit)? = null
): SNDialogFragment() {

    @Inject lateinit var loanUtils: LoanLetterRepository
    @Inject lateinit var contactUtils: AppSharingHelper
    @Inject lateinit var appContext: GlobalApplication

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when no Bundle was set, which is why createWithCallbacks
        // attaches an empty one; with that empty Bundle, both ids read as null.
        val loanId: Loan? = requireArguments().getParcelable("loan_id")
        val contactId: ContactId? = requireArguments().getParcelable("contact_id")
        val dialogView: LinearLayout = requireActivity().layoutInflater.inflate(R.layout.message_dialog, null) as LinearLayout
        // The text field from this layout is the only input, and its text is read afresh at each
        // step below.
        val contentView: EditText = dialogView.findViewById(R.id.message_content)
        val alertDialogBuilder = AlertDialog.Builder(activity).run {
            setView(dialogView)
        }.run {
            setMessage(R.string.send_notification_title)
            setPositiveButton(R.string.send, { _: DialogInterface, _: Int ->
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                // Only the exact empty string is refused; a message made of a single space passes
                // this check and is sent as it is.
                if (contentView.text.toString().isEmpty()) {
                    Toast.makeText(appContext, getString(R.string.must_include_notification), Toast.LENGTH_SHORT).show()
                }
                else {
                    // Let the caller handle sending if a callback is defined
                    if (sendCallback != null) {
                        sendCallback.invoke(contentView.text.toString())
                        dismiss()
                    }
                    // otherwise send through contact utils or loan utils, depending on whether a contact id was given
                    else {
                        // A contact id takes priority, and the loan path is taken whenever no
                        // contact id is present, using whatever loan id the arguments held.
                        val stream = if (contactId != null) {
                            contactUtils.sendMessage(contactId, contentView.text.toString())
                        } else {
                            loanUtils.sendMessage(loanId, contentView.text.toString())
                        }
                        // Both success and failure dismiss the dialog; only success logs the
                        // event.
                        stream.subscribe({
                            logUtils.logEvent("CONTACT_send_app_message")
                            showShortToast(appContext, R.string.notification_sent)
                            dismiss()
                        }, {
                            showShortToast(appContext, R.string.problem_sending_notification)
                            dismiss()
                        })
                    }
                }
            })
            setNegativeButton(R.string.basic_cancel, { _: DialogInterface, _: Int ->
                dismiss()
            })
        }
        val dialog = alertDialogBuilder.create()
        // Opens the soft keyboard together with the dialog; Send switches the activity window back
        // to hidden.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    companion object {

        fun newInstance(contactID: ContactId): SendMessageDialog {
            val sendMessageDialog = SendMessageDialog()
            val bundle = Bundle()
            bundle.putParcelable("contact_id", contactID)
            // Stored alongside the contact id; the routing in onCreateDialog decides by whether
            // contact_id is present.
            bundle.putBoolean("for_contact", true)
            sendMessageDialog.arguments = bundle
            return sendMessageDialog
        }

        /**
         * The callbacks travel through the constructor rather than the Bundle, so only this
         * fragment instance holds them.
         */
        fun createWithCallbacks(sendCallback: ((String) -> Unit)? = null,
                                dismissCallback: (() -> Unit)? = null): SendMessageDialog {
            val sendMessageDialog = SendMessageDialog(sendCallback, dismissCallback)
            val bundle = Bundle()
            sendMessageDialog.arguments = bundle
            return sendMessageDialog
        }
    }
}
