/*
 * Works out which loan a caller should use and hands it back through a callback passed to show,
 * which must set it before the fragment is added. In onCreate, a missing permission flag returns a
 * null result and an existing loan request returns that request. Otherwise the loans are refreshed
 * and observed. Zero or one loan completes at once; two or more fill a list in the dialog, and
 * tapping a row completes with it. Every completion path calls dismiss before onComplete.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.drawing.formatCurrency
import drawing.observeWith
import app.drawing.styleListItem
import app.loan.AbstractLoan
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanDocumentsViewModel
import app.loan.Loan2 as LoanEntry
import app.loan.LoanType
import app.loans.ui.MultiLoanAppViewModel
import app.di.ScreenVisitor
import app.session.PermissionChecker as Permissions
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.AppResources.R
import javax.inject.Inject

class MultiLoanChooser : SNDialogFragment() {
    private val loanViewModel by activityViewModels<LoanDocumentsViewModel>()

    private val permissionsViewModel by activityViewModels<MultiLoanAppViewModel>()

    @Inject
    lateinit var userPermissions: Permissions

    /**
     * Starts empty and is shared with the RecyclerView built in onCreateDialog, so loans that
     * arrive before or after the dialog is built are shown either way.
     */
    private var adapter: LoanAdapter = LoanAdapter(mutableListOf())

    /**
     * For example, three loans fill the list and the dialog stays open for a tap, while one loan
     * completes without any choice being shown. Each emission runs this again.
     */
    private fun onLoansLoaded(loans: List<AbstractLoan>) {
        when (loans.size) {
            0 -> {
                completeWithResult(null)
            }
            1 -> {
                completeWithLoan(loans.first())
            }
            else -> {
                adapter.replaceLoans(loans)
            }
        }
    }

    /**
     * For a LoanApp the map holds two entries, LOAN to loanGuid and LOAN_APP to loanAppInfo; any
     * other loan is keyed by its own loanType.
     */
    private fun completeWithLoan(loan: AbstractLoan) {
        dismiss()
        if (loan is LoanApp) {
            onComplete(
                mapOf(
                    LoanType.LOAN to loan.loanGuid, LoanType.LOAN_APP to loan.loanAppInfo
                )
            )
        } else {
            onComplete(mapOf(loan.loanType to loan.loanAppInfo))
        }
    }

    /**
     * A null result still gives a one-entry map, LOAN to null, so the callback never receives an
     * empty map.
     */
    private fun completeWithResult(result: Loan?) {
        dismiss()
        if (result != null) onComplete(mapOf(result.loanType to result))
        else onComplete(mapOf(LoanType.LOAN to null))
    }

    /**
     * Assigned only by show; onCreate checks isInitialized before anything else uses it.
     */
    private lateinit var onComplete: (Map<LoanType, Loan?>) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A chooser the framework restores has no onComplete: it closes without a result.
        if (!::onComplete.isInitialized) return dismiss()
        // A user lacking either flag gets the null result, and no loan load is started.
        if (!userPermissions.hasMultiLoanAndMultiDoc || !userPermissions.isAppUser) {
            return completeWithResult(null)
        }
        // A loan request already held in the activity-scoped view model takes priority over
        // listing loans.
        loanViewModel.getLoanRequest()?.let {
            return completeWithResult(it)
        }

        // The refresh is requested first, and then every value from getLoadLoans goes to
        // onLoansLoaded.
        permissionsViewModel.refreshLoans(true)
        permissionsViewModel.getLoadLoans().observeWith(this, ::onLoansLoaded)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        injectComponent(GlobalApplication.component)
        // The list fills the dialog, and its only content is the adapter field.
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(activity)
            adapter = this@MultiLoanChooser.adapter
        }

        return AlertDialog.Builder(requireContext()).setTitle(
            R.string.choose_a_loan
        ).setView(recyclerView).create()
    }

    override fun injectComponent(component: ScreenVisitor) = component.visit(this)

    /**
     * Inner so rows can use the fragment's layoutInflater, getString and completeWithLoan.
     */
    inner class LoanAdapter(private val loans: MutableList<AbstractLoan>) :
        RecyclerView.Adapter<ViewHolder>() {

        // Refills the list it owns in place, then redraws every row.
        fun replaceLoans(newLoans: List<AbstractLoan>) {
            this.loans.clear()
            this.loans.addAll(newLoans)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val loan = loans[position]
            val textView = holder.itemView.findViewById<TextView>(android.R.id.text1)
            when (loan) {
                is LoanEntry.LocalLoan -> {
                    // A missing amount falls back to "0.0", which formats as zero; an empty
                    // address is treated like a missing one and shows the unknown string.
                    val price = loan.loanAmount ?: "0.0"
                    val address = loan.loanProperty?.fullAddress?.takeUnless { it.isEmpty() }
                    textView.text = getString(
                        R.string.doc_status_format,
                        price.toDouble().formatCurrency(true),
                        address ?: getString(R.string.unknown)
                    )
                }
                is LoanApp -> {
                    // createdAtIndex goes into the title as-is, followed by the id.
                    val formattedDate = loan.createdAtIndex
                    textView.text = getString(R.string.loan_app_title_alt, formattedDate, loan.id)
                }
                else -> {}
            }

            // Any row, including kinds that got no text above, completes with its loan when
            // tapped.
            textView.setOnClickListener { completeWithLoan(loan) }
            textView.styleListItem()
        }

        override fun getItemCount() = loans.size

    }

    companion object {
        /**
         * The callback is set before the add, and commitNow runs the transaction at once under the
         * tag "MultiLoanChooser".
         */
        fun show(manager: FragmentManager, onComplete: (Map<LoanType, Loan?>) -> Unit) {
            val chooser = MultiLoanChooser()
            chooser.onComplete = onComplete
            val transaction = manager.beginTransaction()
            transaction.add(chooser, "MultiLoanChooser")
            transaction.commitNow()
        }

    }
}
