/*
 * Runs a two-factor check screen: the user picks a method for receiving a code, enters that code,
 * and may then confirm a phone number before the screen closes with a result. onCreate subscribes
 * to three view-model streams, reads the launch extras and opens on method selection. The two
 * action buttons choose what to do by comparing their current label with the localized strings, so
 * the labels set by showMethodSelection, sendCode and showPhoneVerification act as the screen's
 * state. Each observer either moves to the next step, shows an error message, or calls
 * finishWithResult, which picks how to hand back data based on the launch value.
 */
package com.ralmetia.twoFactorAuth.controllers

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import app.binding.TwoFactorAuthDialogBinding
import app.di.ScreenVisitor
import authmodel.AuthMethods
import app.prefs.AppPrefs
import app.strings.CustomStrings
import app.drawing.StringUtils
import auth.twofactor.TwoFactorAuthViewModel

class TwoFactorAuthDialog : SNAppCompatActivity() {
    private lateinit var binding: TwoFactorAuthDialogBinding
    /**
     * Obtained through viewModels(), so the same instance survives configuration changes while
     * this activity lives.
     */
    val viewModel: TwoFactorAuthViewModel by viewModels()
    lateinit var viewModelFactory: AppPrefs
    /**
     * Must be assigned before onCreate calls showMethodSelection, which reads it; as a lateinit
     * property, reading it unset throws.
     */
    lateinit var customResources: CustomStrings

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TwoFactorAuthDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The observers are bound to this activity's lifecycle, so callbacks are delivered only
        // while it is active.
        viewModel.authMethods.observe(this, ::onAuthMethodsLoaded)
        viewModel.tokenAvailable.observe(this, ::onVerifyResult)
        viewModel.phoneVerified.observe(this, ::onPhoneVerifyResult)

