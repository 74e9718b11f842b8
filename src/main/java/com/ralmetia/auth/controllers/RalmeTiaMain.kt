/*
 * Launch screen that plays a splash animation, injects its dependencies, checks the session and
 * then decides which screen to open. Every routing path puts its Intent into intentRelay, a
 * BehaviorSubject, and nothing is started until showSplashAndRelay subscribes, so routing and the
 * splash run side by side. Logged-in users pass an optional passcode screen and then
 * startMainFlow, which merges profile, loan, settings and chat refreshes before launchNextActivity
 * resolves the destination. Users without a session follow the auth-attempt stream from
 * sessionUtils, which either forwards to AuthenticationMainActivity or draws action buttons on the
 * splash. A shared or restored PDF is held in docData and routed to DocSendActivity or the
 * passcode screen.
 */
package com.ralmetia.auth.controllers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.lifecycle.lifecycleScope
import splash.SplashScaleAnimation
import app.model2.AuthenticationAttempt
import app.model2.SecondaryAction
import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import app.chat2.ChannelSummaryCache
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.views.ThemedSplashView
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chat.controllers.ChatActivityStandalone
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.scanner.utils.ScannerUtils
import databinding.SplashBinding
import dialogs.LoadingDialog
import app.docs.Document
import extensions.applyUserIdentifier
import app.drawing.showLongToast as showToast
import app.drawing.toggleVisibility
import app.nav.SettingsSync
import injection.AppComponent
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext
import app.loans.LoanAppsRepository
import logging.Logger
import app.mapper.toAccount as toBorrowerContext
import app.api.ApiServices
import network.ThemeInfoLoader
import app.prefs.AppPrefs
import app.prefs.LongPref
import app.prefs.StringPref
import app.contact.ProfileRepository
import app.push.NotificationChannelHelper
import app.graphql.BorrowerContextCheckQuery as BorrowerContextQuery
import app.session.EnvironmentManager
import app.session.IntentResolver
import app.session.PasscodeManager
import app.session.SessionChangeListener
import app.session.SessionStorage
import app.session.SessionUtils
import app.logging.StatsUploader
import app.loan2.AppConfig as AppShortcuts
import app.loan2.FabHelper
import app.loan2.PicassoUtils
import app.loan2.RxSchedulers as RxUtils

class RalmeTiaMain : SNAppCompatActivity() {
    /**
     * Document taken from an ACTION_SEND import, the launch extras or the saved state. While it is
     * non-null, startMainFlow sends it to DocSendActivity instead of normal routing, and
     * launchPasscode copies it into the passcode Intent.
     */
    private var docData: Document? = null
    private var appShortcut: String? = null
    /**
     * Set only to true, by syncBorrowerContext when the GraphQL response maps to a null context.
     * It is passed to dynamicLinkResolver.resolveIntent in launchNextActivity.
     */
    private var loanContextMissing = false
    private val requestLogin = 1

    /**
     * Request code for DocSendActivity; any result for it finishes this activity, whatever the
     * result code.
     */
    private val requestDocSend = 2
    /**
     * Last attempt passed to processAuthAttempt. The theme coroutine in handleLaunchIntent replays
     * it once authReady becomes true, because an attempt can arrive before the theme info does.
     */
    private var authAttempt: AuthenticationAttempt? = null

    /**
     * Until this is true, processAuthAttempt stores attempts and handles expiry and state
     * definitions but draws no buttons. It is set only in the theme coroutine, and only when the
     * onboarding flag is not "true".
     */
    private var authReady = false

    @Inject lateinit var envCache: EnvironmentManager
    @Inject lateinit var picassoUtils: PicassoUtils
    @Inject lateinit var profileProvider: ProfileRepository
    @Inject lateinit var prefs: AppPrefs
    @Inject lateinit var scannerUtils: ScannerUtils
    @Inject lateinit var loanAppsRepository: LoanAppsRepository
    @Inject lateinit var sessionUtils: SessionUtils
    @Inject lateinit var passcodeUtils: PasscodeManager
    @Inject lateinit var sessionChangeHandler: SessionChangeListener
    @Inject lateinit var pushChannelUtils: NotificationChannelHelper
    @Inject lateinit var statsUploader: StatsUploader
    @Inject lateinit var appShortcuts: AppShortcuts

