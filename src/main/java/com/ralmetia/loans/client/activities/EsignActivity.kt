/*
 * Runs an e-signing session in a WebView and reports RESULT_OK once the signing flow reaches a
 * callback URL. onCreate shows a loading dialog, sets the title and then loads the intent's
 * "esign_url" with fresh cookies and cache. After recreation it only reconfigures the view, so the
 * saved WebView state can be restored. EsignWebViewClient dismisses the dialog when a page
 * finishes or fails. It also intercepts navigations to app URLs that contain one of
 * signingCallbackPaths; such a URL is requested through ApiServices instead of being shown, and
 * success ends the activity.
 */
package com.ralmetia.loans.client.activities

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.api.ApiServices
import app.drawing.StringUtils
import app.drawing.showShortToast
import app.graphql.ViewIds
import app.loan2.RxSchedulers
import app.di.ScreenVisitor
import app.session.SessionStorage
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import dialogs.LoadingDialog
import javax.inject.Inject

class EsignActivity : SNAppCompatActivity() {

    /**
     * Reassigned when a callback starts, so the later dismiss calls act on the newest dialog.
     */
    var loadingDialog: LoadingDialog? = null

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    @Inject lateinit var sessionStorage: SessionStorage

    @Inject lateinit var snServiceProvider: ApiServices

    // URL fragments that mark the end of a signing session
    private val signingCallbackPaths = listOf(
        "esign_callback",
        "webhooks/finish",
        "smartsafe/signing_complete",
        "notarize/webhooks/finish",
        "idsdoc/webhooks/esign",
        "docutech/webhooks/esign",
        "docmagic/webhooks/esign")

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // onCreate has already run configureWebView by this point, so the restored history comes
        // back into a view with its settings and client set.
        findViewById<WebView>(ViewIds.esignWebView).restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<WebView>(ViewIds.esignWebView).saveState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.esign_activity)

        loadingDialog = LoadingDialog.show(this, R.string.disclosures_loading_esign)

        var esignTitle: String = intent?.getStringExtra("title").orEmpty()

        if (esignTitle.isBlank()) {
            esignTitle = getString(R.string.esign_title)
        }

        createChatHelper().setTitle(esignTitle).setDefaultBackListener().bind()

        val esignUrl = intent.getStringExtra("esign_url")

        // A missing or blank link closes the screen at once with a toast, dismissing the dialog
        // first.
        if (esignUrl.isNullOrBlank()) {
            loadingDialog?.dismiss()
            showShortToast(this, getString(R.string.problem_opening_esign_link))
            finish()
            return
        }

        if (savedInstanceState == null) {
            loadPage(esignUrl)
        } else {
            configureWebView()
        }
    }

    override fun onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, e.g. after
        // a successful callback calls finish.
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(): WebView = findViewById<WebView>(ViewIds.esignWebView).apply {
        visibility = View.VISIBLE

        with(settings) {
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            builtInZoomControls = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        webViewClient = EsignWebViewClient()
    }

    private fun loadPage(url: String): Unit = with(configureWebView()) {
        val cookieManager = CookieManager.getInstance()
        // Cookies, cache and history are wiped before each fresh load so no earlier session
        // carries into this one.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        clearCache(true)
        clearHistory()
        val headers = mutableMapOf<String, String>()

        // The session token is sent only to app URLs, as "Token token=<token>"; other hosts get no
        // extra headers.
        if (StringUtils.isAppUrl(url)) {
            headers["Authorization"] = "Token token=${sessionStorage.getString("token")}"
        }

        loadUrl(url, headers)
    }

    inner class EsignWebViewClient : WebViewClient() {

        private fun handleCallbackUrl(url: String): Boolean {
            // True means the WebView does not load the URL itself; false lets it load as usual.
            if (this@EsignActivity.isDestroyed) {
                // Bail out if we're already destroyed.
                return true
            }

            // Only app URLs qualify; the path check is a plain substring match, so any part of
            // such a URL, including its query, can trigger it.
            if (StringUtils.isAppUrl(url) && signingCallbackPaths.any { url.contains(it) }) {
                // Create loadingDialog while the callback URL is called on the server.
                loadingDialog = LoadingDialog.create(this@EsignActivity)

                // The callback URL is fetched with the app's service rather than shown in the
                // page; the response body is read and then dropped.
                trackDisposable(RxSchedulers.completableFromAction {
                    snServiceProvider.service.getResponseBody(url).execute().body()
                }.subscribe({
                    // On success the caller gets RESULT_OK; on failure the dialog closes and a
                    // toast shows the error while the page stays open.
                    setResult(RESULT_OK)
                    finish()
                }, { error ->
                    LoadingDialog.dismiss(loadingDialog)
                    Toast.makeText(this@EsignActivity, getString(R.string.oh_no, error.localizedMessage.orEmpty()), Toast.LENGTH_SHORT).show()
                }))

                return true
            }

            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            LoadingDialog.dismiss(loadingDialog)
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // This overload reports failures of any resource the page loads, not only the main
            // page, so each such failure dismisses the dialog and shows a toast.
            LoadingDialog.dismiss(loadingDialog)
            Toast.makeText(this@EsignActivity, getString(R.string.oh_no, error.description), Toast.LENGTH_SHORT).show()
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Both overloads route through handleCallbackUrl, so the older and newer WebView
            // callbacks decide the same way for the same URL.
            return handleCallbackUrl(request.url.toString())
        }

        @Suppress("OverridingDeprecatedMember")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            LoadingDialog.dismiss(loadingDialog)
            Toast.makeText(this@EsignActivity, getString(R.string.oh_no, description), Toast.LENGTH_SHORT).show()
        }

        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
           return handleCallbackUrl(url)
        }
    }

    companion object
}
