/*
 * Shows a list of the loan's borrowers with checkboxes and sends a custom form request to the ones
 * left checked. The form type and loan come from the fragment arguments that newInstance writes;
 * onViewCreated reads them and asks the view model to load the form. The row adapter and its
 * holders share one set of unchecked borrowers: checkbox callbacks and the select-all box change
 * it, and sending passes every borrower outside it to the view model. A successful send finishes
 * the host activity.
 */
package com.ralmetia.forms.controllers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactItemBinding
import app.binding.RecipientSelectionBinding
import app.customform.AllowableCustomFormRequest
import app.customform.CustomFormViewModel
import app.di.ScreenVisitor
import app.loan.Loan
import app.loan2.FabHelper
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R

internal class CustomFormRequestSenderFragment : SNFragment() {
    /**
     * Label text and icon for a borrower's e-consent state as shown on a recipient row.
     */
    private enum class RequestStatus(
        @StringRes val labelRes: Int,
        @DrawableRes val iconRes: Int,
    ) {
        REQUESTED(
            R.string.request_status_sent,
            R.drawable.sn_icon_paper_airplane
        ),
        ACCEPTED(
            R.string.request_status_accepted,
            R.drawable.sn_icon_check_circle
        ),
        REJECTED(
            R.string.request_status_rejected,
            R.drawable.sn_icon_exit_circle
        )
    }
    private val viewModel: CustomFormViewModel by viewModels()

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Drops any child views of the container that are still animating out before the new
        // layout is inflated.
        container?.clearDisappearingChildren()
        return inflater.inflate(R.layout.custom_form_request_sender_fragment, container, false) as ViewGroup
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val binding = RecipientSelectionBinding.bind(v)
        val recipientAdapter = RecipientAdapter(requireContext(), viewModel)
        binding.recipientList.adapter = recipientAdapter
        val layout = LinearLayoutManager(requireContext())
        layout.orientation = RecyclerView.VERTICAL
        binding.recipientList.layoutManager = layout

        // Every borrower update rebinds all rows; the rows read from the view model, not from the
        // emitted list.
        viewModel.observeBorrowers(this) { onRequestsChanged(recipientAdapter, it) }
        binding.sendRequestButton.setOnClickListener { onSendClick(recipientAdapter, it) }
        binding.checkAll.setOnCheckedChangeListener { _, checked -> onSelectAllChanged(recipientAdapter, checked) }