    @Inject lateinit var dynamicLinkResolver: IntentResolver

    @Inject lateinit var snServiceProvider: ApiServices

    @Inject lateinit var snChatServiceProvider: SNChatServiceProvider

    @Inject lateinit var app: GlobalApplication

    @Inject lateinit var featureUtils: SettingsSync

    @Inject lateinit var channelSummaryCache: ChannelSummaryCache

    @Inject lateinit var appConfig: SessionStorage

    // getter renamed so it does not clash with Activity.getApplication()
    @Inject @get:JvmName("getGlobalApplication") lateinit var application: GlobalApplication


    /**
     * Subscription to sessionUtils.authAttempts. It is disposed before resubscribing and when an
     * attempt carries a state definition, so later attempts stop reaching processAuthAttempt.
     */
    private var loadingSubscription: Disposable? = null
    /**
     * Not injected: it is assigned from BorrowerContextRepository.getInstance(app) in
     * syncBorrowerContext and in loanCompletable right before use.
     */
    lateinit var borrowerContextRepository: BorrowerContextRepository

    /**
     * launchNextActivity, launchPasscode and processAuthAttempt all emit here instead of calling
     * startActivity, so no screen opens over an unfinished splash.
     */
    private val intentRelay = BehaviorSubject.create<Intent>()

    /**
     * Maps the APP_SHORTCUT extra read in startMainFlow to the activity to open, for example
     * "SHORTCUT_SCANNER" opens ScannerMain.
     */
    val classMapping: Map<String, Class<out SNAppCompatActivity>> by lazy {
        mapOf(
            "SHORTCUT_CALC" to CalculatorWebActivity::class.java,
            "SHORTCUT_SCANNER" to ScannerMain::class.java,
            "SHORTCUT_LO_LOANS" to LoanListActivity::class.java,
            "SHORTCUT_BORROWER_MY_LOAN" to NewMyLoanActivity::class.java
        )
    }

    private lateinit var binding: SplashBinding

    /**
     * Stores a non-null context in the repository. A null context only sets loanContextMissing,
     * which steers the later resolveIntent call.
     */
    suspend fun syncBorrowerContext(borrowerContext: BorrowerContext?) {
        borrowerContextRepository = BorrowerContextRepository.getInstance(app)


        if (borrowerContext != null) {

            borrowerContextRepository.updateBorrowerContext(borrowerContext)

        }
        else {

            loanContextMissing = true

        }


    }







