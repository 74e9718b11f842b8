/*
 * Runs the sign-in and register screen as two tabs and passes each authentication step from
 * SessionUtils on to a tab-specific action. onCreate injects dependencies and runs startup tasks.
 * It then takes authState either from an imported shared PDF or from the intent extras or saved
 * state, and calls init. init refreshes the session and then calls proceedToSession, which
 * subscribes to the authAttempts stream. Each attempt is stored in currentAttempt and may trigger
 * a global action through handleAuthAttempt. Changing tabs updates tabPosition and replays the
 * start-over action on the stored attempt.
 */
package com.ralmetia.auth.controllers

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.WelcomeBinding
import app.docs.Document
import app.drawing.getAppName
import app.drawing.getSanitizedDeviceName
import app.drawing.getSupportEmail
import app.drawing.show
import app.drawing.showLongToast
import app.session.EnvironmentManager
import app.session.SessionChangeListener
import app.session.SessionUtils
import app.model2.AuthenticationAttempt
import app.model2.SecondaryAction
import app.model2.SSOData
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.loan2.AppConfig as AppShortcuts
import app.loan2.RxSchedulers
import logging.Logger
import app.logging.StatsUploader
import app.push.NotificationChannelHelper
import app.chat2.ChannelSummaryCache
import app.di.ScreenVisitor
import dialogs.LoadingDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Activity that calls sessionUtils and allows sign in / logout. Displays tabs with sign in and register pages
 */
@SuppressLint("MissingSuperCall")
class TabbedRalmeTiaMain : SNAppCompatActivity() {
    /**
     * These lateinit fields are filled only by initData during onCreate, and reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var sessionUtils: SessionUtils
    @Inject lateinit var scannerUtils: ScannerUtils
    @Inject lateinit var envCache: EnvironmentManager
    @Inject lateinit var scanConfig: ChannelSummaryCache
    @Inject lateinit var app: GlobalApplication
    @Inject lateinit var appShortcuts: AppShortcuts
    @Inject lateinit var sessionChangeHandler: SessionChangeListener
    @Inject lateinit var statsUploader: StatsUploader
    @Inject lateinit var pushChannelUtils: NotificationChannelHelper
    @Inject lateinit var prefs: AppPrefs

    /**
     * The live authAttempts subscription, which subscribeSession disposes and replaces each time
     * it runs.
     */
    private var pendingSubscription: Disposable? = null
    /**
     * Set from a successful PDF import, from intent extras or from saved state, and written back
     * in onSaveInstanceState; proceedToSession only checks whether it is non-null.
     */
    private var authState: Document? = null

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    /**
     * 0 means the sign-in tab and 1 the register tab, matching the adapter; displayAuthAttempt
     * reads it to choose which action to run.
     */
    private var tabPosition = 0
    private val tabCount = 2
    /**
     * The last attempt passed to displayAuthAttempt, replayed with its startOverAction when the
     * user switches tabs.
     */
    private var currentAttempt: AuthenticationAttempt? = null
    private lateinit var binding: WelcomeBinding


    /**
     * Clears the session before resubscribing, so every call starts a fresh authAttempts stream.
     */
    private fun subscribeSession() {
        sessionUtils.clearSession()

        // unsubscribe if subscribed so there aren't dupes - make sure to unsub us so no leaks :)
        pendingSubscription?.let {
            if (!it.isDisposed) it.dispose()
        }

        // Emissions are observed on the main thread because displayAuthAttempt touches views and
        // starts activities; errors go to showError.
        pendingSubscription =
            sessionUtils
                .authAttempts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (
                    { authAttempt -> displayAuthAttempt(authAttempt) },
                    { error -> showError(error) })

        // The same Disposable is kept in pendingSubscription so the next call can end it early.
        addDisposable(pendingSubscription)
    }

    /**
     * Does nothing when there is no action. If the action needs validation and the fields are
     * invalid, it shows the same attempt again rather than proceeding.
     */
    private fun handleAuthAttempt(authAttempt: AuthenticationAttempt, secondaryAction: SecondaryAction?) {
        if (secondaryAction == null) return
        if (secondaryAction.requiresValidation && !authAttempt.areFieldsValid()){
            displayAuthAttempt(authAttempt)
        } else {
            // A non-empty key is written into the attempt's values before proceeding; for example,
            // key "k" with value "v" sets values["k"] = "v".
            if (secondaryAction.key.isNotEmpty()){
                authAttempt.values[secondaryAction.key] = secondaryAction.value
            }
            sessionUtils.proceedWith(authAttempt)
        }
    }

