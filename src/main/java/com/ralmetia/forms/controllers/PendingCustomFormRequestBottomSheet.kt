/*
 * Shows a bottom sheet with a loan task's name, a fixed "request sent" status and a close button.
 * showSheet creates the sheet, puts the task title in its arguments and shows it. onCreateDialog
 * inflates the layout and sets the binding, and onResume then fills the content, so the binding
 * must exist before any call to bindContent.
 */
package com.ralmetia.forms.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import app.binding.PendingRequestBottomSheetBinding
import app.di.ScreenVisitor
import app.loan.ListItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.AppResources.R

/**
 * Displays the pending custom form request dialog for the user.
 */
internal class PendingCustomFormRequestBottomSheet : SNBottomSheet() {

    /**
     * Set in onCreateDialog; bindContent throws if it runs before that.
     */
    private lateinit var binding: PendingRequestBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val contentView = LayoutInflater.from(requireContext())
            .inflate(R.layout.pending_custom_form_request_bottom_sheet, null)
        binding =  PendingRequestBottomSheetBinding.bind(contentView)
        dialog.setContentView(contentView)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the content is refilled from the arguments each time the sheet
        // returns to the foreground.
        bindContent(false)
    }

    override fun bindContent(forPrinting: Boolean) {
        // If the argument is missing, the task name view gets null text.
        val title = arguments?.getString("LOAN_DETAIL_LOAN_TASK_NAME")
        binding.taskName.text = title
        // The status line is always the "request sent" text placed into the status format string;
        // nothing here reads a real status.
        binding.requestStatus.text = getString(
            R.string.form_requests_request_status,
            getString(R.string.form_requests_request_sent),
        )
        binding.closeButton.setOnClickListener { onDismissClick(it) }
    }

    private fun onDismissClick(@Suppress("UNUSED_PARAMETER") it: View) {
        dismiss()
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    companion object {
        fun showSheet(
            manager: FragmentManager,
            loanDetailLoanTask: ListItem.LoanDetailLoanTask,
        ): PendingCustomFormRequestBottomSheet {
            // The title is stored in arguments rather than in a field so that bindContent can read
            // it again when the fragment is recreated.
            return PendingCustomFormRequestBottomSheet().also {
                it.arguments = Bundle().apply {
                    putString("LOAN_DETAIL_LOAN_TASK_NAME", loanDetailLoanTask.title)
                }
                it.show(manager, "FORM_REQUEST_BOTTOM_SHEET")
            }
        }
    }
}
