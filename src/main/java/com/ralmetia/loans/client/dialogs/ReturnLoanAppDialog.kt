/*
 * Lets a user send a loan application back for revision with a message and, when the loan has more
 * than one completed phase, a choice of the phase to return to. onCreateDialog reads the Loan from
 * the arguments set by newInstance and subscribes to the repository's loan to fill the phase radio
 * group. It also keeps a disposer, which onDestroyView calls to cancel that subscription. Pressing
 * OK posts the message and the selected phase through the repository. On success it notifies the
 * host activity through ReturnCallback if the activity implements it and broadcasts a reload
 * request; both outcomes show a toast and dismiss.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.di.ScreenVisitor
import app.drawing.StringUtils
import app.drawing.showLongToast
import app.graphql.ViewIds
import app.loan.Loan
import app.loan.LoanApp
import app.loans.LoanAppsRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.AppResources.R
import javax.inject.Inject

class ReturnLoanAppDialog: SNDialogFragment() {


    @Inject lateinit var application: GlobalApplication
    @Inject lateinit var repo: LoanAppsRepository


    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    /**
     * Set in onCreateDialog and nulled after use in onDestroyView, so each loan subscription is
     * disposed at most once.
     */
    private var disposeLoan: (() -> Unit)? = null

    override fun onDestroyView() {
        disposeLoan?.invoke()
        disposeLoan = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the dialog was not built by newInstance, because the Loan is required and read
        // with !!.
        val loanId: Loan = arguments?.getParcelable<Loan>("loan_app_id")!!
        val inflater = requireActivity().layoutInflater
        val dialogView: View = inflater.inflate(R.layout.reject_loan_app_dialog, null)
        val loanSub = repo.getLoan(loanId, false).subscribe({ direction ->
            dialogView.findViewById<RadioGroup>(ViewIds.phase_group).run {
                // Example: with phasesComplete of 2 and labels A and B completed but C not, radios
                // A and B are added and A is checked. With phasesComplete of 1 or less, the group
                // and its title are hidden.
                if (direction.phasesComplete > 1) {
                    dialogView.findViewById<TextView>(ViewIds.phase_title).apply {
                        visibility = View.VISIBLE
                    }
                    visibility = View.VISIBLE
                    // Clears any children, whether from the layout or from an earlier emission,
                    // before one radio is added per completed phase.
                    removeAllViews()
                    val max = direction
                            .phaseLabels
                            .filter { it.completed }
                    val radios = max.mapIndexed { i, it ->
                        (inflater.inflate(R.layout.themed_radio_button_thin, dialogView.findViewById<RadioGroup>(ViewIds.phase_group), false) as RadioButton).apply {
                            // The radio's view id carries the phase value, so checkedRadioButtonId
                            // at confirm time is that value directly.
                            id = it.value
                            text = StringUtils.localize(it.label, requireContext())
                            isChecked = i == 0
                        }
                    }
                    radios.forEach { addView(it) }
                }
                else {
                    visibility = View.GONE
                    dialogView.findViewById<TextView>(ViewIds.phase_title).apply {
                        visibility = View.GONE
                    }
                }
            }
        }, {
            // If loading fails, the phase picker is hidden and the return can still be sent
            // without choosing a phase.
            it.printStackTrace()
            logUtils.recordError(it)
            dialogView.findViewById<RadioGroup>(ViewIds.phase_group).apply {
                visibility = View.GONE
            }
            dialogView.findViewById<TextView>(ViewIds.phase_title).apply {
                visibility = View.GONE
            }
        } )
        disposeLoan = { loanSub.dispose() }


        val alertDialogBuilder = AlertDialog.Builder(activity).run {
            setView(dialogView) }.run {
                setMessage(R.string.return_loan_app_title)
                setPositiveButton(R.string.basic_ok, { _: DialogInterface, _: Int ->
                    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                    val text = dialogView.findViewById<AppCompatEditText>(ViewIds.return_message).text.toString()
                    // RadioGroup reports -1 when no button is checked, and that is what gets sent
                    // if the group was hidden with nothing checked.
                    val phase = dialogView.findViewById<RadioGroup>(ViewIds.phase_group).checkedRadioButtonId
                    // Captured at click time so the asynchronous result can reach this activity.
                    // Both result handlers null-check it because the fragment may no longer have
                    // an activity.
                    val host = activity
                    repo.postMessage(loanId, text, phase).subscribe({ r ->
                        logUtils.logEvent("LOAN_request_borrower_revision")
                        host?.let {
                            showLongToast(it, it.getString(R.string.loan_app_return))
                        }
                        (host as? ReturnCallback)?.onReturned(r)
                        // Receivers registered on the local broadcast manager for this action can
                        // reload. The injected application context is used, so the broadcast does
                        // not depend on this fragment still being attached.
                        LocalBroadcastManager.getInstance(application).sendBroadcast(Intent("RELOAD_REQUEST_BROADCAST_RECEIVER").apply {
                            putExtra("RELOAD the bottom sheet?", true)
                        })
                        dismiss()
                    }, {
                        host?.let {
                            showLongToast(it, it.getString(R.string.problem_returning_loan_app))
                        }
                        logUtils.recordError(it)
                        it.printStackTrace()
                        dismiss()
                    })
                })
                setNegativeButton(R.string.basic_cancel, { _: DialogInterface, _: Int ->
                    dismiss()
                })
            }
        val dialog = alertDialogBuilder.create()
        // Asks for the soft keyboard to open with the dialog so the message field is ready to type
        // into; OK later sets the activity window back to hidden.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    interface ReturnCallback {
        fun onReturned(app: LoanApp)
    }

    companion object {

        fun newInstance(loanId: Loan): ReturnLoanAppDialog
        {
            val returnLoanAppDialog = ReturnLoanAppDialog()
            val bundle = Bundle()
            bundle.putParcelable("loan_app_id", loanId)
            returnLoanAppDialog.arguments = bundle
            return returnLoanAppDialog
        }
    }
}
