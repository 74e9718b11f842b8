/*
 * Shows an email entry screen as a Compose input and button inside an inflated layout, and keeps
 * it in step with a stream of authentication attempts from the session utilities. Each attempt
 * that arrives is stored, its message is shown, and it either stays on this tab or hands off to
 * AuthenticationMainActivity, which replaces the host activity. Submitting writes the trimmed
 * email into the stored attempt and runs its primary action, which may re-show the attempt on
 * failed validation, open sso or support on the host, or continue authentication. Banner state is
 * shared by the message helpers, and a submit does nothing until the first attempt has arrived.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import databinding.RegisterTabBinding
import app.model2.AuthenticationAttempt
import app.model2.SecondaryAction
import app.prefs.AppPrefs
import app.session.SessionUtils
import app.settings.EmailEntryViewModel
import app.strings.CustomStrings
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import snui.theme.AppTheme
import snui.widget.SNUIButton
import snui.widget.SNUIInput
import snui.widget.BottomNavSize
import app.di.ScreenVisitor
import drawing.UrlUtils
import drawing.wrapText

open class RegisterTab : SNFragment() {
    companion object { fun create(): RegisterTab = RegisterTab() }
    /**
     * Filled in by injectComponent; onCreateView reads it, so injection has to happen before the
     * view is created.
     */
    lateinit var sessionUtils: SessionUtils
    lateinit var navigator: CustomStrings
    lateinit var analytics: AppPrefs
    private lateinit var binding: RegisterTabBinding
    private var loginState: AuthenticationAttempt? = null

    override fun injectComponent(appComponent: ScreenVisitor) { appComponent.visit(this) }

    /** The attempt states shown on this tab; any other state goes on in AuthenticationMainActivity. */
    protected open val keptStates: Set<String> = setOf("init", "new_input_email", "auth_sign_in")

    /** The state in which the entered email is filled in from the attempt. */
    protected open val prefillState: String = "new_input_email"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The binding is set before the subscription starts, so applyState can touch the banners from
     * the first emitted attempt.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_register_tab, container, false)
        binding = RegisterTabBinding.bind(root)
        binding.composeView.setContent {
            AppTheme {
                RegisterLayout()
            }
        }
        // Attempts are delivered on the main thread because applyState changes views and may start
        // an activity; stream errors go to handleError.
        track(sessionUtils.authAttempts().observeOn(AndroidSchedulers.mainThread()).subscribe(
            { applyState(it) },
            ::handleError
        ))
        return root
    }

    @Composable
    private fun RegisterLayout() {
        val focusManager = LocalFocusManager.current
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The error flag is on whenever emailState is non-blank, and that same text becomes
            // the error text.
            SNUIInput(
                title = "",
                value = viewModel.email,
                onValueChange = { viewModel.updateEmail(it) },
                label = getString(R.string.email_label),
                error = getEmail().isNotBlank(),
                errorText = UrlUtils.wrapText(getEmail(), binding.root),
                modifier = Modifier.padding(bottom = 48.dp),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    submit()
                })
            )
            SNUIButton.button(
                textString = getString(R.string.continue_button),
                size = BottomNavSize.FULLSCREEN,
                onClick = { submit() }
            )
        }
    }

    /**
     * Scoped to the host activity, so the typed email is held there rather than in this fragment.
     */
    private val viewModel: EmailEntryViewModel by activityViewModels()

    private fun submit() {
        // Before the first attempt arrives there is no state, so presses of the button or the Done
        // key are ignored.
        val state = loginState ?: return
        state.values["email"] = viewModel.email.trim()
        val primary = state.currentStateDefinition?.primaryAction
        if (primary != null) {
            updateLoginState(state, primary)
        }
    }

    /**
     * Called both for each attempt from the stream and again by updateLoginState when validation
     * fails, which redraws the same attempt with its error.
     */
    private fun applyState(state: AuthenticationAttempt) {
        // The view has to exist before a state can be shown
        binding

        loginState = state
        // Clears every banner first, so an attempt without an error leaves no message from the
        // previous one.
        hideMessages()
        val sd = state.currentStateDefinition
        val err = sd?.error
        if (!err.isNullOrBlank()) setMessage(err)

        // Only the email entry states stay on this tab; every other state continues in the main flow
        val stateId = state.currentState
        // For example "init" stays with no prefill, "new_input_email" stays and fills emailState,
        // and any id outside keptStates launches AuthenticationMainActivity and finishes the host
        // activity.
        if (stateId in keptStates) {
            if (stateId == prefillState) {
                prefillEmail(state)
            }
            return
        }
        val intent = Intent(context, AuthenticationMainActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    private fun hideMessages() {
        binding.infoBanner.visibility = View.GONE
        binding.errorBanner.visibility = View.GONE
        binding.messageText.text = ""
        binding.messageText.visibility = View.GONE
    }

    /**
     * Uses the info banner; a null or empty message behaves like hideMessages.
     */
    private fun setMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            hideMessages()
            return
        }
        binding.messageText.text = message
        binding.messageText.visibility = View.VISIBLE
        binding.infoBanner.visibility = View.VISIBLE
        binding.errorBanner.visibility = View.GONE
    }

    /**
     * With a null or empty message both banners and the text end up hidden.
     */
    private fun showError(message: String?) {
        binding.infoBanner.visibility = View.GONE
        binding.errorBanner.visibility = View.VISIBLE
        if (message.isNullOrEmpty()) {
            binding.messageText.text = ""
            binding.messageText.visibility = View.GONE
            binding.errorBanner.visibility = View.GONE
            return
        }
        binding.messageText.text = message
        binding.messageText.visibility = View.VISIBLE
    }


    /** An error of the attempts stream shows in the error banner. */
    private fun handleError(error: Throwable) = showError(error.message)

    private fun updateLoginState(stateParam: AuthenticationAttempt, currentAction: SecondaryAction?) {
        // A null action does nothing, so submit with no primary action changes nothing besides the
        // stored email.
        if (currentAction == null) return
        var state = stateParam
        // When validation is required and fails, no value is written and nothing is sent.
        if (currentAction.requiresValidation && !state.areFieldsValid()) {
            applyState(state)
            return
        }
        // An empty key means the action carries no value to store in the attempt.
        if (!currentAction.key.isEmpty()) state.values[currentAction.key] = currentAction.value
        // The progress text goes into the error banner; with no progress text the banners are
        // hidden.
        showError(currentAction.progressText)
        // These two actions cast the host activity to TabbedRalmeTiaMain, so the cast throws if
        // the tab is hosted by any other activity.
        if ("sso" == currentAction.customAction) {
            (activity as TabbedRalmeTiaMain).startSsoActivity(currentAction.ssoSettings)
        } else if ("contact_support" == currentAction.customAction) {
            (activity as TabbedRalmeTiaMain).sendSupportEmail(state)
        } else {
            // The result comes back through the attempts stream into applyState rather than as a
            // return value.
            sessionUtils.continueAuthentication(state)
        }
    }


    private fun getEmail(): String = emailState.value

    private fun setEmail(e: String) { emailState.value = e }

    /**
     * Compose state, so changing it through setEmail makes RegisterLayout recompose with the new
     * error flag and text.
     */
    private val emailState = mutableStateOf("")

    private fun prefillEmail(state: AuthenticationAttempt) {
        // Takes the error text of the first field of the current state definition, or an empty
        // string when any link in the chain is null, which clears the input's error.
        setEmail(state.currentStateDefinition?.fields?.get(0)?.error ?: "")
    }
}
