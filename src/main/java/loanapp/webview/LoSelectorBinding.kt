package loanapp.webview

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.loan3.LoBorrower
import app.loan3.LoanFormWebBridge
import com.google.accompanist.web.WebContent

/** The selected borrower is still loading while the bridge holds the empty borrower. */
internal fun MutableState<LoBorrower>.isLoading(): Boolean = value == LoBorrower.EMPTY

/**
 * Keeps the form's scroll position for each view (borrower or co-borrower), so that switching
 * views returns each one to where it was left.
 */
class CursorUtils {
    private val positions = mutableMapOf<Boolean, Int>()

    fun save(inBorrowerView: Boolean, webView: WebView) {
        positions[inBorrowerView] = webView.scrollY
    }

    fun restore(inBorrowerView: Boolean, webView: WebView) {
        webView.scrollTo(0, positions[inBorrowerView] ?: 0)
    }
}

/**
 * Hosts the loan-application form and binds it to the bridge: the bridge's JavaScript interface,
 * its web client and its web view. The form stays loaded in every state; it only takes space once
 * the selected borrower has loaded.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
fun LoSelectorBinding(
    selectedBorrower: MutableState<LoBorrower>,
    inBorrowerViewState: MutableState<Boolean>,
    cursorUtils: CursorUtils,
    webBridge: LoanFormWebBridge,
) {
    val inBorrowerView = inBorrowerViewState.value
    AndroidView(
        modifier = if (selectedBorrower.isLoading()) Modifier.size(0.dp) else Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = webBridge.failedToLoadHandler
                addJavascriptInterface(webBridge, "webkit")
                webBridge.webView = this
                (webBridge.repository.content as? WebContent.Url)?.let { loadUrl(it.url, it.additionalHttpHeaders) }
            }
        },
    )
    LaunchedEffect(inBorrowerView) {
        webBridge.webView?.let { webView ->
            cursorUtils.save(!inBorrowerView, webView)
            cursorUtils.restore(inBorrowerView, webView)
        }
    }
}
