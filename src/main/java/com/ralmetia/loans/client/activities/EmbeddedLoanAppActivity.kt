/*
 * Hosts a loan application web page in a WebView and picks one of two layouts from the
 * borrower_1003_v2_enabled permission, with binding and bindingV2 lateinit and each access guarded
 * by that flag. The page URL comes from the servicer profile fetch or from the loan's embedded
 * URL. loadLoanApp adds exit and submit callback URLs, which the WebViewClient intercepts. A guid
 * query parameter seen when a page starts loading flows through guidLiveData into a GraphQL
 * borrower context query, whose result goes to BorrowerContextRepository. Intercepting the submit
 * URL fetches the loan and updates its status together, then opens the home activity at the BEGIN
 * or FINISH layout.
 */
package com.ralmetia.loans.client.activities

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.api.ApiServices
import data.borrower.BorrowerContextRepository
import app.nav.JsLogBridge
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.resources.R
import app.binding.EmbeddedLoanAppBinding
import app.binding.EmbeddedLoanAppBinding2
import app.di.ScreenVisitor
import app.dialogs.LoanDialogFactory
import app.mapper.toAccount
import com.apollographql.apollo3.api.Optional.Companion.presentIfNotNull as toOptional
import com.apollographql.apollo3.exception.ApolloException
import app.core.injection.LoanAppHost
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Maybes
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.livedata.LiveDataDefaults
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanViewModel
import app.loans.LoanAppsRepository
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.prefs.AppPrefs
import app.prefs.FlagPref
import app.graphql.BorrowerContextCheckQuery
import app.loan2.HomeActivityResolver
import app.session.SessionStorage
import app.drawing.getCompanyName
import app.drawing.isAppFlagOn
import utils.launchCustomTab
import app.drawing.makeInvisible
import utils.postIfChanged
import app.drawing.show
import app.drawing.showNotConnectedDialog
import utils.unsafeLazy

class EmbeddedLoanAppActivity : SNAppCompatActivity(), LoanAppHost {

    @Inject lateinit var loanAppsRepo: LoanAppsRepository
    @Inject lateinit var myLoanActivityResolver: HomeActivityResolver
    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var prefs: AppPrefs
    @Inject lateinit var snServiceProvider: ApiServices

    /**
     * Read from the launching intent on first use; both getLoan calls and
     * updateOpenApplicationStatus use it, so the loan path needs the "abstract_loan_id" extra.
     */
    private val abstractLoanId: Loan by unsafeLazy { intent.getParcelableExtra<Loan>("abstract_loan_id") }
    private val viewModel: LoanViewModel by viewModels()
    private lateinit var binding: EmbeddedLoanAppBinding
    private lateinit var bindingV2: EmbeddedLoanAppBinding2
    /**
     * Assigned in onCreate and subscribed again for each intercepted OAuth URL, so openOAuthUrl
     * must not run before onCreate sets it.
     */
    private lateinit var customTabService: Single<Boolean>
    /**
     * Set once in onCreate before any view is inflated, because it decides which binding exists.
     */
    private var borrower1003V2Enabled: Boolean = false
    private lateinit var webView: WebView

    /**
     * Holds the latest loan guid seen in page URLs; its observer runs updateBorrowerContext, and
     * onStatusSuccess falls back to its value.
     */
    private val guidLiveData: MutableLiveData<String> = LiveDataDefaults.create<String>()

    enum class LayoutType {
        BEGIN, FINISH, UNDEFINED
    }

    /**
     * When the extra is absent, the default comes from userPermissions; true shows a titled
     * toolbar, hides the exit button, skips ProgressBridge and omits hideToolbar from the URL.
     */
    private val isLoanAppDetails: Boolean by lazy { intent.getBooleanExtra("IS_LOAN_APP_DETAILS", userPermissions.loanAppDetailsDefault()) }

