/*
 * Shows a confirmation that a message went to the borrower, with the borrower's name taken from
 * the fragment arguments. The done button closes the hosting VOIE activity.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.VoieEmailSentFragmentBinding
import com.ralmetia.loans.client.AppResources.R

class VOIEEmailSentFragment : AbstractVOIEFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.voie_email_sent_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = VoieEmailSentFragmentBinding.bind(view)

        // With no arguments bundle or no borrowerName entry, the message uses the literal "the
        // borrower".
        val borrowerName = arguments?.getString("borrowerName") ?: "the borrower"

        b.messageText.text = getString(
            R.string.voie_email_sent_to_borrower,
            borrowerName
        )

        b.doneButton.setOnClickListener(::onDoneClicked)
    }

    private fun onDoneClicked(v: View) {
        // finish closes the whole activity, not just this fragment.
        pageFragment.getVoieActivity().finish()
    }
}