    /**
     * mStartOffset is applied as the view's starting alpha, so shapes 2 and 3 start half
     * transparent. Exceptions are printed and swallowed, so a failing shape never stops onCreate.
     */
    private fun animateSplashView(
        mView: ThemedSplashView,
        mShape: Int,
        @ColorRes mColor: Int,
        mFromX: Float,
        mFromY: Float,
        mStartOffset: Float
    ) {
        try {
            // set color and shape before animating
            mView.setColor(mColor, this)
            mView.orientation = mShape
            mView.alpha = mStartOffset

            val mAnim = SplashScaleAnimation(mView, mFromX, mFromY)
            mAnim.duration = animDuration
            mView.startAnimation(mAnim)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Both outcomes of the session check lead either to routeOnResume or to handleUnauthenticated;
     * the subscription is tied to the activity through addDisposable.
     */
    private fun init() {
        addDisposable(sessionUtils.checkSession(false)
            .subscribe(this::onInitResult, this::onInitError))
    }

    private fun onInitResult(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            routeOnResume()
        } else {
            handleUnauthenticated()
        }
    }

    /**
     * @param ex the throwable
     */
    private fun onInitError(ex: Throwable) {
        ex.printStackTrace()

        logUtils.recordError(ex)

        if (sessionUtils.hasCachedSession()) {
            routeOnResume()
        } else {
            handleUnauthenticated()
        }
    }

    private fun handleUnauthenticated() {
        // Tells the user a shared document needs a sign-in, but only when one was shared and the
        // user holds the user_has_scanner permission; the auth flow starts either way.
        if (docData != null && userPermissions.hasPermission("user_has_scanner")) {
            Toast.makeText(this, getString(R.string.must_register_or_sign_in), Toast.LENGTH_SHORT).show()
        }

        appShortcuts.refreshShortcuts()

        subscribeAuthState()
    }

    private fun routeOnResume() {
        if (passcodeUtils.isAuthRequired) launchPasscode() else startMainFlow()
    }


    /**
     * Chat refresh is added only when chatEnabled is granted and contextual_chat_new_ui_mobile is
     * not. loanCompletable is added for app users. With both, three completables run under
     * mergeDelayError, which runs them all and reports any error after the last ends. An empty
     * list yields Completable.complete().
     */
    private fun buildPendingCompletable(): CompletableSource {

        var completable = mutableListOf<Completable>()

        if (userPermissions.hasPermission("chatEnabled") && !userPermissions.hasPermission("contextual_chat_new_ui_mobile")) {

            completable.add(snChatServiceProvider.fetchChannelData())

            completable.add(channelSummaryCache.getRefreshCompletable())

        }

        if (userPermissions.isAppUser()) {
            completable.add(loanCompletable)
        }


        return if (completable.isEmpty()) Completable.complete() else Completable.mergeDelayError(completable)
    }

    /**
     * Entry point for an authenticated, passcode-cleared user. A shared document or an app
     * shortcut returns early and skips the data loads; otherwise the loads run and
     * launchNextActivity picks the destination.
     */
    private fun startMainFlow() {
        logUtils.logEvent("app_opened")

        logUtils.trackEvent("ONBOARD_app_opened")

        if (userPermissions.hasPermission("sn_watermark_enabled")) binding.watermark.visibility = View.VISIBLE

        applyUserIdentifier(prefs.deviceId)

        val doc = docData

        // The document is forwarded only when the user may scan or may access loans; otherwise it
        // is ignored and the shortcut check runs.
        if (doc != null &&
            (userPermissions.hasPermission("user_has_scanner") || userPermissions.canAccessLoan())) {
            // feed shared pdf to document sender
            val intent = Intent(this, DocSendActivity::class.java)
            doc.putInIntent(intent)
            intent.putExtra(DocSendActivity.EXTERNAL_PDF_KEY, true)
            startActivityForResult(intent, requestDocSend)
            return

        } else {
            // catch app shortcut intent
            appShortcut = intent.getStringExtra("APP_SHORTCUT")
            if (appShortcut != null) {
                val extras = intent.getStringArrayExtra("APP_SHORTCUT_EXTRAS")
                val shortcutName = appShortcut!!
                logUtils.trackEvent(shortcutName)
                // APP_SHORTCUT_EXTRAS is copied to the target unchanged; the target class comes
                // from classMapping.
                val newIntent = Intent(this, classMapping[shortcutName]).putExtra("APP_SHORTCUT_EXTRAS", extras)
                startActivity(newIntent)
                return
            }
        }
        // Seeded with an empty Completable so the merge always has a source.
        val tasks = mutableListOf<Completable>(Completable.complete())

        // 43200000 ms is 12 hours. A profile last updated 13 hours ago gives true and forces a
        // refresh, while one updated 2 hours ago may be served from cache.
        val shouldForceProfileRefresh = prefs.getLong(LongPref.LAST_PROFILE_UPDATE) < System.currentTimeMillis() - 43200000L

        tasks.add(profileProvider.loadCurrentProfile(shouldForceProfileRefresh).flatMapCompletable {

            if (userPermissions.hasPermission("log_analytics_to_pendo")) {
                logUtils.startPendoSession(it)
            }

            // Image preload errors are printed and turned into completion, so a failed preload
            // never fails the merged task.
            picassoUtils.preloadProperty(it).onErrorComplete { error ->
                error.printStackTrace()
                true
            }
        })

        if (userPermissions.isAppUser()) {
            tasks.add(loanAppsRepository.syncLoan())
        }

        tasks.add(featureUtils.loadSettings())

        if (userPermissions.isServicer()) {
            tasks.add(featureUtils.loadPricing())
        }

        // buildPendingCompletable is deferred so its permission checks run only after the profile
        // and settings loads. If the first merge fails, andThen skips the pending work. Both
        // success and error call launchNextActivity, so routing always proceeds.
        addDisposable(Completable.mergeDelayError(tasks)

            .andThen(Completable.defer { buildPendingCompletable() })

            .subscribe({ launchNextActivity() }, { launchNextActivity() })
        )
    }

    /**
     * Runs once dependency injection has finished in onCreate. It takes the activity explicitly
     * and reaches every injected field through it.
     */
    private fun handleLaunchIntent(activity: RalmeTiaMain, savedInstanceState: Bundle?) {
        activity.app.createCalculatorWebView()
        activity.sessionChangeHandler.logRegistration()
        activity.statsUploader.upload()
        activity.pushChannelUtils.createNotificationChannels()

        Logger.debug(activity.envCache.currentEnvName)

        //fetch theme info
        activity.lifecycleScope.launch {

            val themeInfo = ThemeInfoLoader.fetchThemeInfo(
                activity.snServiceProvider.service,
                activity.prefs.getString(StringPref.ACTIVATION_CODE).orEmpty()
            ).await()


            if (themeInfo.showHomehubMobileOnboardingFlow == "true") {

                withContext(Dispatchers.Main) {

                }

            } else {
                // Because authReady is set before the replay, a stored attempt that arrived early
                // now has its buttons drawn, on the main thread.
                activity.authReady = true

                withContext(Dispatchers.Main) {
                    activity.authAttempt?.let { activity.processAuthAttempt(it) }
                }

            }

        }

        // only scan if opened from scanner
        if (activity.intent.action != null && activity.intent.action == Intent.ACTION_SEND) {
            val loadingDialog = LoadingDialog.create(activity)

            // check if opened from file
            val fileUri = activity.intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: return

            addDisposable(activity.scannerUtils.importPdf(activity, fileUri)
                .subscribe({ onSharedFileReady(activity, loadingDialog, it) },
                    { onSharedFileError(activity, it) }))
        } else {
            // Launch extras take priority; the saved state is read only when the extras hold no
            // document.
            activity.docData = Document.fromBundle(activity.intent.extras)
            if (activity.docData == null && savedInstanceState != null) {
                activity.docData = Document.fromBundle(savedInstanceState)
            }

            activity.init()
        }
    }

    /**
     * Stores the imported document before init, so startMainFlow or handleUnauthenticated can see
     * it.
     */
    private fun onSharedFileReady(activity: RalmeTiaMain, dialog: LoadingDialog, docData: Document) {
        activity.docData = docData
        if (dialog.isShowing) dialog.dismiss()

        activity.init()
    }

    /**
     * A non-PDF file or any other error shows a toast and finishes the activity. A
     * SecurityException only shows a toast and leaves the activity open without calling init.
     */
    private fun onSharedFileError(activity: RalmeTiaMain, throwable: Throwable) {
        when (throwable) {
            is ScannerUtils.NotAPdfException -> {
                activity.showToast(activity.getString(R.string.file_must_be_pdf))
                activity.finish()
            }
            is SecurityException -> {
                activity.showToast(activity.getString(R.string.cant_send_locked_doc))
            }
            else -> {
                throwable.printStackTrace()
                activity.logUtils.recordError(throwable)
                activity.showToast(activity.getString(R.string.problem_loading_file))
                activity.finish()
            }
        }
    }

    private fun launchNextActivity() {
        appShortcuts.refreshShortcuts()

        // An "init" extra routes straight to chat, copying every original extra; channel_guid
        // selects the standalone chat screen. Otherwise dynamicLinkResolver builds the Intent.
        val intent = if (getIntent().hasExtra("init")) {
            Intent(this, if (getIntent().hasExtra("channel_guid")) ChatActivityStandalone::class.java else ChatActivity::class.java).apply { replaceExtras(getIntent()) }
        } else {
            dynamicLinkResolver.resolveIntent(this, loanContextMissing)
        }

        intentRelay.onNext(intent)
    }

    /**
     * The screen opens in AUTHENTICATION_REQUIRED when a passcode exists and in PASSCODE_RESET
     * otherwise. A pending document and channel_guid are carried along.
     */
    private fun launchPasscode() {
        val intent = Intent(this, PasscodeActivity::class.java)

        val doc = docData

        if (doc != null) {
            doc.putInIntent(intent)
            intent.putExtra("docDataIncluded", true)
        }

        if (passcodeUtils.isPasscodeSet) {
            intent.putExtra("initialAuthenticationState", PasscodeActivity.AuthenticationState.AUTHENTICATION_REQUIRED.name)
        } else {
            intent.putExtra("initialAuthenticationState", PasscodeActivity.AuthenticationState.PASSCODE_RESET.name)
        }



        if (getIntent().hasExtra("channel_guid")) {
            intent.putExtra("channel_guid", getIntent().getStringExtra("channel_guid"))
        }

        intentRelay.onNext(intent)
    }

    private fun showSplashAndRelay() {

        // The progress bar stays hidden if processAuthAttempt has already shown the auth buttons.
        if (binding.buttonContainer.visibility != View.VISIBLE) {
            binding.progressBar.visibility = View.VISIBLE
        }


        // intentRelay is a BehaviorSubject, so an intent emitted before this subscription is
        // started when it comes. This runs at once when SKIP_SPLASH_ANIM is set, and otherwise
        // 1700 ms after onCreate.
        addDisposable(intentRelay.subscribe {
            startActivity(it)
        })

    }

    /**
     * A login result either continues the main flow on RESULT_OK or falls back to the passcode
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestLogin) {
            if (resultCode == Activity.RESULT_OK) {
                startMainFlow()
            } else {
                launchPasscode()
            }
        } else if (requestCode == requestDocSend) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreateWithFlags stands in for super.onCreate, which is why MissingSuperCall is
        // suppressed. The second argument is passed as false.
        super.onCreateWithFlags(savedInstanceState, false)

        binding = SplashBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Lets the window draw behind the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Kept invisible until processAuthAttempt fades the buttons in.
        binding.buttonContainer.visibility = View.INVISIBLE

        binding.splashLogo.setImageDrawable(FabHelper.resolveDrawable(this, R.drawable.splash_img))


        binding.versionLabel.text = "22.11.0"

        // Tapping the logo shows or hides the version label.
        binding.splashLogo.setOnClickListener { binding.versionLabel.toggleVisibility() }

        // With SKIP_SPLASH_ANIM the relay subscribes at once; otherwise four shapes scale from
        // different start positions and the logo fades in.
        if (intent.getBooleanExtra("SKIP_SPLASH_ANIM", false)) {
            showSplashAndRelay()
        } else {
            animateSplashView(binding.shape1, 2, R.color.splash_shape1, 1f, 0.045f, 1f)
            animateSplashView(binding.shape2, 2, R.color.splash_shape2, 1f, 0.06f, 0.5f)
            animateSplashView(binding.shape3, 4, R.color.splash_shape3, 1f, 0.02f, 0.5f)
            animateSplashView(binding.shape4, 4, R.color.splash_shape4, 1f, 0.005f, 1f)
            binding.splashLogo.animation = createFadeInAnimation()

            binding.shape4.postDelayed({
                showSplashAndRelay()
            }, animDuration + 200)
        }

        // handleLaunchIntent runs after initData even when injection throws, because
        // onErrorComplete logs the error and completes.
        addDisposable(RxUtils.completableFromAction { initData(GlobalApplication.component) }
            .onErrorComplete {
                it.printStackTrace()
                logUtils.recordError(it)
                true
            }
            .subscribe { handleLaunchIntent(this, savedInstanceState) })
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Replaces whatever handleLaunchIntent may have set with the saved document, which can be
        // null.
        docData = Document.fromBundle(savedInstanceState)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        if (docData != null) docData!!.saveToBundle(savedInstanceState)
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun initData(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * Called for every emitted attempt and for the replay from the theme coroutine. Expiry always
     * restarts this activity, a state definition always forwards to AuthenticationMainActivity,
     * and any other attempt draws buttons only once authReady is true.
     */
    private fun processAuthAttempt(attempt: AuthenticationAttempt) {

        Logger.debug("Processing auth on thread ${Thread.currentThread().name}")

        authAttempt = attempt

        // The session is cleared and reset, then a fresh instance of this activity replaces the
        // current one.
        if (attempt.currentState == "expired") {

            sessionUtils.clearSession()

            sessionUtils.resetState()

            startActivity(Intent(this, RalmeTiaMain::class.java))
            finish()

            return
        }

        // The auth subscription is dropped before forwarding, so this screen stops reacting to
        // further attempts.
        if (attempt.currentStateDefinition != null) {

            if (loadingSubscription?.isDisposed == false) {
                loadingSubscription?.dispose()
            }

            val intent = Intent(this, AuthenticationMainActivity::class.java)

            intentRelay.onNext(intent)

        } else {

            if (authReady) {

                binding.progressBar.visibility = View.INVISIBLE

                binding.buttonContainer.animation = createFadeInAnimation()

                binding.buttonContainer.visibility = View.VISIBLE

                // only show the privacy policy link when there is a URL for it
                if (attempt.privacyPolicyUrl.isBlank().not()) {

                    binding.privacyPolicy.visibility = View.VISIBLE

                    binding.privacyPolicy.animation = createFadeInAnimation()

                    binding.privacyPolicy.setOnClickListener { openPrivacyPolicy(this, attempt, it) }

                } else {

                    binding.privacyPolicy.visibility = View.GONE

                }



                if (attempt.snWatermarkEnabled) binding.watermark.visibility = View.VISIBLE

                // Each button is shown only when its action exists, and hidden otherwise.
                bindActionButton(binding.primaryBtn, attempt, attempt.globalActions?.primaryAction)
                bindActionButton(binding.secondaryBtn, attempt, attempt.globalActions?.secondaryAction)
            }
        }
    }



    private fun openPrivacyPolicy(
        thisBinding: RalmeTiaMain,
        authAttempt: AuthenticationAttempt,
        it: View?
    ) {
        // The URL is logged as an event parameter before the browser opens it.
        thisBinding.logUtils.logEvent("privacy_policy", mapOf("link" to authAttempt.privacyPolicyUrl))

        thisBinding.logUtils.trackEvent("ONBOARD_privacy_policy_viewed")

        val webpage: Uri = Uri.parse(authAttempt.privacyPolicyUrl)

        val intent = Intent(Intent.ACTION_VIEW, webpage)

        startActivity(intent)


    }

    /**
     * A click disables the button against repeat taps, shows progress, writes action.value under
     * action.key into the attempt and submits it. The reply comes back through the authAttempts
     * stream into processAuthAttempt.
     */
    private fun bindActionButton(thisBindToAction: Button, authAttempt: AuthenticationAttempt, action: SecondaryAction?) {
        if (action != null) {
            thisBindToAction.visibility = View.VISIBLE
            thisBindToAction.isEnabled = true
            thisBindToAction.text = action.label
            thisBindToAction.setOnClickListener {
                thisBindToAction.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE
                authAttempt.values[action.key] = action.value
                sessionUtils.submitAuthAttempt(authAttempt)
            }
        } else {
            thisBindToAction.visibility = View.GONE
        }
    }

    private fun createFadeInAnimation(): Animation {
        // Fades from transparent to opaque over animDuration, slowing toward the end.
        return AlphaAnimation(0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = animDuration
        }
    }

    private fun subscribeAuthState() {
        // Authentication is started before subscribing, and any earlier subscription is disposed
        // so attempts are never handled twice. Attempts are observed on the main thread because
        // processAuthAttempt touches views, and errors go to showError.
        sessionUtils.startAuthentication()

        if (loadingSubscription != null && !loadingSubscription!!.isDisposed) {
            loadingSubscription!!.dispose()
        }

        loadingSubscription = sessionUtils.authAttempts().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::processAuthAttempt, this::showError)

        addDisposable(loadingSubscription!!)
    }

    /**
     * A cold Completable that runs its block on each subscription, and does nothing without the
     * loan_context permission. A LOAN context with guid g sends (contact guid, g, Absent) and a
     * LOAN_APP context sends (contact guid, Absent, g); any other type sends both as Absent.
     */
    private val loanCompletable = rxCompletable {

       if (userPermissions.hasPermission("loan_context")) {
           borrowerContextRepository = BorrowerContextRepository.getInstance(app)

           val borrowerContext = borrowerContextRepository.borrowerContextFlow.first()
           val response = snServiceProvider.graphQlClient.query(
               BorrowerContextQuery(
                   Optional.Present(userPermissions.getContact().guid),
                   if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN) Optional.Present(borrowerContext.guid) else Optional.Absent,
                   if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN_APP) Optional.Present(borrowerContext.guid) else Optional.Absent
               )
           ).execute()

           syncBorrowerContext(response.toBorrowerContext())

       }
    }


    companion object {
        /**
         * 1500 ms, used for the shape scaling, every fade-in and, plus 200 ms, the delay before
         * the relay subscribes.
         */
        private const val animDuration = 1500L
    }

}
