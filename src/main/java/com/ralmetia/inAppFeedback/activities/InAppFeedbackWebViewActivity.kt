package com.ralmetia.inAppFeedback.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import app.di.ScreenVisitor
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.inAppFeedback.views.InAppFeedbackWebView
import com.ralmetia.loans.client.R

/**
 * Shows an in-app feedback page (an InAppFeedbackLink's URL and page title, given as the
 * [EXTRA_URL] and [EXTRA_PAGE_TITLE] extras) in an [InAppFeedbackWebView]; the page closes it
 * through the web view's bridge.
 */
class InAppFeedbackWebViewActivity : SNAppCompatActivity() {

    override fun initData(screenVisitor: ScreenVisitor) {
        screenVisitor.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.in_app_feedback_web_view_activity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val webView = InAppFeedbackWebView(this, toolbar, intent.getStringExtra(EXTRA_PAGE_TITLE) ?: "")
        webView.activity = this
        findViewById<FrameLayout>(R.id.web_view_container).addView(webView)
        intent.getStringExtra(EXTRA_URL)?.let { webView.openPage(it) }
    }

    companion object {
        const val EXTRA_URL = "in_app_feedback_url"
        const val EXTRA_PAGE_TITLE = "in_app_feedback_page_title"
    }
}
