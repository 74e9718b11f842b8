package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AuthenticationBinding
import app.contact.ProfileRepository
import app.di.ScreenVisitor
import app.model2.AuthenticationAttempt
import app.model2.AuthenticationFieldAdapter
import app.model2.SecondaryAction
import app.model2.SecondaryActionAdapter
import app.prefs.AppPrefs
import app.session.EnvironmentManager
import app.session.SessionUtils
import com.ralmetia.core.controllers.SNAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The sign-in and registration form: shows the fields and actions of the current step of
 * authentication (the attempt SessionUtils publishes), and sends the step on with the values
 * typed in. Once an attempt signs the user in, the launcher screen takes over again and routes to
 * the screen the signed-in user starts on.
 */
class AuthenticationMainActivity : SNAppCompatActivity() {
    @Inject lateinit var environmentManager: EnvironmentManager
    @Inject lateinit var appPrefs: AppPrefs
    @Inject lateinit var profileRepository: ProfileRepository
    @Inject lateinit var sessionUtils: SessionUtils

    private lateinit var binding: AuthenticationBinding
    private lateinit var fieldAdapter: AuthenticationFieldAdapter
    private lateinit var actionAdapter: SecondaryActionAdapter
    private var attempt: AuthenticationAttempt? = null

    override fun initData(screenVisitor: ScreenVisitor) {
        screenVisitor.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleSwitcher.setFactory { TextView(this) }
        fieldAdapter = AuthenticationFieldAdapter(this) { binding.primaryActionButton.performClick() }
        binding.fieldList.layoutManager = LinearLayoutManager(this)
        binding.fieldList.adapter = fieldAdapter
        actionAdapter = SecondaryActionAdapter(this)
        binding.additionalActionList.layoutManager = LinearLayoutManager(this)
        binding.additionalActionList.adapter = actionAdapter

        addDisposable(actionAdapter.actions.subscribe { action -> attempt?.let { proceed(it, action) } })
        addDisposable(
            sessionUtils.authAttempts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::show, ::showError)
        )
    }

    private fun show(newAttempt: AuthenticationAttempt) {
        attempt = newAttempt
        binding.progressBar.visibility = View.GONE

        if (newAttempt.success) {
            startActivity(
                Intent(this, RalmeTiaMain::class.java)
                    .putExtra("SKIP_SPLASH_ANIM", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
            return
        }

        // The step that asks for the loan officer goes on in the expert chooser, which hands the
        // flow back here once the step is done.
        if (newAttempt.hasExpertChooser) {
            startActivity(Intent(this, ExpertChooserActivity::class.java))
            finish()
            return
        }

        val state = newAttempt.currentStateDefinition ?: return
        // The switcher has no animations: the step's title goes into the shown child (setText fills
        // the other child and flips to it, and Robolectric's ViewAnimator flips without the field
        // getNextView reads, so every second step would show an empty child).
        binding.titleSwitcher.setCurrentText(state.title)
        // The server's error for the step (a wrong password, say) is shown above the form.
        showMessage(newAttempt.error.ifBlank { state.error })
        binding.watermark.visibility = if (newAttempt.snWatermarkEnabled) View.VISIBLE else View.GONE

        fieldAdapter.submitAttempt(newAttempt)
        bindAction(binding.primaryActionButton, newAttempt, state.primaryAction)
        bindAction(binding.secondaryActionButton, newAttempt, state.secondaryAction)
        actionAdapter.setItems(state.additionalActions)
    }

    private fun showMessage(text: String) {
        binding.message.text = text
        binding.message.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
    }

    private fun bindAction(button: Button, attempt: AuthenticationAttempt, action: SecondaryAction?) {
        if (action == null) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        button.isEnabled = true
        button.text = action.label
        button.setOnClickListener { proceed(attempt, action) }
    }

    /**
     * Sends the step on with [action], unless the action needs the fields valid and they are not.
     * A command typed into the email field ("sn.dev.tools enabled": a key of
     * EnvironmentManager.executeCommand and its value) runs instead, and its message shows; a step
     * that asks for single sign-on goes on in SSOActivity.
     */
    private fun proceed(attempt: AuthenticationAttempt, action: SecondaryAction) {
        val command = attempt.values["email"].orEmpty().trim().split(Regex("\\s+"), 2)
        val result = environmentManager.executeCommand(command[0], command.getOrElse(1) { "" })
        if (result.successful) {
            // The command is no input of the step: the field's error of an earlier try goes.
            attempt.currentStateDefinition?.fields?.forEach { it.error = "" }
            fieldAdapter.notifyDataSetChanged()
            return showMessage(result.message.orEmpty())
        }
        if (action.requiresValidation && !attempt.areFieldsValid()) {
            fieldAdapter.notifyDataSetChanged()
            return showMessage("")
        }
        if (action.key.isNotEmpty()) attempt.values[action.key] = action.value
        action.ssoSettings?.takeIf { action.customAction == "sso" }?.let { sso ->
            return startActivity(Intent(this, SSOActivity::class.java).putExtra("SSO_ENABLED", sso.enabled)
                .putExtra("SSO_LOGIN", sso.loginURL).putExtra("SSO_REDIRECT", sso.redirectURL))
        }
        binding.primaryActionButton.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE
        sessionUtils.proceedWith(attempt)
    }
}
