/*
 * Shows the outcome of a rate lock request: a success layout or an error layout. Which one is
 * chosen depends on flags read from the arguments in `onCreateView`. Those values stay in fields
 * so that `onViewCreated` fills the matching layout, and so that retry can hand the same error
 * back to the activity. Done closes the activity, and the error screen's back button forwards the
 * stored error to `handleRateLockError`.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.RateLockResponse
import app.binding.RateLockErrorFragmentBinding
import binding.RateLockSuccessFragmentBinding
import app.drawing.isTruthy
import com.ralmetia.loans.client.AppResources.R

class OBRateLockResultFragment : AbstractOBFragment() {

    private lateinit var successBinding: RateLockSuccessFragmentBinding
    private lateinit var failureBinding: RateLockErrorFragmentBinding

    private var success = false
    private var error: RateLockResponse.ErrorDetails? = null
    private var lockPeriod: Int? = null
    private var pending = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val extras = arguments
        // Comparing with `== true` turns missing arguments into false, so no arguments means the
        // error layout.
        success = extras?.getBoolean("RATE_LOCK_SUCCESS") == true
        // `Bundle.getInt` returns 0 for a missing key, so lockPeriod is null only when there are
        // no arguments at all.
        lockPeriod = extras?.getInt("RATE_LOCK_PERIOD")
        pending = extras?.getBoolean("RATE_LOCK_PENDING") == true
        error = extras?.getParcelable("RATE_LOCK_ERROR")

        // Only one of the two lateinit bindings is ever initialized. `onViewCreated` branches on
        // the same flag, so it touches only that one.
        if (success) {
            successBinding = RateLockSuccessFragmentBinding.inflate(inflater, container, false)
            return successBinding.root
        } else {
            failureBinding = RateLockErrorFragmentBinding.inflate(inflater, container, false)
            return failureBinding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (success) {
            lockPeriod?.let { period ->
                successBinding.title.text = getString(R.string.ob_locked)
                successBinding.message.text = getString(R.string.ob_rate_expires_in_message, period)
            }
            // This check runs after the locked text is set, so a pending result replaces both the
            // title and the message.
            if (pending.isTruthy()) {
                successBinding.title.text = getString(R.string.ob_rate_lock_pending_label)
                successBinding.message.text = getString(R.string.ob_rate_lock_pending_message)
            }
            successBinding.doneButton.setOnClickListener { onDoneClick(it) }
        } else {
            val err = error
            // Each error field falls back to a generic string on its own. An error with a title
            // but no description therefore mixes the server title with the default text.
            failureBinding.failureLabel.text = err?.title ?: getString(R.string.err)
            failureBinding.failureText.text = err?.description ?: getString(R.string.error_completing_request)
            failureBinding.backButton.setOnClickListener { onRetryClick(it) }
        }
    }

    private fun onDoneClick(v: View) {
        obActivity.closeActivity()
    }

    private fun onRetryClick(v: View) {
        // The stored error, which may be null, goes back to the activity to decide what retrying
        // means.
        obActivity.handleRateLockError(error)
    }
}
