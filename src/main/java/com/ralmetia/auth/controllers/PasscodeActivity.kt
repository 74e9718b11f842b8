/*
 * Runs a small state machine over the keypad's input. Each change in length redraws the dots, and
 * a full-length entry is submitted and judged by the current state. When entering, the passcode is
 * checked with PasscodeManager and each failure is counted in PasscodeStore. A reset keeps the
 * first entry in newPasscode and moves to confirming, where a match stores the passcode and a
 * mismatch starts the reset over with an error. Either success marks the store authenticated and
 * ends in done.
 */
package com.ralmetia.auth.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.binding.AuthenticationContainerBinding
import app.di.ScreenVisitor
import app.session.PasscodeManager
import app.session.PasscodeStore
import app.session.SessionChangeNotifier
import app.session.SessionUtils
import com.ralmetia.auth.views.PasscodeKeypadView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import javax.inject.Provider

/**
 * The passcode screen. Started with "initialAuthenticationState": AUTHENTICATION_REQUIRED asks
 * for the stored passcode; PASSCODE_RESET asks for a new one and then for it again. When the
 * passcode is accepted the result is RESULT_OK; a screen started without a caller for the result
 * while the app was locked (RalmeTiaMain's launchPasscode: the passcode asked for, or one the
 * company requires chosen) goes back to RalmeTiaMain with the extras it was given (document,
 * channel), which now finds the app unlocked.
 */
class PasscodeActivity : SNAppCompatActivity(), PasscodeKeypadView.PasscodeListener {

    enum class AuthenticationState { AUTHENTICATION_REQUIRED, PASSCODE_RESET, PASSCODE_CONFIRM }

    lateinit var passcodeManager: PasscodeManager
    lateinit var passcodeStore: PasscodeStore
    lateinit var sessionChangeNotifier: SessionChangeNotifier
    lateinit var sessionUtilsProvider: Provider<SessionUtils>

    private lateinit var binding: AuthenticationContainerBinding
    private lateinit var dots: TextView
    private var state = AuthenticationState.AUTHENTICATION_REQUIRED
    /**
     * Holds the first new entry between PASSCODE_RESET and PASSCODE_CONFIRM; a mismatch clears it
     * so the next confirmation needs a fresh pair.
     */
    private var newPasscode: String? = null
    private var startedLocked = false

    override fun initData(screenVisitor: ScreenVisitor) {
        screenVisitor.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthenticationContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dots = TextView(this)
        binding.passcodeContainer.addView(dots)
        // A missing extra, or a name that matches no constant, falls back to asking for the stored
        // passcode.
        state = intent.getStringExtra("initialAuthenticationState")
            ?.let { name -> AuthenticationState.values().firstOrNull { it.name == name } }
            ?: AuthenticationState.AUTHENTICATION_REQUIRED
        // Read once at creation, before any entry, so done sees the lock state as it was before
        // this screen's markAuthenticated call.
        startedLocked = passcodeManager.isAuthRequired
        binding.passcodeKeypad.setOnLengthChangeListener(this)
        showState(null)
    }

    private fun showState(error: Int?) {
        binding.authenticationInstructions.setText(
            when (state) {
                AuthenticationState.AUTHENTICATION_REQUIRED -> R.string.passcode_enter_instructions
                AuthenticationState.PASSCODE_RESET -> R.string.passcode_new_instructions
                AuthenticationState.PASSCODE_CONFIRM -> R.string.passcode_confirm_instructions
            }
        )
        // Without an error the secondary line is hidden, so an earlier error does not linger into
        // the next step.
        binding.authenticationInstructionsSecondary.visibility = if (error == null) View.GONE else View.VISIBLE
        error?.let { binding.authenticationInstructionsSecondary.setText(it) }
        // Redraws every dot as empty for the new step.
        onLengthChanged(0)
    }

    override fun onLengthChanged(length: Int) {
        val max = passcodeStore.storedPasscodeLength
        // With a stored length of 4 and 1 digit typed this shows ●○○○; coerceAtLeast keeps the
        // empty-dot count from going negative if the entry outgrows the stored length.
        dots.text = "●".repeat(length) + "○".repeat((max - length).coerceAtLeast(0))
        // An entry is submitted only when it reaches the stored length; length > 0 stops a stored
        // length of 0 from submitting on the redraw that showState triggers, which would loop back
        // into showState.
        if (length > 0 && length == max) submit(binding.passcodeKeypad.getPasscode())
    }

    private fun submit(passcode: String) {
        // The keypad is cleared before judging, so whichever step follows starts from an empty
        // entry.
        binding.passcodeKeypad.clearPasscode()
        when (state) {
            AuthenticationState.AUTHENTICATION_REQUIRED ->
                if (passcodeManager.verifyPasscode(passcode)) {
                    passcodeStore.markAuthenticated()
                    done()
                } else {
                    passcodeStore.incrementAuthCounter()
                    showState(R.string.passcode_incorrect)
                }
            AuthenticationState.PASSCODE_RESET -> {
                newPasscode = passcode
                state = AuthenticationState.PASSCODE_CONFIRM
                showState(null)
            }
            AuthenticationState.PASSCODE_CONFIRM ->
                if (passcode == newPasscode) {
                    passcodeManager.setPasscode(passcode)
                    passcodeStore.markAuthenticated()
                    done()
                } else {
                    newPasscode = null
                    state = AuthenticationState.PASSCODE_RESET
                    showState(R.string.passcode_mismatch)
                }
        }
    }

    private fun done() {
        setResult(Activity.RESULT_OK)
        // RalmeTiaMain is relaunched only when no caller waits for the result, the app was locked
        // when this screen opened, and the intent carries no authenticationResolve extra.
        if (callingActivity == null && startedLocked && !intent.hasExtra("authenticationResolve")) {
            startActivity(Intent(this, RalmeTiaMain::class.java).putExtras(intent.extras ?: Bundle()))
        }
        finish()
    }
}
