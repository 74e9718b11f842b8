package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.di.ScreenVisitor
import app.docs.LoanRequestViewModel
import app.loan.Loan
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.resources.R
import contacts.Contact

/**
 * Asks the borrower for a document: the chosen name, an optional message, and whether the request
 * goes out by push notification and by e-mail. The flags follow the message until the user sets
 * one by hand; LoanRequestViewModel sends the request.
 */
class RequestDocumentDialog : SNDialogFragment() {

    private val viewModel: LoanRequestViewModel by viewModels()

    override fun injectComponent(screenVisitor: ScreenVisitor) {
        screenVisitor.visit(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val loanID = requireArguments().getParcelable<Loan>("LOAN_ID")!!
        val userId = arguments?.getString("USER_ID")
        viewModel.docName = arguments?.getString("DOC_NAME") ?: ""

        val view = requireActivity().layoutInflater.inflate(R.layout.request_document_dialog, null)
        val push = view.findViewById<CheckBox>(R.id.request_document_push)
        val email = view.findViewById<CheckBox>(R.id.request_document_email)
        view.findViewById<EditText>(R.id.request_document_message).doAfterTextChanged { viewModel.setMessage(it?.toString() ?: "") }

        viewModel.primaryFlag.observe(this) { push.isChecked = it }
        viewModel.secondaryFlag.observe(this) { email.isChecked = it }
        // A flag set by hand is kept: the message no longer switches either one.
        push.setOnClickListener { viewModel.lockInput(); viewModel.primaryFlag.value = push.isChecked }
        email.setOnClickListener { viewModel.lockInput(); viewModel.secondaryFlag.value = email.isChecked }

        return AlertDialog.Builder(requireActivity())
            .setTitle(viewModel.docName)
            .setView(view)
            .setNegativeButton(R.string.basic_cancel) { _, _ -> dismiss() }
            .setPositiveButton(R.string.send_request, null)
            .create().apply {
                // The dialog stays open while the request is sent, and closes once it succeeded.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { button ->
                        button.isEnabled = false
                        viewModel.submitRequest(loanID, userId) { sent ->
                            button.isEnabled = true
                            if (sent) {
                                (parentFragment as? DocHandlerFragment)?.onDocumentsRefresh(true)
                                dismiss()
                            }
                        }
                    }
                }
            }
    }

    companion object {
        /** The request goes to the contact's app user when one is given. */
        fun show(manager: FragmentManager, loanID: Loan, contact: Contact.AppUserContact?, docName: String): RequestDocumentDialog =
            RequestDocumentDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("LOAN_ID", loanID)
                    putString("USER_ID", contact?.contactId?.guid)
                    putString("DOC_NAME", docName)
                }
                show(manager, "REQUEST_DOCUMENT")
            }
    }
}
