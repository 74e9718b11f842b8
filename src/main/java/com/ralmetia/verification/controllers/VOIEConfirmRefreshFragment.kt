/*
 * Confirmation page that shows the "updatedAt" argument as text and, on a button click, asks the
 * parent VOIEPageFragment to refresh the order named by "orderGuid".
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.VoieConfirmRefreshBinding
import com.ralmetia.loans.client.AppResources.R

class VOIEConfirmRefreshFragment : AbstractVOIEFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.voie_confirm_refresh_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemBinding = VoieConfirmRefreshBinding.bind(view)
        // The argument is shown as given, and the fixed error text is shown only when it is
        // missing.
        val updatedAt = arguments?.getString("updatedAt") ?: "ERROR RETRIEVING DATA"
        // A missing guid becomes an empty string and is still passed to refreshOrder.
        val orderGuid = arguments?.getString("orderGuid") ?: ""
        itemBinding.updatedAt.text = updatedAt
        itemBinding.button.setOnClickListener { onRefreshClicked(orderGuid, it) }
    }

    private fun onRefreshClicked(orderGuid: String, view: View) {
        // A click throws IllegalStateException through pageFragment when the parent is not a
        // VOIEPageFragment.
        pageFragment.refreshOrder(orderGuid)
    }
}