    private fun displayAuthAttempt(authAttempt: AuthenticationAttempt) {
        currentAttempt = authAttempt

        // With no state definition, the attempt is advanced automatically: on tab 0 with its
        // secondaryAction, on tab 1 with its primaryAction.
        if (authAttempt.currentStateDefinition == null) {
            when (tabPosition){
                0 -> authAttempt.globalActions?.secondaryAction?.let { handleAuthAttempt(authAttempt, it) } // sign in case
                1 -> authAttempt.globalActions?.primaryAction?.let { handleAuthAttempt(authAttempt, it) } // register case
            }
        }

        // Checked separately, so it can run as well as the branch above: on the sign-in tab, the
        // "new_input_email" state triggers startOverAction.
        if (authAttempt.currentState == "new_input_email" && tabPosition == 0){
            authAttempt.globalActions?.startOverAction?.let { handleAuthAttempt(authAttempt, it) }
        }

        // add listener for privacy policy
        binding.privacyPolicy.setOnClickListener{
            // The click listener is replaced on every attempt, so it always uses the latest
            // attempt's privacyPolicyUrl.
            logUtils.logEvent(
                    "privacy_policy",
                    mapOf( "link" to authAttempt.privacyPolicyUrl))
            logUtils.trackEvent("ONBOARD_privacy_policy_viewed")
            val uri = Uri.parse(authAttempt.privacyPolicyUrl)
            val openPrivacy = Intent(Intent.ACTION_VIEW, uri)
            startActivity(openPrivacy)
        }

    }

    private fun proceedToSession(){
        // check if scanner
        authState?.let { bundle ->
            val userHasScanner = userPermissions.hasPermission("user_has_scanner")
            // The toast appears only when authState is non-null and the permission is present; the
            // document itself is not read.
            if (userHasScanner) {
                Toast.makeText(this, getString(R.string.must_register_or_sign_in), Toast.LENGTH_SHORT).show()
            }
        }

        // Shortcuts are refreshed before the subscription starts, and subscribeSession then clears
        // the session.
        appShortcuts.refresh()

        // Turn on the subscription
        subscribeSession()
    }

