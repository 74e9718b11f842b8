/*
 * Hosts the borrower task web page, loading the current environment's task URL as soon as the view
 * is built. Every navigation the page starts is cancelled and reloaded through loadUrlWithHeaders,
 * which sends tel: links to the dialer and adds auth and group headers only for URLs on the
 * environment's scheme, host and port. Page start and finish switch inProgress, which callers can
 * observe. The page can call a JavaScript bridge to close the activity or open a link through it.
 * activity must be set for dialing, error dialogs, closing and link opening; while it is null
 * those calls do nothing.
 */
package com.ralmetia.borrowerTasks.views

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralmetia.GlobalApplication
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import app.drawing.makeInvisible
import app.drawing.JsonUtils
import app.drawing.showNotConnectedDialog
import app.drawing.setValueOnMain
import javax.inject.Inject
import app.logging.AnalyticsTracker
import app.nav.JsLogBridge
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import app.prefs.AppPrefs
import app.session.EnvironmentManager
import app.session.SessionStorage

class BorrowerTaskWebView : WebView {
    @Inject lateinit var logUtils: AnalyticsTracker
    @Inject lateinit var envCache: EnvironmentManager
    @Inject lateinit var application: GlobalApplication
    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var prefs: AppPrefs

    var activity: BorrowerTaskActivity? = null

    constructor(context: Context) : super(context) {
        setUp()
    }


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setUp()
    }

    private fun setUp() {
        // Injection has to run before the next line reads envCache, because the injected fields
        // are lateinit and would throw if read first.
        GlobalApplication.component.visit(this)
        // The environment name is used as the URL base, and the task path is added straight onto
        // it.
        var url = envCache.currentEnvName + "/borrower/task?fromMobile=true"
        settings.apply {
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            setAllowContentAccess(true)
            domStorageEnabled = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, targetUrl: String?, favicon: Bitmap?) {
                showProgress()
            }

            override fun onPageFinished(view: WebView?, targetUrl: String?) {
                // The initial page is not kept in the back stack
                if (isFirstLoad) {
                    // Only load() passes firstLoad as true, so history is cleared only after a
                    // page loaded through load() finishes.
                    clearHistory()
                    isFirstLoad = false
                }
                hideProgress()
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val targetUrl = request.url.toString()
                return routeUrl(targetUrl)
            }

            override fun shouldOverrideUrlLoading(view: WebView, targetUrl: String): Boolean {
                return routeUrl(targetUrl)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                when (errorCode) {
                    // Only these three network errors show the not-connected dialog and hide the
                    // view; the dialog's callback goes back in the activity. All other error codes
                    // are ignored.
                    ERROR_HOST_LOOKUP, ERROR_CONNECT, ERROR_TIMEOUT -> {
                        activity?.let { activity ->
                            showNotConnectedDialog(activity) {
                                activity.onBackPressed()
                            }
                        }
                        view?.makeInvisible()
                    }
                }
            }

            // Returning true cancels the WebView's own navigation. The URL is then reloaded with
            // isFirstLoad false, so headers are worked out again on every hop.
            private fun routeUrl(targetUrl: String): Boolean {
                loadUrlWithHeaders(targetUrl, firstLoad = false)
                return true
            }
        }

        // Page scripts reach the bridge methods through a global object named webkit.
        addJavascriptInterface(JsBridge(), "webkit")
        load(url)
    }

    private fun loadUrlWithHeaders(url: String, firstLoad: Boolean) {
        // tel: links are handed to the dialer and never loaded. With no activity set they are
        // dropped, and isFirstLoad is left unchanged.
        if (url.startsWith("tel:")) {
            activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
        } else {
            val httpUrl = url.toHttpUrlOrNull()
            val parsedUrl = httpUrl?.toString()
            // The flag is set before parsing, so a URL that fails to parse still updates it.
            isFirstLoad = firstLoad
            // URLs that OkHttp cannot parse as http or https are ignored without any message.
            if (httpUrl != null && parsedUrl != null) {
                if (isEnvironmentUrl(httpUrl)) {
                    val headers = mapOf(
                        "Authorization" to "Token token=${sessionStorage.getString("token")}",
                        "sn-group-id" to application.componentInstance.groupId
                    )
                    loadUrl(parsedUrl, headers)
                } else {
                    loadUrl(parsedUrl)
                }
            }
        }
    }

    private fun isEnvironmentUrl(url: HttpUrl): Boolean {
        // A trailing slash is added before parsing. If the environment name does not parse, no URL
        // counts as an environment URL and no headers are sent.
        val base = (envCache.currentEnvName + "/").toHttpUrlOrNull() ?: return false
        return base.scheme == url.scheme && base.host == url.host && base.port == url.port
    }

    fun load(url: String) {
        loadUrlWithHeaders(url, true)
    }

    private fun hideProgress() {
        inProgress.setValueOnMain(false)
    }

    private fun showProgress() {
        inProgress.setValueOnMain(true)
    }

    private val progress = MutableLiveData<Int>()
    private val inProgress = MutableLiveData<Boolean>()

    /**
     * Exposed as read-only LiveData, so only this view can change the value.
     */
    fun getInProgress(): LiveData<Boolean> = inProgress

    fun getPageProgress(): LiveData<Int> = progress

    var isFirstLoad: Boolean = true

    inner class JsBridge : JsLogBridge() {
        @JavascriptInterface
        fun close(payload: String) {
            runSafely {
                // WebView calls JavascriptInterface methods on a background thread, not the main
                // thread.
                activity?.finish()
            }
        }

        @JavascriptInterface
        fun openCustomLink(payload: String) {
            runSafely {
                // The payload is the link URL wrapped in quotes
                val link = CustomLink(
                    name = "",
                    description = "",
                    url = payload.removePrefix("\"").removeSuffix("\"")
                )

                // The link URL is opened through the activity, and only while one is set.
                activity?.let { activity ->
                    activity.openUrl(link.url)
                    activity.runOnUiThread { }
                }
            }
        }
    }

    data class CustomLink(
        val name: String,
        val description: String,
        val url: String
    ) {
        companion object {

            /**
             * Builds a CustomLink from a JSONObject by reading the name, description and url keys
             * with JsonUtils.readString.
             */
            private val PARSER = { json: JSONObject ->
                CustomLink(
                    name = JsonUtils.readString(json, "name"),
                    description = JsonUtils.readString(json, "description"),
                    url = JsonUtils.readString(json, "url")
                )
            }
        }
    }

    companion object
}
