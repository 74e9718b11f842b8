/*
 * A WebView for in-app feedback pages that turns on JavaScript, DOM storage and zoom, and loads
 * every address through loadPage, including links the page follows. loadPage adds the session
 * token and group headers only when the target host matches the host recorded by openPage. The
 * WebViewClient sets the inProgress LiveData to true when a page starts and false when it
 * finishes, and clears history after a first load. A JavaScript bridge lets the page set the
 * activity's navigation title or finish the activity. The error dialog, the title update and close
 * do nothing until the activity field is set.
 */
package com.ralmetia.inAppFeedback.views

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralmetia.GlobalApplication
import com.ralmetia.inAppFeedback.activities.InAppFeedbackWebViewActivity
import javax.inject.Inject
import app.logging.AnalyticsTracker
import app.nav.JsLogBridge
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import pdf.document.PdfRepository
import app.prefs.AppPrefs
import app.session.EnvironmentManager
import app.session.SessionStorage
import app.graphql.ViewIds
import app.drawing.getString as getSafeString
import app.drawing.makeInvisible
import utils.normalizeUrl
import app.drawing.showNotConnectedDialog
import app.drawing.updateValue

@Suppress("DEPRECATION")
class InAppFeedbackWebView(context: Context, var toolbar: Toolbar, var pageTitle: String) : WebView(context) {

    @Inject
    lateinit var envCache: EnvironmentManager

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var logUtils: AnalyticsTracker

    @Inject
    lateinit var application: GlobalApplication

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var pdfUtils: PdfRepository

    /**
     * Always true in this class; while false, scrollTo, computeScroll and overScrollBy do nothing,
     * which freezes the view.
     */
    private var scrollingEnabled = true

    // Host of the page opened through openPage; only requests to it carry the session headers
    private var homeHost: String? = null

    /**
     * Set by loadPage to its first argument; when true, the next onPageFinished clears history
     * once and resets it.
     */
    var isFirstLoad = true

    private val progress = MutableLiveData<Int>()
    private val inProgress = MutableLiveData<Boolean>()

    var activity: InAppFeedbackWebViewActivity? = null

    init {
        // Injection must come before openPage below, because loadPage reads sessionStorage and
        // application.
        GlobalApplication.component.inject(this)
        settings.apply {
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            builtInZoomControls = true
            javaScriptCanOpenWindowsAutomatically = true
            allowContentAccess = true
            domStorageEnabled = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            defaultTextEncodingName = "utf-8"
        }
        webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                if (isFirstLoad) {
                    clearHistory()
                    isFirstLoad = false
                }
                hideProgress()
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // Only host lookup, connect and timeout errors are handled: the dialog's action
                // goes back and the view is hidden. Other errors leave the view as it is.
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                    activity?.let {
                        it.showNotConnectedDialog {
                            it.onBackPressed()
                        }
                    }
                    view?.makeInvisible()
                }
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return handleUrl(request.url.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(url)
            }

            // Returning true stops the WebView's own navigation, so each link goes through
            // loadPage with first = false. That keeps homeHost unchanged and keeps the history.
            private fun handleUrl(url: String): Boolean {
                loadPage(url, false)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgress()
            }
        }

        openPage("/")

        // The page calls these methods through a JavaScript object named webkit.
        addJavascriptInterface(NavigationBridge(), "webkit")
    }

    override fun computeScroll() {
        if (scrollingEnabled) {
            super.computeScroll()
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The toolbar is flat only when the content is scrolled to the very top (t = 0) and gets
        // elevation 8 otherwise.
        toolbar.elevation = if (t == 0) 0F else 8F
    }

    var touchInput: Pair<Int, Int> = Pair(0, 0)

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        return if (scrollingEnabled) {
            super.overScrollBy(
                deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent
            )
        } else {
            false
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        if (scrollingEnabled) {
            super.scrollTo(x, y)
        }
    }

    private fun loadPage(
        address: String,
        first: Boolean,
    ) {
        // Headers are rebuilt on every call, so they carry the current token and group id at load
        // time.
        val headers = mapOf(
            "Authorization" to "Token token=${sessionStorage.getString("token")}",
            "sn-group-id" to application.componentInstance.groupId
        )
        // toHttpUrlOrNull returns null for any address that is not an absolute http or https URL,
        // for example "/". In that case nothing is loaded, and a first load sets homeHost to null.
        val httpUrl = address.toHttpUrlOrNull()
        val newURL = httpUrl?.toString()?.normalizeUrl()
        if (first) {
            homeHost = httpUrl?.host
        }
        // Without a page title the toolbar shows the URL being loaded
        if (pageTitle.isBlank()) {
            toolbar.findViewById<TextView>(ViewIds.toolbarTitle).text = newURL
        } else {
            toolbar.findViewById<TextView>(ViewIds.toolbarTitle).text = pageTitle
        }

        // Set before loadUrl so that this load's onPageFinished sees the right value.
        this.isFirstLoad = first
        if (newURL != null) {
            val host = httpUrl?.host
            if (host != null && host.equals(homeHost, ignoreCase = true)) {
                loadUrl(newURL, headers)
            } else {
                loadUrl(newURL)
            }
        }
    }

    private fun hideProgress() {
        inProgress.updateValue(false)
    }

    private fun showProgress() {
        inProgress.updateValue(true)
    }

    fun openPage(urlString: String) {
        loadPage(urlString, first = true)
    }

    fun getProgressLiveData(): LiveData<Int> {
        return progress
    }

    fun getInProgress(): LiveData<Boolean> {
        return inProgress
    }

    data class NavTitle(val title: String) {
        companion object {
            val parser: (JSONObject) -> NavTitle = { json -> NavTitle(json.getSafeString("title")) }
        }
    }

    inner class NavigationBridge : JsLogBridge() {

        /**
         * JavaScript interface calls arrive off the main thread, so the title change is posted
         * with runOnUiThread. The payload must be a JSON object.
         */
        @JavascriptInterface
        fun setNavigation(payload: String) {
            val json = JSONObject(payload)
            val title = NavTitle.parser(json).title
            activity?.let { it.runOnUiThread { showTitle(it, title) } }
        }

        /**
         * Writes to the activity's navigation title view, not to the toolbar title that loadPage
         * sets.
         */
        private fun showTitle(activity: InAppFeedbackWebViewActivity, title: String) {
            val tvTitle = activity.findViewById<TextView>(ViewIds.navigationTitle)
            tvTitle.text = title
        }


        @JavascriptInterface
        fun close(payload: String) {
            runSafely {
                activity?.finish()
            }
        }
    }
}
