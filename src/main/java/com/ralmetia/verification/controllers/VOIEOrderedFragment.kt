/*
 * Shows the result of a VOIE order in one of two modes, chosen by the fromForm argument. For a
 * just-placed order, the button closes the activity. For an existing order, the button asks
 * pageFragment to show the email-sent screen for the order's GUID. The image, message and button
 * label all change with the mode.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.VoieOrderedBinding
import app.drawing.isTruthy
import aus.AusUiHelper
import com.ralmetia.loans.client.AppResources.R

class VOIEOrderedFragment : AbstractVOIEFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.voie_ordered_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = VoieOrderedBinding.bind(view)

        // A bundle without a fromForm entry gives false from getBoolean, which selects the
        // existing-order branch.
        val fromForm = arguments?.getBoolean("fromForm").isTruthy()
        val borrowerName = arguments?.getString("borrowerName") ?: "the borrower"
        val orderDate = arguments?.getString("orderDate") ?: "N/A"
        // This has no fallback, unlike the name and date; when it is null, the reminder button
        // does nothing.
        val orderGuid = arguments?.getString("orderGuid")

        if (fromForm) {
            // Order was just placed from the form
            AusUiHelper.setImage(
                binding.orderedImage,
                pageFragment.getVoieActivity(),
                R.drawable.sn_illustration_balloons
            )
            binding.orderedMessage.text = getString(
                R.string.voie_ordered_message_from_form,
                borrowerName
            )
            binding.orderedButton.setText(R.string.voie_return_to_loan)
            binding.orderedButton.setOnClickListener(::onReturnClicked)
        } else {
            // Order already exists
            AusUiHelper.setImage(
                binding.orderedImage,
                pageFragment.getVoieActivity(),
                R.drawable.sn_illustration_start_conversation
            )
            // The string takes the date first and the name second, so this argument order must
            // match the resource's placeholders.
            binding.orderedMessage.text = getString(
                R.string.voie_ordered_message,
                orderDate,
                borrowerName
            )
            binding.orderedButton.setText(R.string.voie_send_reminder_email)
            binding.orderedButton.setOnClickListener { onSendReminderClicked(orderGuid, it) }
        }
    }

    private fun onReturnClicked(v: View) {
        pageFragment.getVoieActivity().finish()
    }

    private fun onSendReminderClicked(orderGuid: String?, v: View) {
        // With a null orderGuid the click is ignored; otherwise the GUID is passed to
        // pageFragment.showEmailSent.
        orderGuid?.let {
            pageFragment.showEmailSent(it)
        }
    }
}
