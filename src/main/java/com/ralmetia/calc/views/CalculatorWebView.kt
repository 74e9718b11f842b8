/*
 * Hosts the web calculator in a WebView. It loads the environment's "/calculator" page with
 * session headers. Every navigation goes through one handler: same-origin pages stay in the view
 * and other http(s) URLs go to the owning activity. Page callbacks feed a loading flag and a
 * percent-progress stream, and update the activity's title bar. Work that needs the activity, such
 * as dialogs, toolbar changes and intents, is skipped while `activity` is null. Page scripts call
 * back through a bridge registered as "webkit" to open PDFs, links, email and other screens, set
 * navigation, and lock scrolling; a locked scroll also excludes system gestures around the last
 * touch.
 */
package com.ralmetia.calc.views

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralmetia.GlobalApplication
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.loans.client.resources.R
import app.converter.toMap
import drawing.encode
import app.drawing.getStringList
import app.drawing.getStringValue
import app.drawing.isTrue
import app.drawing.makeInvisible
import drawing.set
import app.drawing.showNotConnectedDialog
import javax.inject.Inject
import app.loan2.HomeActivityResolver
import app.logging.AnalyticsTracker
import app.nav.JsLogBridge
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import app.prefs.AppPrefs
import app.session.EnvironmentManager
import app.session.PermissionChecker
import app.session.SessionStorage

/**
 * Both constructors inject dependencies first, then apply the same settings and clients, and
 * finally start loading, so injected fields are ready before any callback can fire.
 */
class CalculatorWebView : WebView {
    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var userPermissions: PermissionChecker
    @Inject lateinit var envCache: EnvironmentManager
    @Inject lateinit var application: GlobalApplication
    @Inject lateinit var logUtils: AnalyticsTracker
    @Inject lateinit var prefs: AppPrefs
    @Inject lateinit var myLoanActivityResolver: HomeActivityResolver

    /**
     * Assigned by the host after construction; until then, external links, error dialogs, title
     * updates and toolbar or intent work from the bridge do nothing.
     */
    var activity: CalculatorWebActivity? = null
    /**
     * Gates computeScroll, overScrollBy and scrollTo; it is changed only inside a post from
     * setShouldScroll, so on the UI thread.
     */
    private var shouldScroll: Boolean = true

    /**
     * Last non-empty navigation JSON, replayed by the no-argument setNavigation.
     */
    var cachedPayload = ""
    /**
     * Set from loadPage's isFirst flag: true only for loads started through load(). The next
     * onPageFinished then clears history and resets it to false.
     */
    var firstLoad = true
    /**
     * Last touch position in view pixels, written by the listener installed in JsBridge's init; it
     * stays (0,0) until the first touch.
     */
    var touchInput: Pair<Int, Int> = Pair(0,0)

    /**
     * Mutable backing streams; callers only see the read-only progress and inProgress views below.
     */
    private val progressData = MutableLiveData<Int>()
    private val inProgressData = MutableLiveData<Boolean>()
    val progress: LiveData<Int> get() = progressData
    val inProgress: LiveData<Boolean> get() = inProgressData

