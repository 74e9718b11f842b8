/*
 * Shows one custom form request in a bottom sheet dialog. The companion show puts the request guid
 * and the optional loan into the fragment arguments. Each resume loads the request from the
 * repository and fills the inflated layout. Binding hides every status and action view first, then
 * shows only those the request's completed flag, completed document and allowChanges flag call
 * for. Both action buttons pass the request or its document to the Host that findHost locates,
 * then dismiss. A load error shows an alert, logs and dismisses.
 */
package com.ralmetia.forms.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.app.R
import app.binding.LoanRequestItemBinding
import app.customform.CustomFormRequest
import app.customform.data.FormRequestRepository
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.lazyFromOp
import app.drawing.show
import app.loan.Loan
import app.loan.LoanDocFolder
import logging.Logger
import app.nav.MessagePresenter
import javax.inject.Inject

class CustomFormRequestBottomSheet : SNBottomSheet() {
    companion object {
        fun show(
            manager: FragmentManager,
            loanID: Loan?,
            req: CustomFormRequest?
        ): CustomFormRequestBottomSheet {
            val fragment = CustomFormRequestBottomSheet()
            val extras = Bundle()
            // A request is required: when req is null no REQUEST_GUID is stored, and the first
            // read of requestGuid throws.
            req?.run { extras.putString("REQUEST_GUID", guid) }
            loanID?.run { extras.putParcelable("abstract_loan_id", this) }
            fragment.arguments = extras
            fragment.show(manager, "FORM_REQUEST_BOTTOM_SHEET")
            return fragment
        }
    }

    private lateinit var binding: LoanRequestItemBinding
    /**
     * Read from the arguments on first use; the non-null assertion throws if the guid key is
     * missing.
     */
    private val requestGuid: String by lazyFromOp {
        arguments?.getString("REQUEST_GUID")!!
    }

    @Inject
    lateinit var formRequestsRepo: FormRequestRepository

    @Inject
    lateinit var toaster: MessagePresenter

    // Looks for the host in the activity, then the parent fragment, then the activity's fragments
    private fun findHost(): Host? {
        // Returns null when none of the three implements Host; the click handlers then skip the
        // callback but still dismiss.
        return activity as? Host
            ?: parentFragment as? Host
            ?: activity?.supportFragmentManager?.fragments?.firstOrNull() as? Host
    }

    private fun bindFormRequest(formRequest: CustomFormRequest) {
        binding.requestLabel.text = formRequest.name
        binding.requestStatus.text =
            getString(R.string.form_requests_request_status, formRequest.status)

        // Resetting every optional view first matters because reload can bind again, and views
        // shown for an earlier state would otherwise stay visible.
        hide(binding.borrowerAcceptedStatus)
        hide(binding.coborrowerAcceptedStatus)
        hide(binding.viewDocAction)
        hide(binding.completeAction)
        hide(binding.actionDivider)

        if (formRequest.completed) {
            show(binding.borrowerAcceptedStatus)
            binding.borrowerAcceptedStatus.text = formRequest.getBorrowerResource()

            if (formRequest.hasCoborrower) {
                show(binding.coborrowerAcceptedStatus)
                binding.coborrowerAcceptedStatus.text = formRequest.getCoborrowerResource()
            }
        }

        formRequest.completedLoanDoc?.run {
            // The divider is shown when either action is visible, so it appears once even if both
            // blocks run.
            show(binding.actionDivider)
            show(binding.viewDocAction)
            binding.viewDocAction.setOnClickListener { onRequestClicked(formRequest, it) }
        }

        if (formRequest.allowChanges) {
            show(binding.actionDivider)
            show(binding.completeAction)
            binding.completeAction.setOnClickListener { onFormClicked(formRequest, it) }
        }
    }

    private fun onRequestClicked(formRequest: CustomFormRequest, view: View) {
        // The non-null assertion relies on this listener being attached only when completedLoanDoc
        // was non-null at bind time.
        findHost()?.onResponseChosen(formRequest.completedLoanDoc!!.toSummary())
        dismiss()
    }

    private fun onFormClicked(formRequest: CustomFormRequest, view: View) {
        findHost()?.onFormSubmitted(formRequest)
        dismiss()
    }

    private fun onLoadError(e: Throwable) {
        toaster.showAlert(getString(R.string.problem_loading_request))
        Logger.error(e)
        dismiss()
    }

    /**
     * When the load stream finishes, the sheet closes, even after a successful bind.
     */
    private fun onComplete() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.custom_form_request_bottom_sheet, null)
        binding = LoanRequestItemBinding.bind(view)

        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        reload(false)
    }

    override fun reload(refresh: Boolean) {
        // Without a dialog nothing loads, which also means binding has not been set yet.
        dialog ?: return

        // Every emitted request rebinds the views; the subscription is handed to addDisposable
        // rather than held here.
        val disposable = formRequestsRepo.getRequest(requestGuid, refresh)
            .subscribe(
                ::bindFormRequest,
                ::onLoadError,
                ::onComplete
            )

        addDisposable(disposable)
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Implemented by whatever findHost finds: the activity, the parent fragment or the activity's
     * first fragment.
     */
    interface Host {
        fun onFormSubmitted(formRequest: CustomFormRequest)
        fun onResponseChosen(response: LoanDocFolder)
    }
}
