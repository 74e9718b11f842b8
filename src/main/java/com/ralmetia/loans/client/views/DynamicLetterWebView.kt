/*
 * Loads the current environment's loan letter page in a WebView. It sends auth headers to that
 * environment and hands other http(s) links to outside apps. Both constructors run configure,
 * which injects dependencies, applies web settings, installs the client, loads the letter and then
 * exposes JsBridge to page scripts as "webkit". The client sets inProgress to true when a page
 * starts and false when it finishes, and clears history after the first load. Page scripts call
 * the bridge to set the toolbar title, download and share a PDF, or close the hosting activity,
 * which is reached through the activity field.
 */
package com.ralmetia.loans.client.views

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
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import app.logging.AnalyticsTracker
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import pdf.document.PdfRepository
import app.prefs.AppPrefs
import app.session.EnvironmentManager
import app.session.SessionStorage
import app.drawing.makeInvisible
import app.drawing.JsonUtils.readString
import app.drawing.LiveDataUtils.setValue as setLiveDataValue
import app.drawing.showError
import app.drawing.showNotConnectedDialog
import app.nav.JsLogBridge
import java.io.File
import javax.inject.Inject

class DynamicLetterWebView : WebView {
    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var logUtils: AnalyticsTracker
    @Inject lateinit var envCache: EnvironmentManager
    @Inject lateinit var application: GlobalApplication
    @Inject lateinit var prefs: AppPrefs
    @Inject lateinit var pdfUtils: PdfRepository

    /**
     * Set by the hosting activity; while it is null, error dialogs, refresh-spinner resets, title
     * updates, sharing and closing are all skipped.
     */
    var activity: DynamicLetterWebViewActivity? = null
    private var scrollEnabled: Boolean = true
    /**
     * Set from the first flag of each loadWithHeaders call; only loads started by loadLetter have
     * it true when onPageFinished runs.
     */
    var isFirstLoad: Boolean = true
    var touchInput: Pair<Int, Int> = 0 to 0

    private val progressData = MutableLiveData<Int>()
    val progress: LiveData<Int>
        get() {
            return progressData
        }

    /**
     * Emits true from onPageStarted and false from onPageFinished, so observers can show a loading
     * state.
     */
    private val inProgressData = MutableLiveData<Boolean>()
    val inProgress: LiveData<Boolean>
        get() {
            return inProgressData
        }

    constructor(context: Context) : super(context) {
        configure()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        configure()
    }

