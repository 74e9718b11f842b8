/*
 * Asks the user to confirm a rate lock. The message names the borrower when the arguments carry a
 * non-blank name, and otherwise keeps the layout's default text. A push-updates note appears only
 * when the activity reports push updates enabled. Confirm moves to the pending rate lock step and
 * cancel goes back. The binding is set in `onCreateView` before `onViewCreated` reads it.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.RateLockConfirmationFragmentBinding
import app.drawing.show
import com.ralmetia.loans.client.AppResources.R

class OBRateLockConfirmationFragment : AbstractOBFragment() {

    private lateinit var binding: RateLockConfirmationFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RateLockConfirmationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getString("RATE_LOCK_BORROWER_NAME")?.let { borrower ->
            if (borrower.isNotBlank()) {
                binding.message.text = getString(R.string.ob_rate_lock_are_you_sure, borrower)
            }
        }

        if (obActivity.isPushUpdatesEnabled()) {
            binding.pushUpdatesNote.show()
        }

        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
    }

    private fun onConfirmClick(v: View) {
        obActivity.navigateToPendingRateLock()
    }

    private fun onCancelClick(v: View) {
        obActivity.goBack()
    }
}
