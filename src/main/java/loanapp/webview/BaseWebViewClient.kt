package loanapp.webview

import android.webkit.WebViewClient

/**
 * The web-view client that the loan-application screens extend; it adds nothing to
 * WebViewClient's own behaviour, so each subclass overrides only the callbacks it handles.
 */
open class BaseWebViewClient : WebViewClient()