    private fun configure() {
        GlobalApplication.component.inject(this)

        val letterUrl = "${envCache.currentEnvName}/letters/loan"
        with(getSettings()) {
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
        setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Clearing history after the first finished load makes the letter the oldest
                // entry, so back navigation cannot reach earlier pages.
                if (isFirstLoad) {
                    clearHistory()
                    isFirstLoad = false
                }
                hideProgress()
            }

            // On network failures offer to leave the screen and hide the page
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // Only timeout, connect and host-lookup errors are handled; any other error leaves
                // the page showing.
                if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP) {
                    activity?.apply { showNotConnectedDialog(this) { onBackPressed() } }
                    view?.apply { makeInvisible() }
                }
            }

            // The request-based and the deprecated string overrides both go through openUrl, so
            // every Android version follows the same link rules.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return openUrl(request.url.toString())
            }

            @Suppress("deprecation")
            override fun shouldOverrideUrlLoading(view: WebView, url: String) =
                    openUrl(url)

            // Always returns true, so the WebView never follows a link on its own. Parsable
            // http(s) links outside the environment open in an outside app, and runCatching
            // swallows failures such as having no handler. Every other URL is reloaded through
            // loadWithHeaders so that environment pages receive the headers.
            private fun openUrl(url: String): Boolean {
                val parsed = url.toHttpUrlOrNull()
                if (parsed != null && !isEnvironmentUrl(parsed)) {
                    runCatching {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                    return true
                }
                // first=false keeps the history; the let turns the Unit result into true.
                return loadWithHeaders(url, false).let { true }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgress()
            }
        })

        loadLetter(letterUrl)
        addJavascriptInterface(JsBridge(), "webkit")
    }

    // Adds fromMobile=true to the query unless the URL already has it
    private fun appendMobileParam(url: String?): String {
        // For example, a?b=1 becomes a?b=1&fromMobile=true and a becomes a?fromMobile=true. A URL
        // already containing fromMobile is returned unchanged, and null gives an empty string.
        if (url?.contains("?") == true && url.contains("fromMobile").not()) {
            return "$url&fromMobile=true"
        } else if (url?.contains("fromMobile") == false) {
            return "$url?fromMobile=true"
        }
        return url ?: ""
    }

    private fun loadWithHeaders(url: String, first: Boolean) {
        // Stops any pull-to-refresh spinner on the hosting activity before each load.
        activity?.binding?.swipeRefreshLayout?.isRefreshing = false
        // Carries the stored session token and the group id; loadUrl sends them only for
        // environment URLs.
        val headers = mapOf(
            "Authorization" to "Token token=${sessionStorage.getString("token")}",
            "sn-group-id" to application.componentInstance.groupId
        )

        isFirstLoad = first
        // If the URL still does not parse once the parameter is added, nothing is loaded.
        appendMobileParam(url).toHttpUrlOrNull()
            ?.also {
                if (isEnvironmentUrl(it)) {
                    loadUrl(it.toString(), headers)
                } else {
                    loadUrl(it.toString())
                }
            }
    }

    private fun isEnvironmentUrl(url: HttpUrl): Boolean {
        // Matching means equal scheme, host and port. If the environment base itself does not
        // parse, no URL matches, so headers are never sent and openUrl opens every parsable link
        // externally.
        val base = "${envCache.currentEnvName}".toHttpUrlOrNull() ?: return false
        return url.scheme == base.scheme && url.host == base.host && url.port == base.port
    }

    /**
     * scrollEnabled gates computeScroll, overScrollBy and scrollTo together; when it is false the
     * page neither scrolls nor overscrolls.
     */
    override fun computeScroll() {
        if (scrollEnabled) super.computeScroll()
    }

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
        return if (scrollEnabled) {
            super.overScrollBy(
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
        } else false
    }

    override fun scrollTo(x: Int, y: Int) {
        if (scrollEnabled) {
            super.scrollTo(x, y)
        }
    }

    private fun hideProgress() = setLiveDataValue(inProgressData, false)

    private fun showProgress() = setLiveDataValue(inProgressData, true)

    /**
     * Entry point for a fresh load; first=true makes onPageFinished clear history afterwards.
     */
    fun loadLetter(urlString: String) {
        loadWithHeaders(urlString, true)
    }

    /**
     * JavascriptInterface methods are called off the main thread, which is why setNavigation posts
     * its toolbar change through runOnUiThread.
     */
    inner class JsBridge : JsLogBridge() {
        @JavascriptInterface
        fun setNavigation(payload: String) {
            // JSONObject throws JSONException if the payload is not valid JSON.
            val navTitle = NavTitle.parser(JSONObject(payload))
            activity?.apply {
                runOnUiThread { setToolbarTitle(this, navTitle.title) }
            }
        }

        @JavascriptInterface
        fun shareDocumentUrl(payload: String) {
            val sharedDoc = SharedDoc.parser(JSONObject(payload))
            // The page supplies a path that is appended directly to the environment base, for
            // example base plus /docs/1.pdf.
            val fullUrl = "${envCache.currentEnvName}${sharedDoc.url}"
            val file = pdfUtils.getPdfFile(fullUrl, true)
            val shareIntent = Intent()
            // Progress values are ignored and errors are passed to showError. The file is shared
            // only when the download completes.
            pdfUtils.downloadPdf(fullUrl, file).subscribe(
                { ignoreProgress(it) },
                { showError(context, this@JsBridge.logUtils, it) },
                { shareFile(file, shareIntent) }
            )
        }

        @JavascriptInterface
        fun close(payload: String) {
            runSafely { activity?.finish() }
        }

        private fun setToolbarTitle(thisApply: DynamicLetterWebViewActivity, text: String) {
            thisApply.binding.topToolbar.titleText.text = text
        }

        private fun ignoreProgress(integer: Int?) {

        }

        private fun shareFile(file: File, shareIntent: Intent) {
            // A FileProvider content URI lets the receiving app read the file; getUriForFile
            // throws if the authority does not match a configured provider.
            val fileUri = FileProvider.getUriForFile(context, "com.ralmetia.loans.client.sn_file_provider.s__43354", file)
            shareIntent.apply {
                action = Intent.ACTION_SEND
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, fileUri)
            }
            // A null title gives the chooser its default heading; nothing starts if activity is
            // null.
            val chooser = Intent.createChooser(shareIntent, null)

            activity?.let { it.startActivity(chooser) }
        }
    }

    /**
     * NavTitle reads the title field of the setNavigation payload.
     */
    data class NavTitle(val title: String) {
        companion object {
            val parser: (JSONObject) -> NavTitle = { NavTitle(readString(it, "title")) }
        }
    }

    /**
     * SharedDoc reads name and url from the shareDocumentUrl payload; only url is used to build
     * the download address.
     */
    data class SharedDoc(val name: String, val url: String) {
        companion object {
            val parser: (JSONObject) -> SharedDoc = { SharedDoc(readString(it, "name"), readString(it, "url")) }
        }
    }
}
