/*
 * Shows the refreshing-in-progress screen, whose only action is a return button that ends the
 * whole hosting activity.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralmetia.loans.client.AppResources.R
import app.binding.VoieRefreshBinding

class VOIERefreshingFragment : AbstractVOIEFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = VoieRefreshBinding.bind(view)
        binding.returnButton.setOnClickListener {
            // This finishes the activity instead of popping a child, so returning leaves the
            // entire verification flow.
            pageFragment.getVoieActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.voie_refreshing_fragment, container, false)
}