        // The "origin" extra defaults to 0 when it is absent. Zero matches no case in
        // restoreIntentExtras, and in finishWithResult it falls to a plain finish.
        viewModel.retryCount = intent.getIntExtra("origin", 0)
        // This must run after retryCount is set, because restoreIntentExtras branches on it.
        restoreIntentExtras()
        binding.twoFactorAuthCloseButton.setOnClickListener(::onCloseClicked)
        binding.twoFactorAuthNegativeButton.setOnClickListener(::onSecondaryButtonClick)
        binding.twoFactorAuthPositiveButton.setOnClickListener(::onPrimaryButtonClick)
        showMethodSelection()
    }

    private fun onAuthMethodsLoaded(result: AuthMethods) {
        showAuthMethods(result)
    }

    /**
     * What the dialog's buttons do depends on the text they currently show.
     * Positive button: send code, verify code or verify phone.
     * Negative button: get a new code or cancel phone verification.
     */

    private fun onSecondaryButtonClick(v: View) {
        // The label is matched against the same strings this screen assigns. A label that matches
        // none of them makes the click do nothing.
        val buttonText = binding.twoFactorAuthNegativeButton.text
        when(buttonText) {
            customResources.getString("get_a_new_code_button") -> {
                showMethodSelection()
            }
            customResources.getString("cancel_verify_phone_button") -> {
                finishWithResult()
            }
        }
    }

    private fun onPrimaryButtonClick(v: View) {
        val buttonText = binding.twoFactorAuthPositiveButton.text
        when(buttonText) {
            customResources.getString("send_code_button") -> {
                sendCode()
            }
            customResources.getString("verify_code_button") -> {
                verifyCode()
            }
            customResources.getString("verify_phone_button") -> {
                submitPhoneNumber()
            }
        }
    }

    fun showAuthMethods(authMethods: AuthMethods) {
        // Each button's id is its index in methods, so checkedRadioButtonId later passed to
        // sendAuthCode is that index; for example, picking the third method sends 2. Every call
        // appends buttons and never removes the existing ones.
        authMethods.methods.forEachIndexed { index, option ->
            val radioButton =
                layoutInflater.inflate(
                    R.layout.themed_radio_button,
                    binding.twoFactorAuthRadioGroup,
                    false
                ) as RadioButton
            radioButton.id = index
            radioButton.text = option.displayName
            binding.twoFactorAuthRadioGroup.addView(radioButton)
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * A true result goes on to the phone step when isTwoFactorRequired is set, and otherwise
     * finishes. A false result leaves the code field in place and shows the invalid-code message.
     */
    private fun onVerifyResult(result: Boolean) {
        if (result) {
            if (viewModel.isTwoFactorRequired) {
                showPhoneVerification()
            } else {
                finishWithResult()
            }
        } else {
            binding.twoFactorAuthErrorMessage.text =
                getString(R.string.invalid_code)
            binding.twoFactorAuthErrorMessage.visibility = View.VISIBLE
        }
    }

    private fun onPhoneVerifyResult(result: Boolean) {
        if (result) {
            finishWithResult()
        } else {
            binding.twoFactorAuthErrorMessage.text =
                getString(R.string.invalid_phone)
            binding.twoFactorAuthErrorMessage.visibility = View.VISIBLE
        }
    }

    fun finishWithResult() {
        // For 100 and 103, the two restored extras are returned to the caller with RESULT_OK. For
        // 101, an empty OK result is returned. For 102, nothing is returned; instead a local
        // "sn_activity_feed" broadcast carries the extras plus a FROM marker. Any other value just
        // finishes, leaving the activity's default canceled result.
        when (viewModel.retryCount) {
            100, 103 -> {
                val intent = Intent()
                intent.putExtra("assignment", viewModel.assignment)
                intent.putExtra("actionOption", viewModel.actionOption)
                setResult(RESULT_OK, intent)
                finish()
            }
            101 -> {
                setResult(RESULT_OK, Intent())
                finish()
            }
            102 -> {
                val intent = Intent("sn_activity_feed")
                intent.putExtra("assignment", viewModel.assignment)
                intent.putExtra("actionOption", viewModel.actionOption)
                intent.putExtra("FROM", "twoFactorAuth")
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                finish()
            }
            else -> {
                finish()
            }
        }
    }

    fun showMethodSelection() {
        // Clearing the field and switching it back to plain text undoes the phone-step settings
        // when the user returns here through "get a new code".
        binding.twoFactorCode.visibility = View.GONE
        binding.twoFactorCode.text.clear()
        binding.twoFactorCode.inputType = InputType.TYPE_CLASS_TEXT
        binding.twoFactorAuthTitle.text =
            customResources.getString("two_factor_auth_needed_message")
        binding.twoFactorAuthRadioGroup.visibility = View.VISIBLE
        binding.twoFactorAuthNegativeButton.visibility = View.GONE
        binding.twoFactorAuthErrorMessage.visibility = View.GONE
        binding.twoFactorAuthPositiveButton.text =
            customResources.getString("send_code_button")
        binding.twoFactorAuthMessage.text =
            customResources.getString("select_method_of_authentication_message")
    }

    fun sendCode() {
        // A value of -1 means no method is checked, so an error message is shown instead of a
        // request.
        if (binding.twoFactorAuthRadioGroup.checkedRadioButtonId != -1) {
            viewModel.sendAuthCode(binding.twoFactorAuthRadioGroup.checkedRadioButtonId)
            binding.twoFactorAuthErrorMessage.visibility = View.GONE
            binding.twoFactorAuthRadioGroup.visibility = View.GONE
            binding.twoFactorCode.visibility = View.VISIBLE
            binding.twoFactorAuthPositiveButton.text =
                customResources.getString("verify_code_button")
            binding.twoFactorAuthNegativeButton.visibility = View.VISIBLE
            binding.twoFactorAuthNegativeButton.text =
                customResources.getString("get_a_new_code_button")
        } else {
            binding.twoFactorAuthErrorMessage.visibility = View.VISIBLE
            binding.twoFactorAuthErrorMessage.text =
                getString(R.string.select_a_method)
        }
    }

    fun restoreIntentExtras() {
        val retryCount = viewModel.retryCount
        when (retryCount) {
            // Only these launch values need the parcelables. Each elvis return stops at the first
            // missing extra, so when assignment is absent, actionOption is never read.
            100, 102, 103 -> {
                viewModel.assignment =
                    intent.getParcelableExtra("assignment") ?: return
                viewModel.actionOption =
                    intent.getParcelableExtra("actionOption") ?: return
            }
        }
    }

    fun showPhoneVerification() {
        binding.twoFactorAuthTitle.text =
            customResources.getString("verify_phone_title")
        binding.twoFactorAuthMessage.text =
            customResources.getString("verify_phone_message")
        binding.twoFactorCode.text.clear()
        binding.twoFactorCode.inputType = InputType.TYPE_CLASS_PHONE
        // The field is pre-filled with the phone value already held by the view model.
        binding.twoFactorCode.setText(viewModel.phone)
        binding.twoFactorAuthPositiveButton.text =
            customResources.getString("verify_phone_button")
        // Both branches make the negative button visible. When the cancel label is blank, the
        // button keeps its previous "get a new code" label, so a click on it goes back to method
        // selection rather than finishing.
        if (StringUtils.isBlank(customResources.getString("cancel_verify_phone_button"))) {
            binding.twoFactorAuthNegativeButton.visibility = View.VISIBLE
        } else {
            binding.twoFactorAuthNegativeButton.visibility = View.VISIBLE
            binding.twoFactorAuthNegativeButton.text =
                customResources.getString("cancel_verify_phone_button")
        }
    }

    fun verifyCode() {
        // The entered text is sent without trimming; the outcome comes back through
        // onVerifyResult.
        val code = binding.twoFactorCode.text.toString()
        viewModel.requestAuthToken(code)
    }

    fun submitPhoneNumber() {
        // The number is stored on the view model before verifyPhone is called. Its outcome is
        // handled by onPhoneVerifyResult, which is registered on phoneVerified.
        viewModel.phone = binding.twoFactorCode.text.toString()
        viewModel.verifyPhone()
    }
}
