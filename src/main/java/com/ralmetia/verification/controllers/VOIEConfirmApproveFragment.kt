/*
 * Confirmation page whose button asks the parent VOIEPageFragment to load the order named by the
 * "orderGuid" argument.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.VoieConfirmApproveBinding
import com.ralmetia.loans.client.AppResources.R

class VOIEConfirmApproveFragment : AbstractVOIEFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.voie_confirm_approve_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemBinding = VoieConfirmApproveBinding.bind(view)
        // A missing argument becomes an empty string, which is still passed on when the button is
        // clicked.
        val orderGuid = arguments?.getString("orderGuid") ?: ""
        itemBinding.button.setOnClickListener { onApproveClicked(orderGuid, it) }
    }

    private fun onApproveClicked(orderGuid: String, view: View) {
        // Goes through pageFragment, so a click throws if this fragment is not hosted in a
        // VOIEPageFragment.
        pageFragment.loadOrder(orderGuid)
    }
}
