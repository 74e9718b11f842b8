/*
 * Shows a bottom sheet listing a loan's borrowers, fed by a LoanViewModel. The loan id comes from
 * the fragment arguments set by newInstance. On each resume, refreshLoan asks the view model to
 * load that loan, and the LiveData observer registered in onViewCreated passes every result to
 * showLoan, which fills the borrower list and wires the details link. A missing id or a null loan
 * dismisses the sheet. Tapping a borrower row opens a ContactBottomSheet for that row and closes
 * this one.
 */
package com.ralmetia.loans.client.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.LoanViewModel
import app.di.ScreenVisitor
import app.drawing.inflateWithId
import app.graphql.ViewIds
import app.loan.Loan
import app.loan.Loan2
import app.loans.list.BorrowerAdapter
import app.session.PermissionChecker
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.LoanDetailsV2
import javax.inject.Inject

/**
 * Bottom sheet that lists the borrowers of a loan and links to the loan's details.
 */
class AdditionalBorrowersBottomSheet : AbstractVOABottomSheet(), BorrowerAdapter.BorrowerClickListener {

    private val viewModel: LoanViewModel by viewModels()

    @Inject lateinit var userPermissions: PermissionChecker
    /**
     * Set only in showLoan. onItemClick can read it because list rows exist only after showLoan
     * has attached an adapter.
     */
    lateinit var loan: Loan2

    /**
     * Runs on every LiveData emission, so the adapter and layout manager are rebuilt each time
     * instead of being updated.
     */
    fun showLoan(newLoan: Loan2?) {
        if (newLoan == null) {
            dismiss()
            return
        }
        loan = newLoan
        requireView().findViewById<TextView>(ViewIds.loan_details_link).setOnClickListener { v -> openLoanDetails(newLoan, v) }
        val borrowerAdapter = BorrowerAdapter(requireContext(), newLoan, this)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)

        requireView().findViewById<RecyclerView>(ViewIds.borrowers_list).setLayoutManager(linearLayoutManager)
        requireView().findViewById<RecyclerView>(ViewIds.borrowers_list).setAdapter(borrowerAdapter)
        borrowerAdapter.setBorrowerPairs(newLoan.borrowerPairs)
    }

    // Partners with the new loan experience get the details screen, everyone else the loan sheet.
    private fun openLoanDetails(loan: Loan2, v: View) {
        if (userPermissions.isPartner() && userPermissions.hasPermission("enable_new_partner_loan_experience")) {
            val intent = Intent(context, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.loanIdExtraKey, loan.loanGuid.guid)
            startActivity(intent)
        } else {
            // This branch closes the sheet after handing over to the loan sheet, while the
            // activity branch above leaves it open.
            LoanBottomSheet.show(activity?.supportFragmentManager, loan.loanGuid)
            dismiss()
        }
    }

    override fun onItemClick(view: View, pos: Int) {
        // The second argument is true only when the tapped view is the co-borrower name, and pos
        // is the adapter position of the tapped row.
        ContactBottomSheet.factory.newInstance(loan.loanGuid, view.id == ViewIds.coBorrowerName, pos)
            .show(requireActivity().getSupportFragmentManager(), "ContactBottomSheet")
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Returns null when the fragment has no activity, and the sheet then has no view.
        return activity?.let {
            it.inflateWithId(
                R.layout.additional_borrower_bottom_sheet, null, false, false
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list shows the latest loan when the sheet returns to the
        // foreground.
        refreshLoan(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loanLiveData.observe(this, ::showLoan)
    }

    override fun refreshLoan(refresh: Boolean) {
        // The key must match the one newInstance writes. With no arguments or no entry, the sheet
        // closes instead of loading.
        val loanId = arguments?.getParcelable<Loan>("abstract_loan_id")
        if (loanId == null) {
            dismiss()
        } else {
            viewModel.loadLoan(loanId)
        }
    }

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    companion object {

        /**
         * Creates a sheet for the loan with the given id.
         */
        fun newInstance(loanId: Loan) = AdditionalBorrowersBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("abstract_loan_id", loanId)
            }
        }
    }

}