    constructor(context: Context) : super(context) {
        GlobalApplication.component.inject(this)

        // isCalculatorHost rebuilds this same string, so the two must change together. An env name
        // without an http(s) scheme makes it unparseable, so nothing loads.
        val baseUrl = envCache.currentEnvName + "/calculator"

        val webSettings = settings
        webSettings.setJavaScriptEnabled(true)
        webSettings.setGeolocationEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setAllowContentAccess(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setDisplayZoomControls(false)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setUseWideViewPort(true)
        this.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (firstLoad) {
                    this@CalculatorWebView.clearHistory()
                    this@CalculatorWebView.firstLoad = false
                }
                finishLoading()
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                return handleUrl(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(url)
            }

            // Always returns true, so the WebView never navigates by itself. A parsed off-origin
            // URL goes to the activity. Same-origin URLs and unparseable ones (a mailto: link,
            // say) go to loadPage, which silently drops the unparseable ones.
            private fun handleUrl(url: String): Boolean {
                val parsedUrl = url.toHttpUrlOrNull()
                if (parsedUrl != null && !isCalculatorHost(parsedUrl)) {
                    activity?.openExternalUrl(url)
                    return true
                }
                // false keeps the back history built so far; only load() clears it.
                loadPage(url, false)

                return true
            }

            // Paired with finishLoading in onPageFinished to toggle inProgress around each page
            // load.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) { startLoading() }

            // Only these three error codes react; any other error leaves the view as it is. The
            // dialog's callback backs out of the activity, and makeInvisible is called on the
            // view.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                if (errorCode == -8 || errorCode == -6 || errorCode == -2) {
                    activity?.let { currentActivity ->
                        currentActivity.showNotConnectedDialog {
                            currentActivity.onBackPressed()
                        }
                    }
                    view?.makeInvisible()
                }
            }
        }

        this.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                updateProgress(newProgress)
                // Once progress hits 100, a page title equal to calculator_title, ignoring case,
                // is left alone. Any other title replaces the screenTitle text.
                if (newProgress == 100 && !view.getTitle()
                        .equals(context.getString(R.string.calculator_title), ignoreCase = true)
                ) {
                    activity?.findViewById<TextView>(R.id.screenTitle)?.text = view.title
                }
            }
        })
        // Page scripts reach the bridge as window.webkit.<method>(...); only methods annotated
        // @JavascriptInterface are exposed.
        this.addJavascriptInterface(JsBridge(), "webkit")

        load(baseUrl)
    }

    /**
     * Used for XML inflation; it repeats the one-argument constructor's setup step for step.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        GlobalApplication.component.inject(this)

        val baseUrl = envCache.currentEnvName + "/calculator"

        val webSettings = settings
        webSettings.setJavaScriptEnabled(true)
        webSettings.setGeolocationEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setAllowContentAccess(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setDisplayZoomControls(false)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setUseWideViewPort(true)
        this.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (firstLoad) {
                    this@CalculatorWebView.clearHistory()
                    this@CalculatorWebView.firstLoad = false
                }
                finishLoading()
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                return handleUrl(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(url)
            }

            private fun handleUrl(url: String): Boolean {
                val parsedUrl = url.toHttpUrlOrNull()
                if (parsedUrl != null && !isCalculatorHost(parsedUrl)) {
                    activity?.openExternalUrl(url)
                    return true
                }
                loadPage(url, false)

                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) { startLoading() }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                if (errorCode == -8 || errorCode == -6 || errorCode == -2) {
                    activity?.let { currentActivity ->
                        currentActivity.showNotConnectedDialog {
                            currentActivity.onBackPressed()
                        }
                    }
                    view?.makeInvisible()
                }
            }
        }

        this.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                updateProgress(newProgress)
                if (newProgress == 100 && !view.getTitle()
                        .equals(context.getString(R.string.calculator_title), ignoreCase = true)
                ) {
                    activity?.findViewById<TextView>(R.id.screenTitle)?.text = view.title
                }
            }
        })
        this.addJavascriptInterface(JsBridge(), "webkit")

        load(baseUrl)
    }


    /**
     * Stops the pull-to-refresh spinner, then normalises the URL through OkHttp. Only
     * calculator-origin URLs carry the Authorization token (read under "token") and the group-id
     * header; other parsed URLs load with no extra headers.
     */
    private fun loadPage(urlString: String, isFirst: Boolean) {
        val swipeContainer: SwipeRefreshLayout? = activity?.findViewById(R.id.swipe_container)
        swipeContainer?.setRefreshing(false)

        val headers = mapOf(
            "Authorization" to "Token token=${sessionStorage.getString("token")}",
            "sn-group-id" to application.componentInstance.groupId
        )

        val parsedUrl = urlString.toHttpUrlOrNull()
        val loadUrl = parsedUrl?.toString()
        // Assigned before the parse check, so even a dropped URL changes firstLoad.
        firstLoad = isFirst

        if (parsedUrl != null && loadUrl != null) {
            if (isCalculatorHost(parsedUrl)) {
                loadUrl(loadUrl, headers)
            } else {
                loadUrl(loadUrl)
            }
        }
    }

    /**
     * Compares scheme, host and port only, so any path on the calculator origin matches. OkHttp
     * fills in default ports, so a URL that writes :443 explicitly matches an https base that
     * omits it. If the base can't be parsed, every URL counts as external.
     */
    private fun isCalculatorHost(url: HttpUrl): Boolean {
        val base = (envCache.currentEnvName + "/calculator").toHttpUrlOrNull() ?: return false
        return url.scheme == base.scheme && url.host == base.host && url.port == base.port
    }

    /**
     * An enabled scroll clears every exclusion rect; a disabled one excludes just this rect. Does
     * nothing below API 29.
     */
    private fun setGestureExclusion(rect: Rect, scrollEnabled: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.systemGestureExclusionRects = if (scrollEnabled) listOf() else listOf(rect)
        }
    }

    private fun finishLoading() {
        inProgressData.set(false)
    }

    private fun startLoading() {
        inProgressData.set(true)
    }

    private fun updateProgress(progress: Int) {
        progressData.set(progress)
    }

    /**
     * Does nothing until a non-empty payload has been cached.
     */
    fun setNavigation() { setNavigation(cachedPayload) }

    /** Loads [url] again, as the pull-to-refresh does. */
    fun reloadUrl(url: String) = loadPage(url, false)

    /**
     * Skipping the superclass stops scroll animations from advancing while scrolling is locked.
     */
    override fun computeScroll() {
        if (shouldScroll) {
            super.computeScroll()
        }
    }

    /**
     * When locked, returns false without calling the superclass, so the drag delta is never passed
     * on.
     */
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
    ) : Boolean {
        return when (shouldScroll) {
            true -> super.overScrollBy(
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                maxOverScrollX,
                maxOverScrollY,
                isTouchEvent
            )
            else -> false
        }
    }

    /**
     * Also blocks programmatic scrolls while locked.
     */
    override fun scrollTo(x: Int, y: Int) {
        if (shouldScroll) {
            super.scrollTo(x, y)
        }
    }

    /**
     * Bridge calls arrive off the UI thread. So the swipe container is toggled through
     * runOnUiThread, and the flag and gesture rect change in a separate post to this view's queue.
     */
    fun setShouldScroll(should: Boolean) {
        activity?.apply {
            runOnUiThread {
                findViewById<SwipeRefreshLayout>(R.id.swipe_container)?.isEnabled = should
            }
        }
        post {
            shouldScroll = should
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // While scrolling is disabled, keep system gestures away from the area around the last touch
                setGestureExclusion(Rect(touchInput.first - 100, touchInput.second - 50, touchInput.first + 100, touchInput.second + 50), isTrue(should))
            }
        }
    }

    /**
     * An empty payload returns before the cache is touched. Any other payload is cached before
     * parsing, so a payload JSONObject rejects is still what setNavigation() replays.
     */
    fun setNavigation(payload: String) {
        if (payload.isEmpty()) {
            return
        }
        cachedPayload = payload
        val navOptions = NavigationSetting.parser(JSONObject(payload))
        activity?.apply {
            runOnUiThread {
                findViewById<TextView>(R.id.screenTitle).text = navOptions.title
                // menuType is handed to configureToolbar unchanged.
                configureToolbar(navOptions.menuType)
            }
        }
    }

    /**
     * Public entry point for loads that should reset the back history once the page finishes.
     */
    fun load(urlString: String) {
        loadPage(urlString, true)
    }

    /**
     * Every exposed method wraps its body in runSafely from JsLogBridge.
     */
    inner class JsBridge : JsLogBridge() {

        init {
            // Returning false leaves each event unconsumed, so the WebView still handles every
            // touch after its position is recorded.
            this@CalculatorWebView.setOnTouchListener { _, motionEvent ->
                touchInput = Pair(motionEvent.x.toInt(), motionEvent.y.toInt())
                false
            }
        }

        @JavascriptInterface
        fun showPDF(url: String) = runSafely {
            // Drops a leading quote and a trailing one, if present. A value that arrives as
            // "a.pdf", quotes included, opens as a.pdf.
            if (url.startsWith("\"")) {
                activity?.openPdfViewer(url.removePrefix("\"").removeSuffix("\""))
            } else {
                activity?.openPdfViewer(url)
            }
        }
        @JavascriptInterface
        fun showLoading(payload: String) = runSafely { activity?.setLoading(true) }

        @JavascriptInterface
        fun hideLoading(payload: String) = runSafely { activity?.setLoading(false) }

        @JavascriptInterface
        fun open1003(payload: String) = runSafely {
            val intent = Intent(activity, myLoanActivityResolver.getActivityClass())
            activity?.startActivity(intent)
        }

        @JavascriptInterface
        fun openCustomLink(payload: String) = runSafely {
            // Only the url field is used. After handing it to the activity, the toolbar switches
            // to "showBack" on the UI thread.
            with(CustomLink.parser(JSONObject(payload))) {
                activity?.let {
                    it.openExternalUrl(url)
                    it.runOnUiThread { it.configureToolbar("showBack") }
                }
            }
        }

        @JavascriptInterface
        fun setNavigation(payload: String) = runSafely { this@CalculatorWebView.setNavigation(payload) }

        @JavascriptInterface
        fun setShouldScroll(scroll: String) = runSafely { this@CalculatorWebView.setShouldScroll(isTrue(scroll)) }

        @JavascriptInterface
        fun sendEmail(payload: String) = runSafely {
            val emailResponse = EmailResponse.parser(JSONObject(payload))

            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailResponse.recipients.toTypedArray())
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailResponse.subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, encode(emailResponse.body))

            try {
                activity?.startActivity(Intent.createChooser(emailIntent, activity?.getString(R.string.contact_share_by_email_intent_chooser_title)))
            } catch (ex: Exception) {
                ex.printStackTrace()
                Toast.makeText(activity, activity?.getString(R.string.no_email_clients_installed), Toast.LENGTH_SHORT).show()
            }
        }

        @JavascriptInterface
        fun postStat(payload: String) = runSafely {
            // Each key in the JSON is passed to the tracker as a map under the "loan_quote" event.
            logUtils.trackStatWithMsg("loan_quote", JSONObject(payload).toMap())
        }
    }

    companion object

    /**
     * Parsed from setNavigation payloads; title fills screenTitle and menuType selects the
     * toolbar.
     */
    data class NavigationSetting(
        val title: String,
        val menuType: String
    ) {
        companion object {
            val parser: (JSONObject) -> NavigationSetting = {
                NavigationSetting(
                    title = it.getStringValue("title"),
                    menuType = it.getStringValue("menuType")
                )
            }
        }
    }

    /**
     * Parsed from openCustomLink payloads with getStringValue for each field.
     */
    data class CustomLink(
        val name: String,
        val description: String,
        val url: String
    ) {
        companion object {
            val parser: (JSONObject) -> CustomLink = {
                CustomLink(
                    name = it.getStringValue("name"),
                    description = it.getStringValue("description"),
                    url = it.getStringValue("url")
                )
            }
        }
    }

    /**
     * Parsed from sendEmail payloads; recipients come from the "recipients" field via
     * getStringList.
     */
    data class EmailResponse (
        val subject: String,
        val body: String,
        val recipients: List<String>
    ) {
        companion object {
            val parser: (JSONObject) -> EmailResponse = {
                EmailResponse(
                    subject = it.getStringValue("subject"),
                    body = it.getStringValue("body"),
                    recipients = it.getStringList("recipients")
                )
            }
        }
    }
}
