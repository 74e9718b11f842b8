/*
 * Handles WebView page loading: link clicks go through loadUrl, which sets the clearHistoryPending
 * flag that onPageFinished later consumes to wipe back history once, and connect, host-lookup or
 * timeout errors call notConnected.
 */
package lo1003.navigation

import android.webkit.WebView
import android.webkit.WebViewClient
import loanapp.webview.BaseWebViewClient
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class NotConnectedWebClient(private val notConnected: () -> Unit) : BaseWebViewClient() {
    private var clearHistoryPending = true

    @Suppress("SameParameterValue")
    private fun loadUrl(webView: WebView, url: String, clearHistoryPending: Boolean): Unit =
        (url.toHttpUrlOrNull()?.toString()).let { trueUrl ->
            this.clearHistoryPending = clearHistoryPending
            trueUrl?.also(webView::loadUrl)
        }.let { }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        loadUrl(view, url, clearHistoryPending = false).let { true }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (clearHistoryPending) {
            view?.clearHistory()
            clearHistoryPending = false
        }
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT) {
            notConnected()
        }
    }
}
