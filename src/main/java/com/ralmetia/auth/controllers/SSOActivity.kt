package com.ralmetia.auth.controllers

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.di.ScreenVisitor
import app.prefs.AppPrefs
import app.session.SessionUtils
import com.ralmetia.core.controllers.SNAppCompatActivity

/**
 * Single sign-on: shows the company's login page ("SSO_LOGIN") in a web view. When that page
 * sends the browser to the redirect address ("SSO_REDIRECT"), the redirect's query values are
 * added to the current sign-in attempt, which goes on to the server, and this screen closes.
 */
class SSOActivity : SNAppCompatActivity() {
    lateinit var appPrefs: AppPrefs
    lateinit var sessionUtils: SessionUtils

    override fun initData(screenVisitor: ScreenVisitor) {
        screenVisitor.visit(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val redirect = intent.getStringExtra("SSO_REDIRECT").orEmpty()
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                if (redirect.isEmpty() || !url.toString().startsWith(redirect)) return false
                finishSignOn(url)
                return true
            }
        }
        setContentView(webView)
        if (intent.getBooleanExtra("SSO_ENABLED", false)) {
            webView.loadUrl(intent.getStringExtra("SSO_LOGIN").orEmpty())
        } else finish()
    }

    private fun finishSignOn(redirect: Uri) {
        sessionUtils.authAttempts().take(1).subscribe { attempt ->
            redirect.queryParameterNames.forEach { key -> attempt.values[key] = redirect.getQueryParameter(key).orEmpty() }
            sessionUtils.proceedWith(attempt)
        }
        finish()
    }
}