    /**
     * Exposed to page scripts as "webkit" by loadLoanApp, and only when the screen is not in
     * details mode.
     */
    inner class ProgressBridge : JsLogBridge() {
        @JavascriptInterface
        fun postProgressPercentage(message: String) = runSafely {
            // message must be integer text: "42" sets progress 42, while "42.5" makes toInt throw
            // inside runSafely; the v2 layout ignores it.
            if (!borrower1003V2Enabled)
                binding.topToolbarInclude.toolbarProgress.progress = message.toInt()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before inflation because it selects the binding and the status bar styling.
        borrower1003V2Enabled = userPermissions.hasPermission("borrower_1003_v2_enabled")

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        if (borrower1003V2Enabled) {
            bindingV2 = EmbeddedLoanAppBinding2.inflate(LayoutInflater.from(this))
            setContentView(bindingV2.root)

            // R and later style only the status bar through the insets controller; O to Q also
            // colour the navigation bar; below O neither branch runs and the bars keep their
            // defaults.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    window.run {
                        statusBarColor = ContextCompat.getColor(this@EmbeddedLoanAppActivity, R.color.sn_color_white)
                        insetsController?.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    }
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    window.run {
                        statusBarColor = ContextCompat.getColor(this@EmbeddedLoanAppActivity, R.color.sn_color_white)
                        navigationBarColor = ContextCompat.getColor(this@EmbeddedLoanAppActivity, R.color.sn_color_white)
                        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                    }
                }
            }
        } else {
            binding = EmbeddedLoanAppBinding.inflate(LayoutInflater.from(this))
            setContentView(binding.root)
        }

        prefs[FlagPref.FORCE_DOCUMENT_REFRESH] = true
        customTabService = getStatusObservable()
        val title = if (isLoanAppDetails) getString(R.string.loan_app_details_title) else ""
        createChatHelper().toolbar().title(title).commit()

        // The exit button is only set up outside details mode; the v2 icon is untinted, while the
        // v1 icon is tinted white.
        if (!isLoanAppDetails && borrower1003V2Enabled) {
            bindingV2.topToolbarInclude.exitButton.apply {
                setImageDrawable(ContextCompat.getDrawable(this@EmbeddedLoanAppActivity, R.drawable.sn_icon_exit)?.apply { mutate() })
                show()
                setOnClickListener { onExitClicked(it) }
            }
            bindingV2.topToolbarInclude.exitButton.show()
            bindingV2.topToolbarInclude.exitButton.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.sn_icon_exit)?.apply { mutate() }
            )
        } else if (!isLoanAppDetails)
            binding.topToolbarInclude.exitButton.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(this@EmbeddedLoanAppActivity, R.drawable.sn_icon_exit)?.apply {
                        mutate()
                        setTint(ContextCompat.getColor(this@EmbeddedLoanAppActivity, R.color.sn_color_white))
                    })
                show()
            }

        // finish() does not return from onCreate, so the remaining setup and the URL fetch still
        // run after it.
        if (!isAppFlagOn(this)) {
            Toast.makeText(this, getCompanyName(this), Toast.LENGTH_SHORT).show()
            finish()
        }

        guidLiveData.observe(this, Observer { onGuidChanged(it) })

        webView = if (borrower1003V2Enabled) {
            bindingV2.webView
        } else {
            binding.webView
        }
        with(webView.settings) {
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            allowContentAccess = true
            setDomStorageEnabled(true)
            setDisplayZoomControls(false)
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

                // Uses view.url, not the url argument, and posts only for a logged-in user with
                // the loan_context permission.
                if (userPermissions.isLoggedIn() && userPermissions.hasPermission("loan_context")) {
                    // getQueryParameter returns null when there is no guid. Nothing is posted
                    // then.
                    val guild: String? = Uri.parse(view?.url).getQueryParameter("guid")
                    if (guild != null) guidLiveData.postIfChanged(guild)
                }
                viewModel.showLoading()
            }

            // Returning true stops the WebView from loading the URL itself; the callback URLs
            // match only exactly, so the same URL with a query string would load as a normal page.
            private fun handleUrl(url: String): Boolean {
                return when {
                    (url == "ralmetia://loan_app_exit") -> {
                        finish()
                        true
                    }
                    (url == "ralmetia://loan_app_submit") -> {
                        submitLoanAppStatus()
                        true
                    }
                    (url.contains("https://connect.finicity.com") && url.contains("/oauth/")) -> {
                        this@EmbeddedLoanAppActivity.openOAuthUrl(url)
                        true
                    }
                    else -> false
                }
            }

            // Only host lookup, connect and timeout errors are handled; any other code leaves the
            // page as it is.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                when (errorCode) {
                    `ERROR_HOST_LOOKUP`, `ERROR_CONNECT`, `ERROR_TIMEOUT` -> {
                        // The dialog's action goes through onBackPressed, so it may step back in
                        // history or show the save dialog instead of closing.
                        showNotConnectedDialog(this@EmbeddedLoanAppActivity) {
                            this@EmbeddedLoanAppActivity.onBackPressed()
                        }
                        view?.makeInvisible()
                    }
                }
            }

            // Both overloads delegate to handleUrl, so old and new API levels route URLs the same
            // way.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return handleUrl(request.url.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.hideLoading()
            }

        }

        webView.webChromeClient = object : WebChromeClient() {
            // newProgress runs 0–100 and reaches binding.progressBar through pageIndex and
            // updateProgress, in the v1 layout only.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                viewModel.setPageIndex(newProgress)
            }
        }

        // Embedded pages may set cookies from other domains in this WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        viewModel.loading.observe(this, Observer {
            updateProgressVisibility(it)
        })

        viewModel.pageIndex.observe(this, Observer {
            updateProgress(it)
        })

        // Each subscribe has three handlers: a value loads the page, an error shows it, and
        // completing empty shows the default error.
        if (intent.getBooleanExtra("for_multi_loan_app", false)) {
            addDisposable(loanAppsRepo.fetchServicerProfileUrl(sessionStorage.getContact().id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadLoanApp(it)
                }, { showError(it) }, { showDefaultError() }))

        } else {
            addDisposable(loanAppsRepo
                .getLoan(abstractLoanId, false)
                .map { embeddedUrlOf(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadLoanApp(it) }, { showError(it) }, { showDefaultError() }))
        }
    }

    override fun onBackPressed() {
        // History comes first; in v2 the last page asks through a dialog whose action tells the
        // page script to save the form.
        if (webView.canGoBack()) {
            webView.goBack()
        } else if (borrower1003V2Enabled) {
            LoanDialogFactory.create(this) { webView.loadUrl("javascript: window.customForm.saveFormDef()") }.show()
        } else super.onBackPressed()
    }

    private fun onGuidChanged(guid: String) {
        updateBorrowerContext(guid)
    }

    fun updateBorrowerContext(guid: String) {
        // Runs the same login and loan_context check as onPageStarted, since submitLoanAppStatus
        // also reaches it.
        if (userPermissions.isLoggedIn() && userPermissions.hasPermission("loan_context")) {
            val borrowerContextRepository = BorrowerContextRepository.getInstance(application)
            // The query runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            lifecycleScope.launch {
                val response = try {
                    snServiceProvider.graphQlClient
                        .query(BorrowerContextCheckQuery(toOptional(userPermissions.getContact().id), loanGuid = toOptional(guid)))
                        .execute()
                } catch (e: ApolloException) {
                    // An ApolloException ends the update without touching the stored context.
                    return@launch
                }
                val borrowerContext = response.toAccount()
                // A response that maps to null leaves the stored context unchanged.
                if (borrowerContext != null) {
                    borrowerContextRepository.updateBorrowerContext(borrowerContext)
                }
            }
        }
    }

    private fun loadLoanApp(url: String) {
        // Each call registers the bridge again under the same name.
        if (!isLoanAppDetails) webView.addJavascriptInterface(ProgressBridge(), "webkit")
        // These headers go with this initial request only, not with links the page follows.
        val headers = mapOf("Authorization" to "Token token=${sessionStorage.getString("token")}")
        // toHttpUrlOrNull gives null for text it cannot parse, such as a URL with no scheme, and
        // then nothing loads.
        val webUrl = url.toHttpUrlOrNull()?.newBuilder()
            ?.addEncodedQueryParameter("exitUrl", "ralmetia://loan_app_exit")
            ?.addEncodedQueryParameter("submitUrl", "ralmetia://loan_app_submit")

        // webUrl is the builder itself, so this call changes the URL built on the next line;
        // hideToolbar comes after exitUrl and submitUrl.
        if (!isLoanAppDetails) webUrl?.addEncodedQueryParameter("hideToolbar", "true")
        val join = webUrl?.build()?.toString()
        if (join != null) webView.loadUrl(join, headers)
    }

    private fun onExitClicked(view: View) {
        LoanDialogFactory.create(this) { webView.loadUrl("javascript: window.customForm.saveFormDef()") }.show()
    }

    private fun embeddedUrlOf(loanApp: LoanApp): String {
        return loanApp.embeddedUrl
    }

    private fun updateProgress(pageIndex: Int?) {
        if (!borrower1003V2Enabled)
            // A null page index shows as 0.
            binding.progressBar.progress = pageIndex ?: 0
    }

    private fun updateProgressVisibility(loading: Boolean?) {
        if (borrower1003V2Enabled) {
            bindingV2.loanAppProgressView.visibility = if (loading == true) View.VISIBLE else View.GONE
            bindingV2.topToolbarInclude.divider.visibility = View.VISIBLE
        } else {
            binding.progressView.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        // In v1 outside details mode, the toolbar progress is the opposite of progressView: hidden
        // while loading, shown otherwise.
        if (!isLoanAppDetails && !borrower1003V2Enabled) binding.topToolbarInclude.toolbarProgress.visibility = if (loading == true) View.GONE else View.VISIBLE
    }

    private fun submitLoanAppStatus() {
        viewModel.showLoading()
        // Passes true where onCreate passes false.
        val loanObs = loanAppsRepo.getLoan(abstractLoanId, true)
        // The status completable becomes a Maybe of Unit so that it can be zipped with the loan.
        val statusObs = loanAppsRepo.updateOpenApplicationStatus(abstractLoanId).toSingleDefault(Unit).toMaybe()
        // zip emits the loan only when both sources succeed; if getLoan completes empty, the third
        // handler clears loading and shows the default error.
        addDisposable(Maybes.zip(loanObs, statusObs) { loanApp, _ -> loanApp }
            .subscribe(
                { loanApp -> onStatusSuccess(loanApp) },
                { onStatusError(it) },
                { viewModel.hideLoading(); showDefaultError() }
            ))
    }

    private fun onStatusSuccess(loanApp: LoanApp) {
        viewModel.hideLoading()
        // Prefers the guid from the loan, then the last page guid, and finally an empty string.
        val loanGuid = loanApp.loanGuid?.guid ?: guidLiveData.value.orEmpty()
        updateBorrowerContext(loanGuid)

        // For example, 2 of 5 phases opens BEGIN at clampedPhasesComplete, while 5 of 5 opens
        // FINISH with the feedback banner; either way this screen then finishes.
        if (loanApp.phasesComplete < loanApp.totalPhases) {
            startActivity(Intent(this, myLoanActivityResolver.getActivityClass()).apply {
                putExtra("LAYOUT_TYPE", LayoutType.BEGIN)
                putExtra("abstract_loan_id", loanApp.loanAppInfo)
                putExtra("phase_number", loanApp.clampedPhasesComplete)
            })
        } else {
            startActivity(Intent(this, myLoanActivityResolver.getActivityClass()).apply {
                putExtra("LAYOUT_TYPE", LayoutType.FINISH)
                putExtra("show_feedback_banner", true)
            })
        }
        finish()
    }

    /**
     * A failed submit shows the error and keeps the screen open.
     */
    private fun onStatusError(error: Throwable) {
        viewModel.hideLoading()
        showError(error)
    }

    /**
     * Reports RESULT_OK to the caller and closes the screen.
     */
    override fun finishWithResult(success: Boolean) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun openCustomTab(url: String, isCustomTabInstalled: Boolean) {
        launchCustomTab(url, null, isCustomTabInstalled)
    }

    fun openOAuthUrl(urlString: String) {
        // Each subscription reads whether a custom tab is installed and passes that to
        // launchCustomTab; errors are only printed.
        addDisposable(customTabService.subscribe(
            { isCustomTabInstalled -> openCustomTab(urlString, isCustomTabInstalled) },
            Throwable::printStackTrace
        ))
    }

    override fun initData(appComponent: ScreenVisitor) = appComponent.visit(this)

    companion object
}