        // Both values are forced non-null, so the fragment must be created through newInstance
        // with a non-null loan, or this throws.
        val type = arguments?.getParcelable<AllowableCustomFormRequest>("FORM_TYPE")!!
        val loan = arguments?.getParcelable<Loan>("abstract_loan_id")!!
        viewModel.loadForm(type, loan)
    }

    private fun onRequestsChanged(
        recipientAdapter: RecipientAdapter,
        @Suppress("UNUSED_PARAMETER") requests: List<CustomFormViewModel.SelectedBorrower>?,
    ) {
        recipientAdapter.notifyDataSetChanged()
    }

    private fun onSendClick(
        recipientAdapter: RecipientAdapter,
        @Suppress("UNUSED_PARAMETER") it: View,
    ) {
        // Only the checked borrowers are sent; on success the activity closes, and any error goes
        // to handleLoadError.
        track(
            viewModel.sendRequests(recipientAdapter.getUnselected())
                .subscribe({ onRequestsSent() }, { handleLoadError(it) })
        )
    }

    private fun onRequestsSent() {
        activity?.finish()
    }

    private fun onSelectAllChanged(
        recipientAdapter: RecipientAdapter,
        checked: Boolean,
    ) {
        recipientAdapter.selectAll(checked)
    }

    /**
     * Row data comes from the view model by position, so the row count and content follow its
     * borrower list.
     */
    private inner class RecipientAdapter(
        context: Context,
        private val viewModel: CustomFormViewModel,
    ) : RecyclerView.Adapter<RecipientViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        // Recipients the user unchecked; they are left out when requests are sent
        private val selectedSet: MutableSet<CustomFormViewModel.SelectedBorrower> =
            mutableSetOf()

        /**
         * Checking select-all empties the exclusion set so every row binds as checked; unchecking
         * adds every borrower so no row is checked. Either way all rows are rebound.
         */
        fun selectAll(checked: Boolean) {
            if (checked) {
                selectedSet.clear()
            } else {
                selectedSet.addAll(viewModel.getBorrowers())
            }
            notifyDataSetChanged()
        }

        /**
         * A borrower counts as checked when it is not in the exclusion set; with three borrowers
         * and one unchecked, two are returned.
         */
        fun getUnselected(): List<CustomFormViewModel.SelectedBorrower> {
            return viewModel.getBorrowers().filter { !selectedSet.contains(it) }
        }

        fun getSelected(): MutableSet<CustomFormViewModel.SelectedBorrower> {
            return selectedSet
        }

        override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
            // A row is checked exactly when its borrower is not excluded; if the view model has no
            // borrower at this position, the holder is not bound.
            viewModel.getBorrower(position)?.let { holder.bind(it, !selectedSet.contains(it)) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
            val view =
                inflater.inflate(R.layout.custom_form_request_recipient_line, parent, false)
            // The form type is read once per holder and decides whether rows show a request
            // status.
            val type = viewModel.formType.formType
            // The callback keeps the exclusion set in step with the checkbox: checking removes the
            // borrower and unchecking adds it.
            return RecipientViewHolder(view, type) { checked, item ->
                if (checked) {
                    getSelected().remove(item)
                } else {
                    getSelected().add(item)
                }
            }
        }

        override fun getItemCount(): Int {
            return viewModel.borrowerCount
        }

    }

    private inner class RecipientViewHolder(
        itemView: View,
        private val formType: String,
        private val onChecked: (Boolean, CustomFormViewModel.SelectedBorrower) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Called on every bind, including when a holder is reused for a different borrower.
         */
        fun bind(model: CustomFormViewModel.SelectedBorrower, checked: Boolean) {
            val binding = ContactItemBinding.bind(itemView)
            binding.contactName.text = model.borrower.fullName
            binding.contactEmail.text = model.borrower.email
            // Only e-consent requests show a request status
            val requestStatus = when (formType) {
                "econsent_request" -> when (model.borrower.econsentStatus.lowercase()) {
                    "requested" -> RequestStatus.REQUESTED
                    "accepted" -> RequestStatus.ACCEPTED
                    "declined" -> RequestStatus.REJECTED
                    "rejected" -> RequestStatus.REJECTED
                    "pending" -> RequestStatus.REQUESTED
                    "requestedmuted" -> RequestStatus.REQUESTED
                    else -> null
                }
                else -> null
            }
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without a
            // status stay the same height.
            if (requestStatus == null) {
                binding.statusLabel.visibility = View.INVISIBLE
            } else {
                binding.statusLabel.visibility = View.VISIBLE
                binding.statusLabel.setText(requestStatus.labelRes)
                val statusIcon = FabHelper.resolveDrawable(itemView.context, requestStatus.iconRes)
                // The icon goes in the top slot, above the status text.
                binding.statusLabel
                    .setCompoundDrawablesWithIntrinsicBounds(null, statusIcon, null, null)
            }
            // The old listener is removed first; otherwise setting isChecked on a reused holder
            // would report the change for the previous borrower and alter the exclusion set.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = checked
            binding.checkbox.setOnCheckedChangeListener { _, c ->
                onChecked(c, model)
            }
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones onViewCreated reads.
         */
        fun newInstance(formType: AllowableCustomFormRequest, loanID: Loan?): CustomFormRequestSenderFragment {
            val frag = CustomFormRequestSenderFragment()
            val arguments = Bundle()
            arguments.putParcelable("FORM_TYPE", formType)
            arguments.putParcelable("abstract_loan_id", loanID)
            frag.arguments = arguments
            return frag
        }
    }
}
