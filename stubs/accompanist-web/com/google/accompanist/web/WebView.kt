// Stand-in for accompanist-web (com.google.accompanist:accompanist-web), which no registry serves
// here. It has only the members the app calls: a Compose host for android.webkit.WebView whose
// state follows the page that the view loads.
package com.google.accompanist.web

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** What the web view shows: the address it was asked for, then the one it is on. */
sealed class WebContent {
    abstract fun getCurrentUrl(): String?

    data class Url(val url: String, val additionalHttpHeaders: Map<String, String> = emptyMap()) : WebContent() {
        override fun getCurrentUrl(): String = url
    }
}

/** How far the current page has loaded. */
sealed class LoadingState {
    object Initializing : LoadingState()
    data class Loading(val progress: Float) : LoadingState()
    object Finished : LoadingState()
}

/** The page a [WebView] composable shows, updated as the view loads it. */
class WebViewState(webContent: WebContent) {
    var content: WebContent by mutableStateOf(webContent)
    var pageTitle: String? by mutableStateOf(null)
    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)
}

/** Drives the web view that a [WebView] composable hosts. */
class WebViewNavigator {
    internal var webView: WebView? = null

    fun reload() {
        webView?.reload()
    }
}

@Composable
fun rememberWebViewState(url: String): WebViewState =
    remember(url) { WebViewState(WebContent.Url(url)) }

@Composable
fun rememberWebViewNavigator(): WebViewNavigator = remember { WebViewNavigator() }

/**
 * Shows [state]'s page in an android.webkit.WebView; page starts, progress, finishes and titles
 * are written back to [state].
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        state.loadingState = LoadingState.Loading(0f)
                        if (url != null) state.content = WebContent.Url(url)
                    }

                    override fun onPageFinished(view: WebView, url: String?) {
                        state.loadingState = LoadingState.Finished
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        if (state.loadingState !is LoadingState.Finished) {
                            state.loadingState = LoadingState.Loading(newProgress / 100f)
                        }
                    }

                    override fun onReceivedTitle(view: WebView, title: String?) {
                        state.pageTitle = title
                    }
                }
                navigator.webView = this
                when (val content = state.content) {
                    is WebContent.Url -> loadUrl(content.url, content.additionalHttpHeaders)
                }
            }
        },
        onRelease = { navigator.webView = null },
    )
}