    /**
     * Builds a support email with diagnostic details, using the attempt's authGuid as the error
     * code.
     */
    fun sendSupportEmail(authAttempt: AuthenticationAttempt) {
        val email = cRes.getString("support_email")
        // ACTION_SENDTO with a "mailto:" URI limits the handlers to email apps, and the recipient
        // comes from EXTRA_EMAIL.
        val emailIntent =
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support Request: Onboarding Issue")
        emailIntent.putExtra(Intent.EXTRA_TEXT,
            "Description of issue\n\n" +
                    "\nError code: ${authAttempt.authGuid}" +
                    "\nPhone Type: ${getSanitizedDeviceName()}" +
                    "\nPhone OS: Android ${Build.VERSION.RELEASE}" +
                    "\nApp Version: ${getAppName(this)}" +
                    "\nActivation Code: ${prefs.getString(StringPref.ACTIVATION_CODE)}" +
                    "\nRegistration Code: ${prefs.getString(StringPref.REGISTRATION_ACTIVATION_CODE)}" +
                    "\nDevice ID: ${prefs.deviceId}" +
                    "\nApp ID: ${getSupportEmail(this)}" +
                    "\n"
        )
        startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mail)))
    }

    /**
     * Reads views from binding, so it must run after binding is inflated in onCreate.
     */
    fun setupTabs(){
        tabLayout = binding.signInTabLayout
        viewPager = binding.signInViewPager

        // Position 0 builds SignInTab and any other position builds RegisterTab, across tabCount
        // (2) pages.
        viewPager.adapter = object : FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return tabCount
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> SignInTab.newInstance()
                    else -> RegisterTab.create()
                }
            }
        }

        // attach() needs the adapter set first, which the lines above do.
        TabLayoutMediator(tabLayout, viewPager, object : TabLayoutMediator.TabConfigurationStrategy{
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                when (position) {
                    0 -> tab.text = getString(R.string.sign_in)
                    1 -> tab.text = getString(R.string.register)
                }
            }

        }).attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    tabPosition = tab.position
                }
                // Switching tabs resets the stored attempt through startOverAction; nothing
                // happens before the first attempt arrives.
                currentAttempt?.let { authAttempt ->
                    authAttempt.globalActions?.startOverAction?.let { handleAuthAttempt(authAttempt, it) }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreateWithFlags(savedInstanceState, allowDarkModeForWebView = false)
        binding = WelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Injection runs inside the completable. Because onErrorComplete returns true, any error
        // is logged and turned into completion, so the block below runs after a failure too.
        addDisposable(
            RxSchedulers.completableFromAction { initData(GlobalApplication.component) }
                .onErrorComplete { error ->
                    error.printStackTrace()
                    logUtils.recordError(error)
                    true
                }
                .subscribe {

                    // Startup tasks that run once injection completes, before the intent is
                    // examined.
                    app.createCalculatorWebView()

                    sessionChangeHandler.logRegistration()
                    statsUploader.upload()
                    pushChannelUtils.createNotificationChannels()

                    Logger.log(envCache.currentEnvName)


                    // Only ACTION_SEND imports a file. If EXTRA_STREAM is missing, the block
                    // returns without calling init.
                    if (intent.action != null && Intent.ACTION_SEND == intent.action) {
                        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: return@subscribe
                        // The loading dialog is dismissed on both the success path and the error
                        // path if it is still showing.
                        val dialog = LoadingDialog.create(this)
                        addDisposable(
                            scannerUtils.importPdf(this, uri)
                            .subscribe({ // success
                                // The imported document becomes authState before init, so
                                // proceedToSession sees it as non-null.
                                authState = it
                                if (dialog.isShowing) dialog.dismiss()
                                init() }, {
                                // error
                                if (dialog.isShowing) dialog.dismiss()
                                // A non-PDF file shows a message and finishes. A locked document
                                // shows a message but continues with init, leaving authState
                                // unchanged. Any other error is logged, shown and finishes.
                                when (it) {
                                    is ScannerUtils.NotAPdfException -> {
                                        val message = getString(R.string.file_must_be_pdf)
                                        showLongToast(message)
                                        finish()
                                    }
                                    is SecurityException -> {
                                        val message = getString(R.string.cant_send_locked_doc)
                                        showLongToast(message)
                                        init()
                                    }
                                    else -> {
                                        it.printStackTrace()
                                        logUtils.recordError(it)

                                        val message = getString(R.string.problem_loading_file)
                                        showLongToast(message)
                                        finish() }
                                }
                            }) )

                    } else {
                        // Intent extras come first; saved state is used only when the extras give
                        // null.
                        authState = Document.fromBundle(intent.extras)
                        if (authState == null && savedInstanceState != null) {
                            authState = Document.fromBundle(savedInstanceState)
                        }

                        init() // no document, so just init it like normal
                    }
                })

        // Called directly in onCreate, without waiting for the startup block above.
        setupTabs()

        binding.appVersion.text = "22.11.0"

        // Tapping the logo reveals the version label.
        binding.welcomeLogo.setOnClickListener { binding.appVersion.show() }


    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Overwrites authState with whatever the saved bundle yields, including null.
        authState = Document.fromBundle(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The document is written into outState before super runs.
        authState?.saveToBundle(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * A null ssoData starts nothing; otherwise the enabled flag and the login and redirect URLs go
     * to SSOActivity as extras.
     */
    fun startSsoActivity(ssoData: SSOData?) {
        ssoData?.let { sso ->
            val intent = Intent(this, SSOActivity::class.java)
            intent.putExtra("SSO_ENABLED", sso.enabled)
            intent.putExtra("SSO_LOGIN", sso.loginURL)
            intent.putExtra("SSO_REDIRECT", sso.redirectURL)
            startActivity(intent)
        }
    }

    /**
     * refreshSession(false) leads to proceedToSession on both success and error; errors are
     * printed and recorded first.
     */
    private fun init() {
        addDisposable(
                sessionUtils.refreshSession(false)
                        .subscribe({
                                proceedToSession()
                        }, {
                            it.printStackTrace()
                            logUtils.recordError(it)
                            proceedToSession()
                        }))
    }

    override fun initData(appComponent: ScreenVisitor) {
        // Fills the @Inject fields; onCreate calls this from the startup completable.
        appComponent.inject(this)
    }



}
